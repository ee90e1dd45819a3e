/*
 * Serializable list of value types, each written under a lowercase wire name; DATE uses
 * "datetime".
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SupportedDataType {
  @SerialName("string") STRING,
  @SerialName("double") DOUBLE,
  @SerialName("bool") BOOL,
  @SerialName("datetime") DATE,
  @SerialName("array_string") ARRAY_STRING,
  @SerialName("array_double") ARRAY_DOUBLE
}
