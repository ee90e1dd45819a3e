/*
 * Contract for producing a result from a load request, with or without request options.
 */
package unnamed;

public interface ActionHandler {
    Object fetch(LoadRequest request, RequestOptions options);

    Object load(LoadRequest request);
}
