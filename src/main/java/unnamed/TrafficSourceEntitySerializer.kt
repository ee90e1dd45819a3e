/*
 * Encodes and decodes an eight-field record of seven String? fields and one extras map. Each field
 * sits at a fixed index from 0 to 7, set by the element order registered in init. serialize writes
 * a field only when e on the composite returns true or the value differs from its default.
 * deserialize accepts indices in any order and collects the ones present in a bitmask passed to
 * the record's constructor. The string fields all use ulb.a, while extras uses slot 7 of adc.i, so
 * serialize, deserialize and childSerializers must keep the same index order.
 */
package unnamed

object TrafficSourceEntitySerializer : e85<Any?> {
    override val descriptor: sxa

    init {
        // The order of the k calls below fixes the element indices 0 to 7 that every other method
        // in this object relies on; true is passed for each element.
        val serialDescriptor = kf9("com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity", this, 8)
        serialDescriptor.k("source", true)
        serialDescriptor.k("medium", true)
        serialDescriptor.k("campaign_name", true)
        serialDescriptor.k("campaign_id", true)
        serialDescriptor.k("source_url", true)
        serialDescriptor.k("content", true)
        serialDescriptor.k("term", true)
        serialDescriptor.k("extras", true)
        descriptor = serialDescriptor
    }

    /**
     * Reads all eight fields from the record first, then writes them into a composite that is
     * closed with b after the last element.
     */
    public override fun serialize(encoder: mw3, o: Any?) {
        val value = o as adc

        val extras = value.h
        val term = value.g
        val content = value.f
        val sourceUrl = value.e
        val campaignId = value.d
        val campaignName = value.c
        val medium = value.b
        val source = value.a

        val descriptor = descriptor
        val composite = encoder.c(descriptor)
        val childSerializers = adc.i
        // Each string is written when e returns true or the value is non-null. For example, with e
        // false and only source set, only index 0 is written and the other six strings are
        // omitted.
        if (composite.e(descriptor) || source != null) {
            composite.z(descriptor, 0, ulb.a, source)
        }
        if (composite.e(descriptor) || medium != null) {
            composite.z(descriptor, 1, ulb.a, medium)
        }
        if (composite.e(descriptor) || campaignName != null) {
            composite.z(descriptor, 2, ulb.a, campaignName)
        }
        if (composite.e(descriptor) || campaignId != null) {
            composite.z(descriptor, 3, ulb.a, campaignId)
        }
        if (composite.e(descriptor) || sourceUrl != null) {
            composite.z(descriptor, 4, ulb.a, sourceUrl)
        }
        if (composite.e(descriptor) || content != null) {
            composite.z(descriptor, 5, ulb.a, content)
        }
        if (composite.e(descriptor) || term != null) {
            composite.z(descriptor, 6, ulb.a, term)
        }
        // The extras map is skipped when it is still the empty default.
        if (composite.e(descriptor) || extras != uv3.a) {
            @Suppress("UNCHECKED_CAST")
            composite.n(descriptor, 7, childSerializers[7].value as vp6<Any?>, extras)
        }
        composite.b(descriptor)
    }

    /**
     * Loops on the index returned by h until it returns -1. Each known index stores its value and
     * ORs 1 shl index into seen; a record with only source and term present yields 1 or 64 = 65.
     */
    public override fun deserialize(decoder: m53): Any? {
        val serialDescriptor = descriptor
        val composite = decoder.c(serialDescriptor)
        val childSerializers = adc.i
        var reading = true
        var seen: Int
        var source: Any? = null
        var medium: Any? = null
        var campaignName: Any? = null
        var campaignId: Any? = null
        var sourceUrl: Any? = null
        var content: Any? = null
        var term: Any? = null
        var extras: Any? = null
        seen = 0
        do {
            val index = composite.h(serialDescriptor)
            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    source = composite.w(serialDescriptor, 0, ulb.a, source as String?) as String?
                    seen = seen or 1
                }

                1 -> {
                    medium = composite.w(serialDescriptor, 1, ulb.a, medium as String?) as String?
                    seen = seen or 2
                }

                2 -> {
                    campaignName = composite.w(serialDescriptor, 2, ulb.a, campaignName as String?) as String?
                    seen = seen or 4
                }

                3 -> {
                    campaignId = composite.w(serialDescriptor, 3, ulb.a, campaignId as String?) as String?
                    seen = seen or 8
                }

                4 -> {
                    sourceUrl = composite.w(serialDescriptor, 4, ulb.a, sourceUrl as String?) as String?
                    seen = seen or 16
                }

                5 -> {
                    content = composite.w(serialDescriptor, 5, ulb.a, content as String?) as String?
                    seen = seen or 32
                }

                6 -> {
                    term = composite.w(serialDescriptor, 6, ulb.a, term as String?) as String?
                    seen = seen or 64
                }

                7 -> {
                    @Suppress("UNCHECKED_CAST")
                    extras = composite.q(serialDescriptor, 7, childSerializers[7].value as vp6<Any?>, extras) as Map<*, *>?
                    seen = seen or 128
                }

                else -> {
                    // Any index other than -1 through 7 goes to aua.c, and null is returned
                    // without calling b on the composite.
                    aua.c(index)
                    return null
                }
            }
        } while (reading)
        composite.b(serialDescriptor)
        // seen is passed first, followed by the eight values in descriptor index order.
        return adc(
            seen,
            source as String?,
            medium as String?,
            campaignName as String?,
            campaignId as String?,
            sourceUrl as String?,
            content as String?,
            term as String?,
            extras as Map<*, *>?
        )
    }

    /**
     * Returns serializers in descriptor index order: ebf.b applied to ulb.a for indices 0 to 6,
     * and slot 7 of adc.i for index 7. These match what serialize and deserialize use for the same
     * indices.
     */
    public override fun childSerializers(): Array<vp6<*>> {
        val childSerializers = adc.i
        val stringSerializer = ulb.a
        return arrayOf<vp6<*>>(
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            ebf.b(stringSerializer),
            childSerializers[7].value as vp6<*>
        )
    }

    public override fun typeParametersSerializers(): Array<vp6<*>> {
        return pbe.a
    }
}
