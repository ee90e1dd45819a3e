/*
 * Reports a request's failure with its exception, or its success with a data source.
 */
package unnamed;

public interface ResultCallback5 {
    void onFailure(Request tappedRequest, Exception e, Loader currentRequest, LoadSource source);

    void onSuccess(Request result, Object dataSource, Loader contentType, LoadSource reusedRequest, Request id);
}
