package unnamed

data class ActivePushToInApp(
    val campaignId: String,
    val templateType: String,
    val position: NudgePosition?,
    val sourcePushCampaignId: String?
) {
    // Pop-up and full-screen templates always match each other; any other template matches only at the same position.
    fun containsInAppCampaign(otherPosition: NudgePosition?, otherTemplateType: String): Boolean {
        // Pop-up and full-screen templates never share a position, so this early return skips the
        // position check for them.
        if ((this.templateType == "POP_UP" || this.templateType == "FULL_SCREEN") && (otherTemplateType == "POP_UP" || otherTemplateType == "FULL_SCREEN")) {
            return true
        }

        // A pop-up or full-screen template on only one side never matches the other side.
        if (this.templateType == "POP_UP" || this.templateType == "FULL_SCREEN" || otherTemplateType == "POP_UP" || otherTemplateType == "FULL_SCREEN"
        ) {
            return false
        }

        // A null position on this side never matches, even when otherPosition is also null.
        val currentPosition = this.position ?: return false

        return currentPosition == otherPosition
    }
}
