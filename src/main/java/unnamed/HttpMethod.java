package unnamed;

/** How ApiRequest sends a request (see ApiRequest.execute); value is the HTTP verb. */
public enum HttpMethod {
    GET("GET"),
    POST("POST"),
    POST_FORM("POST"),
    POST_FORM_BODY("POST"),
    POST_FORM_URL_ENCODED("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    PATCH_MULTIPART_MULTIPLE_FILES("PATCH"),
    DELETE("DELETE"),
    HEAD("HEAD"),
    UPLOAD("POST"),
    UPLOAD_LIST("POST");

    public final String value;

    HttpMethod(String value) {
        this.value = value;
    }
}
