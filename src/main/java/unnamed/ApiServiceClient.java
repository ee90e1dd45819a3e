package unnamed;

/**
 * Gives a caller the app's REST service (the ApiService of the shared REST client) to send one
 * request through.
 */
public final class ApiServiceClient {
    public final ApiService service;

    public ApiServiceClient() {
        this.service = ExchangeApiClient.getApiService().create(ApiService.class);
    }
}
