/*
 * Reads the "features" array of an on6 object. It keeps trimmed, non-empty primitive entries,
 * deduplicated by their locale-free lowercase form. It then looks up a nested on6 block for each
 * name at the top level of the same object. The result pairs the lowercase names with an on6 of
 * the found blocks keyed by lowercase name, or null when none were found.
 */
package unnamed

object FeatureExtractor {

    @JvmField
    val featuresKey = t1e.b {
        c = true
        d = false
        e = false
    }

    @JvmStatic
    fun extractFeatures(json: on6): FeatureResult? {
        val rawFeatures = json["features"] as? nl6 ?: return null

        val parsed = rawFeatures.a
            .mapNotNull { element ->
                val prim = element as? tn6
                // Only tn6 entries whose b() is true pass. For example ["Foo", "foo ", " "] yields
                // one pair ("Foo", "foo"): the blank entry is dropped, and distinctBy keeps the
                // first raw spelling per lowercase form.
                prim?.takeIf { it.b() }
                    ?.a()
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { raw ->
                        raw to lowercaseChars(raw)
                    }
            }
            .distinctBy { (_, lower) -> lower }

        // An empty array gives an empty result, but a non-empty array with no usable entry gives
        // null.
        if (parsed.isEmpty()) {
            return if (rawFeatures.a.isEmpty()) FeatureResult(emptyList(), null) else null
        }

        val featureNames = parsed.map { (_, lower) -> lower }

        // Names with no matching object block are left out of the map, so it can hold fewer
        // entries than featureNames.
        val batchedFeatures =
            parsed.mapNotNull { (raw, lower) ->
                val candidates = listOf(raw, lower)

                // Exact key first, then any key equal to the raw name ignoring case.
                val featureBlock =
                    candidates
                        .asSequence()
                        .filterNot { it == "features" }
                        .firstNotNullOfOrNull { key -> json[key] as? on6 }
                        ?: json.a.entries.firstOrNull { entry ->
                            entry.key != "features" &&
                                entry.key.equals(raw, ignoreCase = true) &&
                                entry.value is on6
                        }?.value as? on6

                featureBlock?.let { lower to it }
            }.toMap()

        val batchedJson =
            if (batchedFeatures.isEmpty()) null
            else on6(batchedFeatures)

        return FeatureResult(featureNames, batchedJson)
    }

    /** Lowercases each char on its own, without locale rules. */
    private fun lowercaseChars(value: String): String {
        val builder = StringBuilder(value.length)
        for (ch in value) {
            // Char-by-char lowercasing keeps the length equal to the input, unlike locale-aware
            // String.lowercase.
            builder.append(Character.toLowerCase(ch))
        }
        return builder.toString()
    }
}
