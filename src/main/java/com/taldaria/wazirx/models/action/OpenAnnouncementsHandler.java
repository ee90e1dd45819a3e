/*
 * Handles the announcements action by starting the announcements screen and then finishing itself,
 * so the handler leaves no screen behind.
 */
package com.taldaria.wazirx.models.action;

import android.content.Intent;

import com.taldaria.wazirx.views.announcements.AnnouncementsActivity;

public class OpenAnnouncementsHandler extends BaseActionHandler<OpenAnnouncementsAction, BaseActionResponse>{
    @Override
    public void performAction () {
        startActivity(new Intent(this, AnnouncementsActivity.class));
        finish();
    }
}
