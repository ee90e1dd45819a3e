package unnamed

/**
 * GET of a one-time token for the identity capture SDK (document and face capture); the answer
 * carries it under "token" (read by ApiResponseHandler2 kind 15).
 */
class KycSdkTokenRequest : ApiRequest("kyc_sdk_token") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/api/v2/kyc/sdk_token"
    }
}
