package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * GET request for one coin's blockchain networks (BlockchainNetwork: currency, name, rapidListed,
 * networkList), used by WalletRepository.fetchNetworks.
 */
public final class NetworkApi extends ApiRequest {
    public NetworkApi() {
        super(null);
        setMethod(HttpMethod.GET);
        int flag = AppUrlHelper.defaultFlag;
        url = "https://api.exchange.example/api/v3/networks";
    }

    /** Sends the lowercased currency as the only parameter; the parsed network goes to success. */
    public final void fetchNetworks(String currency, Function1 success, Function2 failure) {
        currency.getClass();

        LinkedHashMap params = new LinkedHashMap();
        params.put("currency", currency.toLowerCase(Locale.ROOT));
        ApiResponseHandler2 handler = new ApiResponseHandler2(this, failure, success, 1);
        ApiRequest.execute(this, 0L, false, null, params, null, null, null, null, null, null, handler, failure, 1015);
    }
}
