package unnamed

/**
 * The kind of one step of a rating/feedback form, by the "type" value the server sends.
 */
enum class StepType(val value: String) {
    action_card("action_card"),
    feedback_step("feedback_step"),
    select_input("select_input")
}
