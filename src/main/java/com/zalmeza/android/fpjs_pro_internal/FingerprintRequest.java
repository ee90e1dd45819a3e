/*
 * Builds the two outputs of one fingerprint upload: the request URL and the request body map. The
 * constructor stores the caller's settings and builds a fixed defaults map. `buildUrl` and
 * `buildRequestMap` pack their inputs into an `Object[]` and call the static `dispatch`, which
 * picks a path from the result of `GeneralUtils.select`. The body map combines keys obtained from
 * `StringHelper` with nested `{code, value}` maps and one entry per component returned by
 * `dataProvider`. The static counters are shared by every instance and changed on each path, and
 * the parity of some of their sums decides which branch runs.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.AttributeMaps;
import unnamed.GeneralUtils;
import unnamed.MapUtils;

public final class FingerprintRequest implements RequestBuilder {
    // Opaque-predicate counters, updated on every call path
    public static int primaryCounter;
    /**
     * Both counters start at 0 and 1 and are only ever set to a nonnegative sum taken modulo 128,
     * so they stay in 0..127. Their parity picks among duplicate branches throughout this class.
     */
    public static int secondaryCounter = 1;
    public final String endpointUrl;
    public final String apiKey;
    public final String sessionId;
    public final String requestTag;
    public final String requestId;
    /**
     * Holds the constructor's `libraryVersion` argument, not a computed fingerprint. In the
     * request map it is stored under `fingerprintKey`, with null replaced by an empty string.
     */
    public final String fingerprint;
    /**
     * Called once per `buildRequestMap` call with the caller's `QueryParams`. The result must be
     * iterable over `NamedValue` items, because `dispatch` casts each element to `NamedValue`.
     */
    public final Function1 dataProvider;
    public final Map extraParams;
    public final String version;
    public final String publicKey;
    public final boolean verbose;
    public final List queryParams;
    public final String payload;
    /**
     * Always `LoadFailure.Default`. It is set in the constructor and is what `getConfig` returns.
     */
    public final LoadResult.LoadFailure config;
    /**
     * A one-entry map whose key and value come from `StringTable` and do not depend on any
     * constructor argument.
     */
    public final Map defaults;

    /**
     * Stores every argument by reference without copying, so later changes to `extraParams` or
     * `queryParams` are seen by the next `buildUrl` or `buildRequestMap` call.
     */
    public FingerprintRequest(@NotNull String endpointUrl, @NotNull String apiKey, @Nullable String sessionId,
            @Nullable String requestTag, @Nullable String requestId,
            @Nullable String libraryVersion,
            @NotNull Function1<? super QueryParams, ? extends List<? extends NamedValue<? extends Object>>> dataProvider,
            @NotNull Map<String, ? extends Object> extraParams, @NotNull String version, @Nullable String publicKey,
            boolean verbose,
            @NotNull List<Pair<String, String>> queryParams, @NotNull String payload) {
        this.endpointUrl = endpointUrl;
        this.apiKey = apiKey;
        this.sessionId = sessionId;
        this.requestTag = requestTag;
        this.requestId = requestId;
        this.fingerprint = libraryVersion;
        this.dataProvider = dataProvider;
        this.extraParams = extraParams;
        this.version = version;
        this.publicKey = publicKey;
        this.verbose = verbose;
        this.queryParams = queryParams;
        this.payload = payload;
        config = LoadResult.LoadFailure.Default;
        String defaultKey = StringTable.DefaultKey.INSTANCE.getUid();
        String defaultValue = StringTable.DefaultValue.INSTANCE.getUid();
        defaults = MapUtils.mapOf(new Pair<>(defaultKey, defaultValue));
    }

    // Selects the operation (URL building, request map building or forwarding) from the encoded arguments
    public static Serializable dispatch(int opcode, int opcodeDelta, int seedX, int seedY, int seedZ, Object[] args,
            int seedW) {
        // The seven ints are folded with bitwise terms and fixed multipliers into `branch`. A
        // value of 1 forwards to the URL path, 2 builds the request map, and any other value
        // builds the URL. Callers cast the result, so each caller's constants must select the path
        // that returns the type it expects.
        int notOpcode = ~opcode;
        int opcodeOnly = ~(notOpcode | opcodeDelta);
        int notDelta = ~opcodeDelta;
        int notSeedZ = ~seedZ;
        int leadTerm = ~(notOpcode | seedZ) | opcodeOnly | ~(notDelta | notSeedZ | opcode);
        int notDeltaOrOpcode = notDelta | opcode;
        int crossTerm = ~(seedZ | notDeltaOrOpcode) | ~(notOpcode | notDelta | notSeedZ);
        int tailTerm = ~notDeltaOrOpcode | opcodeOnly;
        // `mixed` feeds into `select` twice, once directly and once multiplied. The branch
        // therefore depends on all seven arguments, not on `opcode` alone.
        int mixed = GeneralUtils.mix(seedY, -604038433, -327997910 * seedW + (opcode + opcodeDelta + seedX));
        int branch = GeneralUtils.select(mixed, -35979264,
                4118089 * seedY + (-1022231738 * seedW + (-238134313 * seedX
                + (tailTerm * 647 + (crossTerm * -1294 + (leadTerm * -1294 + (opcodeDelta * -238133666
                + (opcode * -238133666 + 182491156))))))),
                1404239872,
                1302134784 * mixed + (-297271296 * seedY + (36700160 * seedW + (582483968 * seedX
                + (-347588399 * tailTerm
                + (695176798 * crossTerm + (leadTerm * 695176798 + (234895570 * opcodeDelta
                + (opcode * 234895570 - 128974848)))))))));
        if (branch != 1) {
            if (branch != 2) {
                // URL path. `args[0]` must be a `FingerprintRequest`; a shorter or differently
                // typed array fails here with an exception.
                FingerprintRequest request = (FingerprintRequest) args[0];
                int primary = FingerprintRequest.primaryCounter;
                // `(a ^ k) + ((a & k) << 1)` equals `a + k`. For example, with `primary` = 10 and
                // k = 63: 53 + (10 << 1) = 73, and 73 % 128 = 73. The other bit forms in this
                // class, `((a | k) << 1) - (a ^ k)` and `(a & k) + (a | k)`, are also plain
                // additions.
                FingerprintRequest.secondaryCounter = ((primary ^ 0x3f) + ((primary & 0x3f) << 1)) % 128;
                // The endpoint URL is parsed as given. Any query it already carries is kept by
                // `buildUpon`, and the parameters below are appended after it.
                Uri uri = Uri.parse(request.endpointUrl);
                Uri.Builder builder = uri.buildUpon();
                String clientParam = StringTable.ClientParam.INSTANCE.getUid();
                SdkInfo sdkInfo = SdkInfo.INSTANCE;
                String version = request.version;
                // The client parameter value is the client name, a slash and `version`.
                // `Uri.Builder` percent-encodes the whole value, including the slash.
                builder.appendQueryParameter(clientParam, StringTable.ClientName.INSTANCE.getUid() + "/" + version);
                builder.appendQueryParameter(StringTable.ApiKeyParam.INSTANCE.getUid(), request.apiKey);
                // Each pair becomes another occurrence of the same `PairParam` name, because
                // `appendQueryParameter` adds parameters rather than replacing them. Two pairs
                // produce two parameters with one name.
                Iterator iterator = request.queryParams.iterator();
                int secondary = FingerprintRequest.secondaryCounter;
                FingerprintRequest.primaryCounter = (((secondary | 0xd) << 1) - (secondary ^ 0xd)) % 128;
                while (iterator.hasNext()) {
                    int current = FingerprintRequest.primaryCounter;
                    int step = ((current | 0x55) << 1) - (current ^ 0x55);
                    FingerprintRequest.secondaryCounter = step % 128;
                    if (step % 2 != 0) {
                        Pair pair = (Pair) iterator.next();
                        String pairParam = StringTable.PairParam.INSTANCE.getUid();
                        Object first = pair.getFirst();
                        Object second = pair.getSecond();
                        // The pair is joined as "first/second", so ("os", "14") becomes "os/14". A
                        // null half is written as the text "null" by string concatenation.
                        builder.appendQueryParameter(pairParam, first + "/" + second);
                        continue;
                    }
                    Pair pair = (Pair) iterator.next();
                    String pairParam = StringTable.PairParam.INSTANCE.getUid();
                    Object first = pair.getFirst();
                    Object second = pair.getSecond();
                    builder.appendQueryParameter(pairParam, first + "/" + second);
                    throw null;
                }
                // Parameter order in the final URL is: the endpoint's own query, then client, then
                // API key, then the pairs in list order.
                String url = builder.build().toString();
                int step = FingerprintRequest.secondaryCounter + 9;
                FingerprintRequest.primaryCounter = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return url;
            }
            // Map path. Each optional field becomes a nested map whose code entry is 0 when the
            // value is present, or -1 with no value entry when it is null or empty. The boxed
            // constants are shared by every such entry.
            Integer missing = -1;
            Integer present = 0;
            FingerprintRequest request = (FingerprintRequest) args[0];
            Integer enabled = 1;
            QueryParams queryParams = (QueryParams) args[1];
            // The map is a new `HashMap` on every call, so callers may modify it freely. Its
            // iteration order does not follow insertion order.
            HashMap map = new HashMap<>();
            StringTable valueKeyEntry = StringTable.ValueKey.INSTANCE;
            String valueKey = valueKeyEntry.getUid();
            int fingerprintSeed = ArgumentSource.nextInt();
            int fingerprintSalt = ArgumentSource.nextInt();
            int fingerprintShift = ArgumentSource.nextInt();
            // Each key is built by a fresh `buildTag` call fed with four values from
            // `ArgumentSource`. No key string is cached between calls.
            String fingerprintKey = StringHelper.buildTag(1366771443, ArgumentSource.nextInt(), fingerprintSalt,
                    fingerprintSeed, fingerprintShift, -1366771441);
            String fingerprint = request.fingerprint;
            Map extraParams = request.extraParams;
            String payload = request.payload;
            String requestId = request.requestId;
            String requestTag = request.requestTag;
            String sessionId = request.sessionId;
            // A null library version becomes an empty string, so `clientMap` always holds a string
            // under `fingerprintKey`.
            if (fingerprint == null) {
                FingerprintRequest.primaryCounter = (FingerprintRequest.secondaryCounter + 49) % 128;
                fingerprint = "";
            }
            Pair fingerprintPair = new Pair<>(fingerprintKey, fingerprint);
            int clientSeed = ArgumentSource.nextInt();
            int clientSalt = ArgumentSource.nextInt();
            int clientShift = ArgumentSource.nextInt();
            String clientKey = StringHelper.buildTag(248628051, ArgumentSource.nextInt(), clientSalt, clientSeed,
                    clientShift, -248628046);
            String clientName = StringTable.ClientName.INSTANCE.getUid();
            // The resulting group entry has the shape `{valueKey: {fingerprintKey: version,
            // clientKey: client name}, codeKey: 0}`, and its code is always 0.
            Map clientMap = AttributeMaps.mapOf(fingerprintPair, new Pair<>(clientKey, clientName));
            Pair clientEntry = new Pair<>(valueKey, clientMap);
            StringTable codeKeyEntry = StringTable.CodeKey.INSTANCE;
            String codeKey = codeKeyEntry.getUid();
            Map clientInfoMap = AttributeMaps.mapOf(clientEntry, new Pair<>(codeKey, present));
            int helperSecondary = StringHelper.secondaryCounter;
            int helperStep = ((helperSecondary ^ 0x13) + ((helperSecondary & 0x13) << 1)) % 128;
            StringHelper.primaryCounter = helperStep;
            String apiKeyKey = StringHelper.tagKey;
            int helperNext = ((helperStep | 0x13) << 1) - (helperStep ^ 0x13);
            StringHelper.secondaryCounter = helperNext % 128;
            if (helperNext % 2 == 0) {
                int trap = 53 / 0;
            }
            // The API key is stored exactly as given. It is typed non-null, and no empty check is
            // made.
            map.put(apiKeyKey, request.apiKey);
            int publicKeySeed = ArgumentSource.nextInt();
            int publicKeySalt = ArgumentSource.nextInt();
            int publicKeyShift = ArgumentSource.nextInt();
            String publicKeyKey = StringHelper.buildTag(-600122347, ArgumentSource.nextInt(), publicKeySalt,
                    publicKeySeed, publicKeyShift, 600122348);
            String publicKey = request.publicKey;
            // Unlike the session, tag and request id fields, a missing public key is stored as an
            // empty string rather than as a `{code: -1}` map.
            if (publicKey == null) {
                int step = FingerprintRequest.primaryCounter + 41;
                FingerprintRequest.secondaryCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                publicKey = "";
            }
            map.put(publicKeyKey, publicKey);
            int groupCounter = StringHelper.secondaryCounter;
            String groupKey = StringHelper.groupKey;
            int groupStep = ((groupCounter | 1) << 1) - (groupCounter ^ 1);
            StringHelper.primaryCounter = groupStep % 128;
            if (groupStep % 2 != 0) {
                int trap = 57 / 0;
            }
            map.put(groupKey, clientInfoMap);
            // A session id is treated as present only when it is non-null and non-empty. For
            // example, "" gives `{code: -1}`, while "s1" gives `{code: 0, value: "s1"}`.
            if (sessionId != null && sessionId.length() != 0) {
                int sessionSeed = ArgumentSource.nextInt();
                int sessionSalt = ArgumentSource.nextInt();
                int sessionShift = ArgumentSource.nextInt();
                String sessionKey = StringHelper.buildTag(-1399758531, ArgumentSource.nextInt(), sessionSalt,
                        sessionSeed, sessionShift, 1399758531);
                String codeName = codeKeyEntry.getUid();
                Pair codePair = new Pair<>(codeName, present);
                String valueName = valueKeyEntry.getUid();
                map.put(sessionKey, AttributeMaps.mapOf(codePair, new Pair<>(valueName, sessionId)));
            } else {
                // Both arms of this parity test store the same `{code: -1}` map under
                // `sessionKey`.
                int primary = FingerprintRequest.primaryCounter;
                int step = (FingerprintRequest.secondaryCounter = ((primary & 0x73) + (primary | 0x73)) % 128) + 77;
                FingerprintRequest.primaryCounter = step % 128;
                if (step % 2 != 0) {
                    int sessionSeed = ArgumentSource.nextInt();
                    int sessionSalt = ArgumentSource.nextInt();
                    int sessionShift = ArgumentSource.nextInt();
                    String sessionKey = StringHelper.buildTag(-1399758531, ArgumentSource.nextInt(), sessionSalt,
                            sessionSeed, sessionShift, 1399758531);
                    String codeName = codeKeyEntry.getUid();
                    map.put(sessionKey, MapUtils.mapOf(new Pair<>(codeName, missing)));
                    throw null;
                }
                int sessionSeed = ArgumentSource.nextInt();
                int sessionSalt = ArgumentSource.nextInt();
                int sessionShift = ArgumentSource.nextInt();
                String sessionKey = StringHelper.buildTag(-1399758531, ArgumentSource.nextInt(), sessionSalt,
                        sessionSeed, sessionShift, 1399758531);
                String codeName = codeKeyEntry.getUid();
                map.put(sessionKey, MapUtils.mapOf(new Pair<>(codeName, missing)));
            }
            storeTag: {
                // The labelled block lets the present case leave early with `break`. The null and
                // empty cases both fall through to the shared `{code: -1}` store after the inner
                // `if`.
                if (requestTag != null) {
                    int secondary = FingerprintRequest.secondaryCounter;
                    int step = (secondary & 0x61) + (secondary | 0x61);
                    FingerprintRequest.primaryCounter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (requestTag.length() != 0) {
                        int primary = FingerprintRequest.primaryCounter;
                        FingerprintRequest.secondaryCounter = ((primary & 0xb) + (primary | 0xb)) % 128;
                        int fieldStep = StringHelper.primaryCounter + 23;
                        StringHelper.secondaryCounter = fieldStep % 128;
                        if (fieldStep % 2 == 0) {
                            throw null;
                        }
                        String fieldKey = StringHelper.fieldKey;
                        String codeName = codeKeyEntry.getUid();
                        Pair codePair = new Pair<>(codeName, present);
                        String valueName = valueKeyEntry.getUid();
                        map.put(fieldKey, AttributeMaps.mapOf(codePair, new Pair<>(valueName, requestTag)));
                        break storeTag;
                    }
                }
                int fieldStep = StringHelper.primaryCounter + 23;
                StringHelper.secondaryCounter = fieldStep % 128;
                if (fieldStep % 2 == 0) {
                    throw null;
                }
                // Reached when the tag is null or empty. The key is read from
                // `StringHelper.fieldKey`, the same field the present case uses.
                String fieldKey = StringHelper.fieldKey;
                String codeName = codeKeyEntry.getUid();
                map.put(fieldKey, MapUtils.mapOf(new Pair<>(codeName, missing)));
            }
            storeRequestId: {
                // Same three-way rule as the tag: a non-empty id gives code 0 plus the value, and
                // null or "" gives code -1. The key here comes from `StringHelper.buildTagKey()`
                // instead of a field.
                if (requestId != null) {
                    FingerprintRequest.primaryCounter = (FingerprintRequest.secondaryCounter + 55) % 128;
                    if (requestId.length() != 0) {
                        String requestIdKey = StringHelper.buildTagKey();
                        String codeName = codeKeyEntry.getUid();
                        Pair codePair = new Pair<>(codeName, present);
                        String valueName = valueKeyEntry.getUid();
                        map.put(requestIdKey, AttributeMaps.mapOf(codePair, new Pair<>(valueName, requestId)));
                        int primary = FingerprintRequest.primaryCounter;
                        FingerprintRequest.secondaryCounter = ((primary & 0x11) + (primary | 0x11)) % 128;
                        break storeRequestId;
                    }
                }
                // Both parity arms put the same `{code: -1}` entry under a newly built request-id
                // key.
                int primary = FingerprintRequest.primaryCounter;
                int step = (primary & 0x3f) + (primary | 0x3f);
                FingerprintRequest.secondaryCounter = step % 128;
                if (step % 2 == 0) {
                    String requestIdKey = StringHelper.buildTagKey();
                    String codeName = codeKeyEntry.getUid();
                    map.put(requestIdKey, MapUtils.mapOf(new Pair<>(codeName, missing)));
                    int trap = 49 / 0;
                } else {
                    String requestIdKey = StringHelper.buildTagKey();
                    String codeName = codeKeyEntry.getUid();
                    map.put(requestIdKey, MapUtils.mapOf(new Pair<>(codeName, missing)));
                }
            }
            // The verbose flag adds one key with the value 1 only when it is set. When it is
            // clear, the key is absent rather than set to 0.
            if (request.verbose) {
                int step = FingerprintRequest.primaryCounter + 39;
                FingerprintRequest.secondaryCounter = step % 128;
                int parity = step % 2;
                int verboseSeed = ArgumentSource.nextInt();
                int verboseSalt = ArgumentSource.nextInt();
                int verboseShift = ArgumentSource.nextInt();
                map.put(StringHelper.buildTag(117541282, ArgumentSource.nextInt(), verboseSalt, verboseSeed,
                        verboseShift, -117541279), enabled);
                int primary = FingerprintRequest.primaryCounter;
                FingerprintRequest.secondaryCounter = ((primary ^ 0x19) + ((primary & 0x19) << 1)) % 128;
            }
            // An empty payload adds no entry at all. A non-empty payload is stored as a plain
            // string, not wrapped in a code map.
            if (payload.length() > 0) {
                FingerprintRequest.secondaryCounter = (FingerprintRequest.primaryCounter + 49) % 128;
                int helperPrimary = StringHelper.primaryCounter;
                int payloadStep = ((helperPrimary | 0x1d) << 1) - (helperPrimary ^ 0x1d);
                int payloadCounter = payloadStep % 128;
                StringHelper.secondaryCounter = payloadCounter;
                if (payloadStep % 2 == 0) {
                    throw null;
                }
                String payloadKey = StringHelper.payloadKey;
                int payloadNext = (payloadCounter ^ 0x47) + ((payloadCounter & 0x47) << 1);
                StringHelper.primaryCounter = payloadNext % 128;
                if (payloadNext % 2 != 0) {
                    int trap = 58 / 0;
                }
                map.put(payloadKey, payload);
            }
            // Non-empty extra parameters are stored as one nested map under `extraKey`, not merged
            // into the top-level map.
            if (!extraParams.isEmpty()) {
                int primary = FingerprintRequest.primaryCounter;
                int step = (primary & 0xd) + (primary | 0xd);
                FingerprintRequest.secondaryCounter = step % 128;
                if (step % 2 != 0) {
                    FingerprintRequest.secondaryCounter = ((primary ^ 0x6b) + ((primary & 0x6b) << 1)) % 128;
                    int helperValue = StringHelper.secondaryCounter;
                    String extraKey = StringHelper.extraKey;
                    StringHelper.primaryCounter = (((helperValue | 0x1d) << 1) - (helperValue ^ 0x1d)) % 128;
                    map.put(extraKey, extraParams);
                }
            }
            // Components are put last, so a component whose name equals any key stored above
            // replaces that entry. Among components, a later duplicate name replaces an earlier
            // one.
            Iterator iterator = ((Iterable) request.dataProvider.invoke(queryParams)).iterator();
            int secondary = FingerprintRequest.secondaryCounter;
            FingerprintRequest.primaryCounter = (((secondary | 0x79) << 1) - (secondary ^ 0x79)) % 128;
            while (iterator.hasNext()) {
                int current = FingerprintRequest.secondaryCounter;
                FingerprintRequest.primaryCounter = ((current & 0x7d) + (current | 0x7d)) % 128;
                NamedValue component = (NamedValue) iterator.next();
                String name = component.getName();
                String codeName = StringTable.CodeKey.INSTANCE.getUid();
                // The code comes from the component's error kind, so each component carries its
                // own status rather than the fixed 0 or -1 used for the request fields.
                Integer code = component.getErrorKind().getCode();
                Pair codePair = new Pair<>(codeName, code);
                String valueName = StringTable.ValueKey.INSTANCE.getUid();
                Object value = component.value;
                // The entry map is wrapped in `org.json.JSONObject`, so each component value is a
                // `JSONObject` while the request fields above stay plain maps.
                Map entry = AttributeMaps.toMap((Iterable) CollectionsKt.L(new Pair[]{codePair,
                        new Pair<>(valueName, value)}));
                JSONObject object = new JSONObject(entry);
                int valueCounter = NamedValue.secondaryCounter;
                int step = (valueCounter ^ 0x29) + ((valueCounter & 0x29) << 1);
                NamedValue.primaryCounter = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                map.put(name, object);
            }
            // The map returned here is what `buildRequestMap` casts to `Map`.
            return map;
        }
        // Forwarding path. It calls `dispatch` again with one-element args and with the first two
        // ints summing to zero, then returns that call's result as the URL.
        FingerprintRequest request = (FingerprintRequest) args[0];
        FingerprintRequest.primaryCounter = (FingerprintRequest.secondaryCounter + 115) % 128;
        Object[] forwardArgs = {request};
        int callSeed = CallSeed.next();
        int callSalt = CallSeed.next();
        int callShift = CallSeed.next();
        // The forwarded call receives fresh `CallSeed` values, so its branch is computed anew and
        // must land on the URL path for the `String` cast to hold.
        String url = (String) dispatch(208635676, -208635676, callSalt, CallSeed.next(), callSeed, forwardArgs,
                callShift);
        int primary = FingerprintRequest.primaryCounter;
        FingerprintRequest.secondaryCounter = ((primary ^ 0x7b) + ((primary & 0x7b) << 1)) % 128;
        return url;
    }

    /**
     * Returns the same map instance built in the constructor on every call; the counter steps
     * before it do not change it.
     */
    @Override
    public final Map getDefaults() {
        int primary = FingerprintRequest.primaryCounter;
        int step = ((primary | 0x2f) << 1) - (primary ^ 0x2f);
        int next = step % 128;
        secondaryCounter = next;
        if (step % 2 == 0) {
            int trap = 90 / 0;
        }
        FingerprintRequest.primaryCounter = (((next | 0x6f) << 1) - (next ^ 0x6f)) % 128;
        return defaults;
    }

    @Override
    public final Map buildRequestMap(QueryParams queryParams) {
        // Element order matters: `dispatch` reads `args[0]` as the request and `args[1]` as the
        // `QueryParams`.
        Object[] args = {this, queryParams};
        int callSeed = CallSeed.next();
        int callSalt = CallSeed.next();
        int callShift = CallSeed.next();
        // `CallSeed.next()` is called four times, and the values are passed in a shuffled order:
        // second, fourth, first, then third.
        return (Map) dispatch(832037600, -832037598, callSalt, CallSeed.next(), callSeed, args, callShift);
    }

    @Override
    public final LoadResult getConfig() {
        // Three successive parity checks on the counter run before the stored `config` is
        // returned.
        int primary = FingerprintRequest.primaryCounter;
        int step = (primary & 0x71) + (primary | 0x71);
        int next = step % 128;
        secondaryCounter = next;
        if (step % 2 == 0) {
            throw null;
        }
        int check = next + 71;
        FingerprintRequest.primaryCounter = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        int last = (next ^ 0x29) + ((next & 0x29) << 1);
        FingerprintRequest.primaryCounter = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        // This is always the `LoadFailure.Default` set by the constructor.
        return config;
    }

    @Override
    public final String buildUrl() {
        // Only the request itself is passed; the URL path reads nothing from `args[1]`.
        Object[] args = {this};
        int callSeed = CallSeed.next();
        int callSalt = CallSeed.next();
        int callShift = CallSeed.next();
        // The result is cast to `String`, so these constants must route `dispatch` to the URL path
        // or the forwarding path.
        return (String) dispatch(1623142519, -1623142518, callSalt, CallSeed.next(), callSeed, args, callShift);
    }
}
