/*
 * Holds one API call's answer in mutable fields that the networking code fills through setters.
 */
package co.belrabex.hypersnapsdk.model;

import org.json.JSONObject;

/** An API call's answer: the HTTP status (null when none came), its message, the JSON body and the headers. */
public class BaseResponse {
    private Integer httpStatusCode;
    private String statusMessage;
    private JSONObject response;
    /**
     * Starts as an empty object, so getHeaders is not null unless setHeaders(null) is called.
     */
    private JSONObject headers = new JSONObject();

    public Integer getHttpStatusCode() { return httpStatusCode; }
    public void setHttpStatusCode(Integer httpStatusCode) { this.httpStatusCode = httpStatusCode; }
    public String getStatusMessage() { return statusMessage; }
    public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }
    public JSONObject getResponse() { return response; }
    public void setResponse(JSONObject response) { this.response = response; }
    public JSONObject getHeaders() { return headers; }
    public void setHeaders(JSONObject headers) { this.headers = headers; }

    @Override
    public String toString() {
        // Headers are left out of the text.
        return getClass().getSimpleName() + "{httpStatusCode=" + httpStatusCode + ", statusMessage='" + statusMessage
                + "', response=" + response + "}";
    }
}
