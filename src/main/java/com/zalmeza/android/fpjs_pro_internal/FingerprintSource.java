/*
 * Declares the set of reads a fingerprint collector offers, each returning one named reading. Most
 * methods wrap their result in the same `NamedValue` type that `FingerprintRequest` turns into
 * `{code, value}` entries. The `find` methods instead return a nullable plain object or string
 * that may be absent.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FingerprintSource {
    /**
     * A `NamedValue` carries a name, an error kind with a code and a value, so a failed reading
     * can still be reported under its name.
     */
    @NotNull
    NamedValue<String> readText();

    @NotNull
    NamedValue<Map<String, Long>> readLongMap();

    @NotNull
    NamedValue<List<String>> readStringItems();

    @NotNull
    NamedValue<Integer> readPercent();

    /**
     * Returns null when nothing is found, rather than a `NamedValue` with an error code.
     */
    @Nullable
    BundleInfo findBundle();

    /**
     * The only method here that takes an argument; its reading depends on the given query
     * parameters.
     */
    @NotNull
    NamedValue<String> readTextFor(@NotNull QueryParams params);

    @NotNull
    NamedValue<List<List<Float>>> readFloatGrid();

    @NotNull
    NamedValue<Boolean> readEnabled();

    @NotNull
    NamedValue<Integer> readIndex();

    @NotNull
    NamedValue<List<Map<String, String>>> readStringMapList();

    /**
     * Returns two separate readings at once, each with its own name and error code.
     */
    @NotNull
    Pair<NamedValue<String>, NamedValue<String>> readPair();

    @NotNull
    NamedValue<String> readKey();

    @NotNull
    NamedValue<Integer> readNumber();

    /**
     * Three readings come back together. Each element keeps its own status, so one can fail while
     * the others succeed.
     */
    @NotNull
    Triple<NamedValue<String>, NamedValue<String>, NamedValue<String>> readTriple();

    @Nullable
    RecordInfo findRecord();

    @NotNull
    NamedValue<Boolean> readDone();

    @NotNull
    NamedValue<Integer> readOrdinal();

    @NotNull
    NamedValue<Float> readRatio();

    @NotNull
    NamedValue<String> readName();

    @Nullable
    AvailabilityInfo findAvailability();

    @Nullable
    SourceInfo findSource();

    @NotNull
    NamedValue<Boolean> readFlag();

    @Nullable
    DetailInfo findDetail();

    @NotNull
    NamedValue<Map<String, String>> readBuildInfo();

    @NotNull
    NamedValue<Integer> readLevel();

    @NotNull
    NamedValue<String> readLabel();

    @Nullable
    OptionInfo findOption();

    @NotNull
    NamedValue<String> readTitle();

    @NotNull
    NamedValue<Integer> readVersion();

    @NotNull
    NamedValue<Integer> readSize();

    @NotNull
    NamedValue<List<Map<String, Object>>> readUnits();

    @Nullable
    EntryInfo findEntry();

    @Nullable
    ItemInfo findItem();

    @NotNull
    NamedValue<Integer> readLimit();

    /**
     * Unlike most reads, this returns a bare nullable string with no error code, so a null result
     * gives no reason for the absence.
     */
    @Nullable
    String findDisplayName();

    @NotNull
    NamedValue<List<Integer>> readIdList();

    @NotNull
    NamedValue<Integer> readCount();

    @NotNull
    NamedValue<List<String>> readTokens();

    @NotNull
    NamedValue<Integer> readMenuCode();

    @NotNull
    NamedValue<Boolean> readMenuFlag();

    @NotNull
    NamedValue<String> readStyle();

    @NotNull
    NamedValue<Map<String, Object>> readSettingsMap();

    @NotNull
    NamedValue<Integer> readOffset();

    @NotNull
    NamedValue<String> readPivotAlias();

    @NotNull
    NamedValue<Boolean> readActive();

    @NotNull
    NamedValue<String> readHeader();

    @NotNull
    NamedValue<List<List<Float>>> readAlphaGrid();

    @NotNull
    NamedValue<Boolean> readCheck();

    @Nullable
    CacheInfo findCache();

    @NotNull
    NamedValue<Map<String, Object>> readParams();

    /**
     * Has the same shape as `readTriple`, with three independently named string readings.
     */
    @NotNull
    Triple<NamedValue<String>, NamedValue<String>, NamedValue<String>> readNestedTriple();

    @NotNull
    NamedValue<Map<String, Integer>> readMetricMap();

    @NotNull
    NamedValue<Boolean> readSafe();

    /**
     * The map values are `Long` arrays, so a single key can hold several numbers.
     */
    @NotNull
    NamedValue<Map<String, Long[]>> readLongArrayMap();

    @NotNull
    NamedValue<Integer> readStatus();

    @Nullable
    RouteInfo findRoute();

    @NotNull
    NamedValue<Integer> readRevision();

    @Nullable
    SessionInfo findSession();

    @NotNull
    NamedValue<List<Map<String, Object>>> readRecords();

    @NotNull
    NamedValue<Integer> readSensitivity();

    @NotNull
    NamedValue<Integer> readKeyCode();

    @NotNull
    NamedValue<List<Map<String, Object>>> readLongClickRecords();

    @NotNull
    NamedValue<Integer> readReceiveCode();

    /**
     * Another bare nullable string; callers must handle null themselves.
     */
    @Nullable
    String findPivot();

    @NotNull
    NamedValue<String> readScrollX();

    @NotNull
    NamedValue<String> readScrollY();

    @NotNull
    NamedValue<Integer> readExclusionCount();

    @NotNull
    NamedValue<Integer> readExclusionLimit();

    @Nullable
    TopInfo findTop();

    @Nullable
    TopTagInfo findTopTag();

    @NotNull
    NamedValue<List<Map<String, Object>>> readYRecords();

    @NotNull
    NamedValue<Map<String, Object>> readStateMap();

    @NotNull
    NamedValue<List<String>> readEntries();

    @NotNull
    NamedValue<List<Map<String, Object>>> readRecordList();

    @NotNull
    NamedValue<String> readMenuText();

    /**
     * Returns a plain nullable string, with no name or error code attached.
     */
    @Nullable
    String findAlias();

    @NotNull
    NamedValue<Integer> readAmount();

    @NotNull
    NamedValue<Boolean> readAllowed();

    @NotNull
    NamedValue<List<Integer>> readIndexList();

    @NotNull
    NamedValue<Boolean> readZone();

    /**
     * Has the same `Boolean` reading shape as `readFlag`, but is a separate method with its own
     * reading.
     */
    @NotNull
    NamedValue<Boolean> readFlagAlt();
}
