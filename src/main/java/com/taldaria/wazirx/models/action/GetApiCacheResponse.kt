/*
 * Shared base type for the API-cache action's success and failure results.
 */
package com.taldaria.wazirx.models.action

abstract class GetApiCacheResponse : BaseActionResponse()
