/*
 * Saves the current epoch-millisecond time under a preference key, clears the response cache
 * directory, then completes successfully with no response.
 */
package com.taldaria.wazirx.models.action

import java.util.Date
import unnamed.CacheCleaner
import unnamed.AppPreferenceStore
import unnamed.ResponseCache

class RemoveAllApiCacheHandler : BaseActionHandler<RemoveAllApiCacheAction, BaseActionResponse>() {

    override fun performAction() {
        AppPreferenceStore.putString("WazirX_All_API_Cache_Burst_Date", Date().time.toString())
        CacheCleaner.clear(ResponseCache.cacheDir)
        completedAction(true, null)
    }
}
