/*
 * Outcome of a location fetch: Success carries the location and its provider, Error carries a code
 * and message.
 */
package co.belrabex.hypersnapsdk

import android.location.Location

sealed class LocationFetchResult {
    data class Success(val location: Location, val provider: String) : LocationFetchResult()
    data class Error(val code: Int, val message: String) : LocationFetchResult()
}
