package unnamed

/** The app's [Service], created once from the shared Retrofit client (ApiClient3). */
object RetrofitClient {
    private val client: Service by lazy { ApiClient3.getApiService().create(Service::class.java) }

    @JvmStatic
    fun getService(): Service = client
}
