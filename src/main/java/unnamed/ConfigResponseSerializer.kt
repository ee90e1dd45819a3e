/*
 * Reads and writes ConfigResponse through kotlinx.serialization as a structure of 43 optional
 * elements with short serial names. The descriptor fixes each element's index, and
 * childSerializers gives the serializer for each index. deserialize fills one local per index,
 * records in two bit masks which indices appeared, and then builds the object. serialize writes
 * each property back under the same index, skipping values equal to their default unless the
 * format asks for defaults. All four must list the elements in the same order, because shifting
 * one index in any of them mismatches names, types and flags.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor belong to the library's internal API,
 * which must be opted into for this to compile.
 */
@OptIn(InternalSerializationApi::class)
object ConfigResponseSerializer : GeneratedSerializer<ConfigResponse> {
    /**
     * Serializer for each element, in descriptor index order, which the library uses to describe
     * child types. Collection and map elements take the value of the R entry at the same index
     * (11, 12, 14, 17, 19, 22, 23, 30, 34, 36, 39), the same entries that deserialize and
     * serialize use. Element 37 is the only nullable String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(),
        String.serializer(), String.serializer(),
        String.serializer(), String.serializer(),
        String.serializer(), Long.serializer(),
        Long.serializer(), Int.serializer(),
        Long.serializer(), ConfigResponse.R[11].value,
        ConfigResponse.R[12].value, Long.serializer(),
        ConfigResponse.R[14].value, Long.serializer(),
        Long.serializer(), ConfigResponse.R[17].value,
        String.serializer(), ConfigResponse.R[19].value,
        String.serializer(), String.serializer(),
        ConfigResponse.R[22].value, ConfigResponse.R[23].value,
        Long.serializer(), String.serializer(),
        Long.serializer(), Int.serializer(),
        String.serializer(), Long.serializer(),
        ConfigResponse.R[30].value, String.serializer(),
        String.serializer(), Long.serializer(),
        ConfigResponse.R[34].value, String.serializer(),
        ConfigResponse.R[36].value,
        String.serializer().nullable,
        Long.serializer(), ConfigResponse.R[39].value,
        Long.serializer(), Long.serializer(),
        String.serializer()
    )

    /**
     * Declares the structure under a fixed serial name with 43 elements. This count must equal the
     * number of addElement calls, and each call's position becomes that element's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.internal.model.network.config.ConfigResponse",
        ConfigResponseSerializer, 43
    ).apply {
        // Every element is added with the optional flag set to true, so input may leave out any of
        // them. The order of names here defines indices 0 to 42; for example, "a_s" is 0 and
        // "p_e_c_s" is 42.
        addElement("a_s", true); addElement("i_s", true); addElement("g_s", true);
        addElement("in_s", true); addElement("d_t", true); addElement("p_f_s", true);
        addElement("s_log", true); addElement("d_s_r_i", true); addElement("p_f_t", true);
        addElement("e_b_c", true); addElement("m_s_t", true); addElement("b_e", true);
        addElement("f_e", true); addElement("u_a_c_t", true); addElement("b_uid_r", true);
        addElement("dt_s_t", true); addElement("s_i_d", true); addElement("src_ext", true);
        addElement("log_level", true); addElement("b_ua", true); addElement("c_s", true);
        addElement("in_st_s", true); addElement("pt_w_o", true); addElement("w_e", true);
        addElement("b_m_d_s_i", true); addElement("gzip", true); addElement("r_c_s_i", true);
        addElement("r_a_b_m_r_c", true); addElement("a_c_i_s", true); addElement("a_c_d_s_i", true);
        addElement("u_i_s", true); addElement("ce_kmm", true); addElement("cr_trk", true);
        addElement("cr_c_t", true); addElement("pg_b_o", true); addElement("ac_s", true);
        addElement("b_da", true); addElement("dc", true); addElement("p_u_a_c_t", true);
        addElement("p_b_ua", true); addElement("p_e_m_a_s_i", true); addElement("p_e_c_c_d", true);
        addElement("p_e_c_s", true)
    }

    /**
     * Reads elements into typed locals in whatever order the decoder yields them, then builds
     * ConfigResponse once, after the structure is closed.
     */
    override fun deserialize(decoder: Decoder): ConfigResponse {
        val desc = descriptor
        // Opens the structure described by the descriptor; every read below goes through d and
        // uses this same descriptor.
        val d = decoder.beginStructure(desc)
        // Alias for ConfigResponse.R, so collection elements are read with the same entries used
        // by childSerializers and serialize.
        val sa = ConfigResponse.R

        // Locals start as null or 0. An element missing from the input leaves its local untouched,
        // and only the bit masks tell the constructor which elements were actually read.
        var appState: String? = null; var inAppState: String? = null; var geofenceState: String? = null
        var pushAmpState: String? = null; var rttState: String? = null; var periodicFlushState: String? = null
        var remoteLoggingState: String? = null; var dataSyncRetryInterval = 0L; var periodicFlushTime = 0L
        var eventBatchCount = 0; var pushAmpSyncDelay = 0L; var blackListedEvents: Set<*>? = null
        var flushEvents: Set<*>? = null; var userAttributeCacheTime = 0L; var blockUniqueIdRegex: Set<*>? = null
        var rttSyncTime = 0L; var sessionInActiveDuration = 0L; var sourceIdentifiers: Set<*>? = null
        var logLevel: String? = null; var blackListedUserAttributes: Set<*>? = null; var cardState: String? = null
        var inAppsStatsLoggingState: String? = null; var whitelistedOEMs: Set<*>? = null; var whitelistedEvents: Set<*>? = null
        var backgroundModeDataSyncInterval = 0L; var gzipState: String? = null; var syncInterval = 0L
        var reportAddMaxRetryCount = 0; var instantAppCloseSyncState: String? = null; var delayedAppCloseSyncInterval = 0L
        var userIdentifiers: Set<*>? = null; var conditionEvaluatorKmmState: String? = null; var crashTrackerStatus: String? = null
        var crashTrackerCacheInterval = 0L; var gifBlackListedOEMs: Map<*, *>? = null; var accessibilityStatus: String? = null
        var blackListedDeviceAttributes: Set<*>? = null; var dataCenter: String? = null
        var portfolioUserAttributeCacheTime = 0L; var portfolioBlacklistedUserAttribute: Set<*>? = null
        var personalizeExperienceMetaSyncInterval = 0L; var personalizePayloadCacheDuration = 0L
        var personalizeExperienceStatus: String? = null
        // Bit masks of the elements read from the input, 32 elements per mask
        var bFlags1 = 0; var bFlags2 = 0
        // Loop flag, cleared when the decoder reports the end of the structure.
        var tp = true

        while (tp) {
            // decodeElementIndex returns -1 when no elements remain. Any index outside 0..42 is
            // rejected with UnknownFieldException instead of being skipped.
            when (val i = d.decodeElementIndex(desc)) {
                -1 -> tp = false
                // For indices 0 to 31, each branch stores the value and sets bit (index mod 32) in
                // bFlags1; for example, index 9 sets 0x200. If the same element is decoded twice,
                // the last value is kept and the bit is simply set again.
                0 -> { appState = d.decodeStringElement(desc, 0); bFlags1 = bFlags1 or 0x1 }
                1 -> { inAppState = d.decodeStringElement(desc, 1); bFlags1 = bFlags1 or 0x2 }
                2 -> { geofenceState = d.decodeStringElement(desc, 2); bFlags1 = bFlags1 or 0x4 }
                3 -> { pushAmpState = d.decodeStringElement(desc, 3); bFlags1 = bFlags1 or 0x8 }
                4 -> { rttState = d.decodeStringElement(desc, 4); bFlags1 = bFlags1 or 0x10 }
                5 -> { periodicFlushState = d.decodeStringElement(desc, 5); bFlags1 = bFlags1 or 0x20 }
                6 -> { remoteLoggingState = d.decodeStringElement(desc, 6); bFlags1 = bFlags1 or 0x40 }
                7 -> { dataSyncRetryInterval = d.decodeLongElement(desc, 7); bFlags1 = bFlags1 or 0x80 }
                8 -> { periodicFlushTime = d.decodeLongElement(desc, 8); bFlags1 = bFlags1 or 0x100 }
                9 -> { eventBatchCount = d.decodeIntElement(desc, 9); bFlags1 = bFlags1 or 0x200 }
                10 -> { pushAmpSyncDelay = d.decodeLongElement(desc, 10); bFlags1 = bFlags1 or 0x400 }
                // Collection elements pass their current local as the previous value, which a
                // format may use when the element repeats. The result is cast unchecked to
                // Set<*>?.
                11 -> { blackListedEvents = d.decodeSerializableElement(desc, 11, sa[11].value, blackListedEvents) as Set<*>?; bFlags1 = bFlags1 or 0x800 }
                12 -> { flushEvents = d.decodeSerializableElement(desc, 12, sa[12].value, flushEvents) as Set<*>?; bFlags1 = bFlags1 or 0x1000 }
                13 -> { userAttributeCacheTime = d.decodeLongElement(desc, 13); bFlags1 = bFlags1 or 0x2000 }
                14 -> { blockUniqueIdRegex = d.decodeSerializableElement(desc, 14, sa[14].value, blockUniqueIdRegex) as Set<*>?; bFlags1 = bFlags1 or 0x4000 }
                15 -> { rttSyncTime = d.decodeLongElement(desc, 15); bFlags1 = bFlags1 or 0x8000 }
                16 -> { sessionInActiveDuration = d.decodeLongElement(desc, 16); bFlags1 = bFlags1 or 0x10000 }
                17 -> { sourceIdentifiers = d.decodeSerializableElement(desc, 17, sa[17].value, sourceIdentifiers) as Set<*>?; bFlags1 = bFlags1 or 0x20000 }
                18 -> { logLevel = d.decodeStringElement(desc, 18); bFlags1 = bFlags1 or 0x40000 }
                19 -> { blackListedUserAttributes = d.decodeSerializableElement(desc, 19, sa[19].value, blackListedUserAttributes) as Set<*>?; bFlags1 = bFlags1 or 0x80000 }
                20 -> { cardState = d.decodeStringElement(desc, 20); bFlags1 = bFlags1 or 0x100000 }
                21 -> { inAppsStatsLoggingState = d.decodeStringElement(desc, 21); bFlags1 = bFlags1 or 0x200000 }
                22 -> { whitelistedOEMs = d.decodeSerializableElement(desc, 22, sa[22].value, whitelistedOEMs) as Set<*>?; bFlags1 = bFlags1 or 0x400000 }
                23 -> { whitelistedEvents = d.decodeSerializableElement(desc, 23, sa[23].value, whitelistedEvents) as Set<*>?; bFlags1 = bFlags1 or 0x800000 }
                24 -> { backgroundModeDataSyncInterval = d.decodeLongElement(desc, 24); bFlags1 = bFlags1 or 0x1000000 }
                25 -> { gzipState = d.decodeStringElement(desc, 25); bFlags1 = bFlags1 or 0x2000000 }
                26 -> { syncInterval = d.decodeLongElement(desc, 26); bFlags1 = bFlags1 or 0x4000000 }
                27 -> { reportAddMaxRetryCount = d.decodeIntElement(desc, 27); bFlags1 = bFlags1 or 0x8000000 }
                28 -> { instantAppCloseSyncState = d.decodeStringElement(desc, 28); bFlags1 = bFlags1 or 0x10000000 }
                29 -> { delayedAppCloseSyncInterval = d.decodeLongElement(desc, 29); bFlags1 = bFlags1 or 0x20000000 }
                30 -> { userIdentifiers = d.decodeSerializableElement(desc, 30, sa[30].value, userIdentifiers) as Set<*>?; bFlags1 = bFlags1 or 0x40000000 }
                // 0x80000000 is a Long literal, so toInt() is needed to get bit 31. As an Int this
                // is the sign bit, so bFlags1 becomes negative once this element is read.
                31 -> { conditionEvaluatorKmmState = d.decodeStringElement(desc, 31); bFlags1 = bFlags1 or 0x80000000.toInt() }
                // Indices 32 to 42 go into bFlags2 at bit (index − 32); for example, index 37 sets
                // 0x20 and index 42 sets 0x400.
                32 -> { crashTrackerStatus = d.decodeStringElement(desc, 32); bFlags2 = bFlags2 or 0x1 }
                33 -> { crashTrackerCacheInterval = d.decodeLongElement(desc, 33); bFlags2 = bFlags2 or 0x2 }
                34 -> { gifBlackListedOEMs = d.decodeSerializableElement(desc, 34, sa[34].value, gifBlackListedOEMs) as Map<*, *>?; bFlags2 = bFlags2 or 0x4 }
                35 -> { accessibilityStatus = d.decodeStringElement(desc, 35); bFlags2 = bFlags2 or 0x8 }
                36 -> { blackListedDeviceAttributes = d.decodeSerializableElement(desc, 36, sa[36].value, blackListedDeviceAttributes) as Set<*>?; bFlags2 = bFlags2 or 0x10 }
                // The only nullable element: an explicit null in the input is accepted and stored
                // as null, and bit 0x20 is still marked as read.
                37 -> { dataCenter = d.decodeNullableSerializableElement(desc, 37, String.serializer(), dataCenter); bFlags2 = bFlags2 or 0x20 }
                38 -> { portfolioUserAttributeCacheTime = d.decodeLongElement(desc, 38); bFlags2 = bFlags2 or 0x40 }
                39 -> { portfolioBlacklistedUserAttribute = d.decodeSerializableElement(desc, 39, sa[39].value, portfolioBlacklistedUserAttribute) as Set<*>?; bFlags2 = bFlags2 or 0x80 }
                40 -> { personalizeExperienceMetaSyncInterval = d.decodeLongElement(desc, 40); bFlags2 = bFlags2 or 0x100 }
                41 -> { personalizePayloadCacheDuration = d.decodeLongElement(desc, 41); bFlags2 = bFlags2 or 0x200 }
                42 -> { personalizeExperienceStatus = d.decodeStringElement(desc, 42); bFlags2 = bFlags2 or 0x400 }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure must follow the loop so the decoder can finish the structure before the
        // object is built.
        d.endStructure(desc)
        // The two masks go first, followed by the 43 values in index order, so the constructor can
        // tell read elements from absent ones. Reordering arguments here silently swaps fields of
        // the same type.
        return ConfigResponse(
            bFlags1, bFlags2, appState, inAppState, geofenceState, pushAmpState,
            rttState, periodicFlushState, remoteLoggingState, dataSyncRetryInterval,
            periodicFlushTime, eventBatchCount, pushAmpSyncDelay, blackListedEvents,
            flushEvents, userAttributeCacheTime, blockUniqueIdRegex, rttSyncTime,
            sessionInActiveDuration, sourceIdentifiers, logLevel, blackListedUserAttributes,
            cardState, inAppsStatsLoggingState, whitelistedOEMs, whitelistedEvents,
            backgroundModeDataSyncInterval, gzipState, syncInterval, reportAddMaxRetryCount,
            instantAppCloseSyncState, delayedAppCloseSyncInterval, userIdentifiers,
            conditionEvaluatorKmmState, crashTrackerStatus, crashTrackerCacheInterval,
            gifBlackListedOEMs, accessibilityStatus, blackListedDeviceAttributes,
            dataCenter, portfolioUserAttributeCacheTime, portfolioBlacklistedUserAttribute,
            personalizeExperienceMetaSyncInterval, personalizePayloadCacheDuration,
            personalizeExperienceStatus
        )
    }

    /**
     * Needed for the casts of the R entries to KSerializer<Any?> below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ConfigResponse) {
        // d is the composite encoder for this structure; every element write goes through it
        // between beginStructure and endStructure.
        val d = encoder.beginStructure(descriptor); val sa = ConfigResponse.R

        // Writes the element when the format wants defaults or the value differs from its default
        fun enc(idx: Int, shouldDefault: Boolean, encoder: () -> Unit) {
            // shouldEncodeElementDefault is asked first for every element, so the format decides
            // whether defaults are written. The second argument is true when the value differs
            // from its default.
            if (d.shouldEncodeElementDefault(descriptor, idx) || shouldDefault) encoder()
        }

        // Each call compares a property with the default for its element. For example, element 7
        // is written only if its value is not 1800 or the format wants defaults. A default value
        // left out here comes back through deserialize with its flag bit clear.
        enc(0, value.a != "allowed") { d.encodeStringElement(descriptor, 0, value.a) }
        enc(1, value.b != "allowed") { d.encodeStringElement(descriptor, 1, value.b) }
        enc(2, value.c != "allowed") { d.encodeStringElement(descriptor, 2, value.c) }
        enc(3, value.d != "blocked") { d.encodeStringElement(descriptor, 3, value.d) }
        enc(4, value.e != "blocked") { d.encodeStringElement(descriptor, 4, value.e) }
        enc(5, value.f != "allowed") { d.encodeStringElement(descriptor, 5, value.f) }
        enc(6, value.g != "blocked") { d.encodeStringElement(descriptor, 6, value.g) }
        enc(7, value.h != 1800L) { d.encodeLongElement(descriptor, 7, value.h) }
        enc(8, value.i != 60L) { d.encodeLongElement(descriptor, 8, value.i) }
        // Int elements 9 and 27 use the Int encoder, matching Int.serializer() at those indices in
        // childSerializers and decodeIntElement in deserialize.
        enc(9, value.j != 30) { d.encodeIntElement(descriptor, 9, value.j) }
        enc(10, value.k != 10800L) { d.encodeLongElement(descriptor, 10, value.k) }
        // A collection counts as default only when it equals an empty set, so any non-empty set is
        // written with the R entry's serializer for that index.
        enc(11, value.l != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 11, sa[11].value as KSerializer<Any?>, value.l) }
        enc(12, value.m != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 12, sa[12].value as KSerializer<Any?>, value.m) }
        enc(13, value.n != 43200L) { d.encodeLongElement(descriptor, 13, value.n) }
        enc(14, value.o != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 14, sa[14].value as KSerializer<Any?>, value.o) }
        enc(15, value.p != 10800L) { d.encodeLongElement(descriptor, 15, value.p) }
        enc(16, value.q != 1800L) { d.encodeLongElement(descriptor, 16, value.q) }
        enc(17, value.r != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 17, sa[17].value as KSerializer<Any?>, value.r) }
        enc(18, value.s != "no_log") { d.encodeStringElement(descriptor, 18, value.s) }
        enc(19, value.t != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 19, sa[19].value as KSerializer<Any?>, value.t) }
        enc(20, value.u != "blocked") { d.encodeStringElement(descriptor, 20, value.u) }
        enc(21, value.v != "allowed") { d.encodeStringElement(descriptor, 21, value.v) }
        enc(22, value.w != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 22, sa[22].value as KSerializer<Any?>, value.w) }
        enc(23, value.x != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 23, sa[23].value as KSerializer<Any?>, value.x) }
        enc(24, value.y != 43200L) { d.encodeLongElement(descriptor, 24, value.y) }
        enc(25, value.z != "blocked") { d.encodeStringElement(descriptor, 25, value.z) }
        enc(26, value.A != 604800L) { d.encodeLongElement(descriptor, 26, value.A) }
        enc(27, value.B != 1000) { d.encodeIntElement(descriptor, 27, value.B) }
        enc(28, value.C != "blocked") { d.encodeStringElement(descriptor, 28, value.C) }
        enc(29, value.D != 3L) { d.encodeLongElement(descriptor, 29, value.D) }
        enc(30, value.E != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 30, sa[30].value as KSerializer<Any?>, value.E) }
        enc(31, value.F != "blocked") { d.encodeStringElement(descriptor, 31, value.F) }
        enc(32, value.G != "allowed") { d.encodeStringElement(descriptor, 32, value.G) }
        enc(33, value.H != 5184000L) { d.encodeLongElement(descriptor, 33, value.H) }
        // Element 34 is the only map, and its default is an empty map.
        enc(34, value.I != emptyMap<Any?, Any?>()) { d.encodeSerializableElement(descriptor, 34, sa[34].value as KSerializer<Any?>, value.I) }
        enc(35, value.J != "blocked") { d.encodeStringElement(descriptor, 35, value.J) }
        enc(36, value.K != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 36, sa[36].value as KSerializer<Any?>, value.K) }
        // Element 37 defaults to null and is written with the nullable encoder, matching the
        // nullable serializer at index 37 in childSerializers.
        enc(37, value.L != null) { d.encodeNullableSerializableElement(descriptor, 37, String.serializer(), value.L) }
        enc(38, value.M != 43200L) { d.encodeLongElement(descriptor, 38, value.M) }
        enc(39, value.N != emptySet<Any?>()) { d.encodeSerializableElement(descriptor, 39, sa[39].value as KSerializer<Any?>, value.N) }
        enc(40, value.O != 300L) { d.encodeLongElement(descriptor, 40, value.O) }
        enc(41, value.P != 900L) { d.encodeLongElement(descriptor, 41, value.P) }
        enc(42, value.Q != "blocked") { d.encodeStringElement(descriptor, 42, value.Q) }

        // Closes the structure opened above; omitted elements leave no trace in the output.
        d.endStructure(descriptor)
    }

    /**
     * ConfigResponse has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
