/*
 * Sends a receipt through ReceiptApi on a newly created client; a CodedException2 is caught and
 * logged at INFO with its status code and response instead of being rethrown.
 */
package unnamed

class ReceiptSender(
   private val httpClient: ClientSource,
   private val api: ReceiptApi,
) : ReceiptSenderContract {
    override suspend fun sendReceipt(appId: String, userId: String, receiptData: String) {
        val client = httpClient.createClient()

        try {
            api.send(appId, receiptData, userId, client)
        } catch (e: CodedException2) {
            Logging.log(
                LogLevel.INFO,
                "Receive receipt failed with statusCode: ${e.statusCode} response: ${e.response}",
                null
            )
        }
    }
}
