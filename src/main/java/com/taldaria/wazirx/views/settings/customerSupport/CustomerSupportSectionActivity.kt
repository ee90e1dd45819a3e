/*
 * Opens one help-centre section. It copies a positive "id" extra into sectionId before the base
 * createPresenter builds the loader, so the loader fetches that section and onCreate skips the
 * greeting header.
 */
package com.taldaria.wazirx.views.settings.customerSupport

import android.os.Bundle
import unnamed.HelpCenterPageLoader

class CustomerSupportSectionActivity : CustomerSupportActivity() {

    override fun getLayoutResourceId(): Int = -1

    override fun createPresenter(savedInstanceState: Bundle?): HelpCenterPageLoader {

        val bundle = this.intent.extras
        if (null != bundle) {
            val rawId = bundle.getLong("id")
            // A missing key reads as 0, and zero or negative IDs are ignored, so the top-level
            // page is shown instead.
            if (0 < rawId) {
                sectionId = rawId
            }
        }

        return super.createPresenter(savedInstanceState)
    }
}
