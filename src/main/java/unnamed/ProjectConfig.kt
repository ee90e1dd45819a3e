/*
 * Exposes apiKey, projectId and appId as store lookups, each passing a fallback that yields null.
 */
package unnamed

class ProjectConfig(store: Store, name: String) : Store(store, name) {
    val apiKey: String?
        get() = get("apiKey") { null }
    val projectId: String?
        get() = get("projectId") { null }
    val appId: String?
        get() = get("appId") { null }
}
