package unnamed

/**
 * A card whose type this version does not know: it is parsed (its id, title and rules are kept)
 * but never shown.
 */
class GenericActionCard : ActionCardViewTracker() {
    override fun shouldShow(): Boolean = false
}
