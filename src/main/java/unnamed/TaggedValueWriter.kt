package unnamed

/**
 * [TreeWriter] for maps: written elements alternate between keys and values,
 * and a key has to be a primitive.
 */
class TaggedValueWriter(
    json: JsonFormat,
    nodeConsumer: (em6) -> Unit,
    mode: Int
) : TreeWriter(json, nodeConsumer, mode) {

    var expectingTag = true
    lateinit var tag: String

    override fun buildElement(): em6 {
        @Suppress("UNCHECKED_CAST")
        return on6(content as LinkedHashMap<String, em6>)
    }

    override fun putElement(em: em6, s: String) {
        // In key position only tn6 yields a key; on6 and nl6 throw, since a map key must be a
        // primitive.
        if (expectingTag) {
            tag = when (em) {
                is tn6 -> em.a()
                is on6 -> throw JsonErrors.b(rn6.b)
                is nl6 -> throw JsonErrors.b(CampaignListSerializer.b)
            }
            expectingTag = false
        } else {
            @Suppress("UNCHECKED_CAST")
            val map = content as MutableMap<String, em6>
            // A repeated key overwrites the earlier value, and the map keeps first-insertion
            // order.
            map[tag] = em
            expectingTag = true
        }
    }
}
