package com.taldaria.wazirx.views.announcements

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.BaseActivity

/** The announcements screen that OpenAnnouncementsHandler opens: a header with a back button and the title. */
class AnnouncementsActivity : BaseActivity() {

    override fun getLayoutResourceId() = R.layout.activity_announcements

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.back_button).setOnClickListener { finish() }
    }
}
