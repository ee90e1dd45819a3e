/*
 * Singleton store that keeps an IdentityModel under the "identity" key.
 */
package unnamed

open class IdentityModelStore(
    store: Store,
) : SingletonModel(
    JsonModelRequest(
        { IdentityModel() },
        "identity",
        store,
    )
)
