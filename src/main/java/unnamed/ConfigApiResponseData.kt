/*
 * Holds a config API response as a single data string.
 */
package unnamed

data class ConfigApiResponseData(val data: String)
