package unnamed

/**
 * Where a futures position card is shown: in the funds list (FUNDS: the my-activity buttons are
 * hidden) or in my activity and the trade screen (MY_ACTIVITY: they are shown).
 */
enum class ScreenMode {
    FUNDS,
    MY_ACTIVITY
}
