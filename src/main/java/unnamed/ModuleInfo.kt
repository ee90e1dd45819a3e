/*
 * A serializable record of a module's name, version and nesting flag.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ModuleInfo(
    val name: String,
    val version: String,
    val isNestedModule: Boolean
)
