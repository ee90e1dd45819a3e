/*
 * API request that submits an Order: it is built from the order's source, holds the Order in a
 * field, and sends form-URL-encoded POST data to a fixed order endpoint.
 */
package unnamed;

import com.taldaria.wazirx.models.Order;

public final class OrderRequest extends ApiRequest {
    public final Order order;

    public OrderRequest(Order order) {
        super(order.getSource());
        this.order = order;
        setMethod(HttpMethod.POST_FORM_URL_ENCODED);
        int mode = AppUrlHelper.defaultFlag;
        this.url = "https://api.trading.example/wapi/v1/order";
    }
}
