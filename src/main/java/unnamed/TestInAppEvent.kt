/*
 * Serializable event record holding name, attributes, current state and timestamp text.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class TestInAppEvent(
  val name: String,
  val attributes: on6,
  val currentState: lt2,
  val timestamp: String
)
