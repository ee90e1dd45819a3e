/*
 * A single-method test that decides whether a JSON element passes under a given filter
 * configuration.
 */
package unnamed;

public interface ContentCheck {
    boolean accepts(FilterConfig filterConfig, JsonElement jsonElement);
}
