package unnamed

/**
 * Currency codes the app treats specially, with the code the API uses ([rawValue]).
 */
enum class CurrencyType(val rawValue: String) {
    INR("inr")
}
