package unnamed

/**
 * Fetches the action cards the user should see on the dashboard.
 */
class ActionCardsRequest : ApiRequest("action cards") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/falcon/api/v1.0/action_cards"
    }
}
