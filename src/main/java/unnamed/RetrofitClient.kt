package unnamed

/** The app's [Service], created once from the shared Retrofit client (ExchangeApiClient). */
object RetrofitClient {
    private val client: Service by lazy { ExchangeApiClient.getApiService().create(Service::class.java) }

    @JvmStatic
    fun getService(): Service = client
}
