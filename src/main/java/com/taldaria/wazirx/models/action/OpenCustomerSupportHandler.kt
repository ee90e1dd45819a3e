/*
 * Starts the matching customer support screen and completes at once, without waiting for that
 * screen to finish.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportSectionActivity

class OpenCustomerSupportHandler : BaseActionHandler<OpenCustomerSupportAction, BaseActionResponse>() {
    override fun performAction() {
        val action = this.action
        val id = action.id
        // Only a positive id selects a section; null, 0 and negative ids fall through to the
        // general support screen.
        if (id != null && id > 0) {
            Intent(this, CustomerSupportSectionActivity::class.java).apply {
                putExtra("title", action.sectionTitle)
                putExtra("id", id)
            }.let(this::startActivity)
            completedAction(true, null)
        } else {
            Intent(this, CustomerSupportActivity::class.java).apply {
                // The title may be null here, because the general screen receives only the title
                // and no id.
                putExtra("title", action.sectionTitle)
            }.let(this::startActivity)
            completedAction(true, null)
        }
    }
}
