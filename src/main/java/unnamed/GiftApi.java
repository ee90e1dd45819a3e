/*
 * Annotation-declared HTTP interface for gift operations, where every call takes its full URL at
 * runtime. GET calls send their map as headers and POST calls send theirs as a JSON body. Each
 * call returns a ResultCallback2 typed as String, except sendGift, which yields a
 * SendGiftResponse.
 */
package unnamed;

import com.taldaria.wazirx.webservices.models.SendGiftResponse;

import java.util.Map;

interface GiftApi {
    @HttpGetCall
    ResultCallback2<String> getGiftOptions(@DynamicUrl String url, @HeaderParams Map<String, Object> headers);

    @HttpGetCall
    ResultCallback2<String> getGiftHistory(@DynamicUrl String url, @HeaderParams Map<String, Object> headers);

    @HttpPostCall
    ResultCallback2<SendGiftResponse> sendGift(@DynamicUrl String url, @JsonBody Map<String, Object> body);

    @HttpPostCall
    ResultCallback2<String> cancelGift(@DynamicUrl String url, @JsonBody Map<String, Object> body);

    @HttpPostCall
    ResultCallback2<String> acceptGift(@DynamicUrl String url, @JsonBody Map<String, Object> body);

    /**
     * The only call whose map is sent as query parameters.
     */
    @HttpGetCall
    ResultCallback2<String> queryGiftStatus(@DynamicUrl String url, @QueryParams Map<String, Object> query);

    @HttpGetCall
    ResultCallback2<String> getGiftDetails(@DynamicUrl String url, @HeaderParams Map<String, Object> headers);
}
