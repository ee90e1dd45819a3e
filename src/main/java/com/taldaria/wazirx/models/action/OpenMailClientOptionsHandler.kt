/*
 * Lets the user pick a mail app: it finds every activity that handles a mailto: address and offers
 * each owning app's launch intent in a system chooser. When no such activity exists, it opens the
 * action's fallback URL with a view intent instead. Either branch logs an analytics event naming
 * the route taken, then reports success without waiting for the user's choice.
 */
package com.taldaria.wazirx.models.action

import unnamed.AnalyticsHolder
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import com.taldaria.wazirx.R
import unnamed.MixpanelTracker

class OpenMailClientOptionsHandler :
    BaseActionHandler<OpenMailClientOptionsAction, BaseActionResponse>() {

    override fun performAction() {
        val availableMailClients: MutableList<Intent?> = ArrayList();
        val emailIntent = Intent(Intent.ACTION_SENDTO);
        emailIntent.data = Uri.parse("mailto:");
        val packageManager: PackageManager = this.packageManager;

        // MATCH_ALL returns every matching activity, not only default ones, so a package with
        // several matching activities has its launch intent added once per match.
        val resInfos: List<ResolveInfo> = packageManager.queryIntentActivities(
            emailIntent,
            PackageManager.MATCH_ALL,
        );

        if (resInfos.isNotEmpty()) {
            for (resInfo in resInfos) {
                // Each app is offered through its launch intent, so picking one opens the app
                // rather than a compose screen; a package without a launcher is skipped.
                val appName: Intent? = packageManager.getLaunchIntentForPackage(resInfo.activityInfo.packageName);
                if (appName != null) availableMailClients.add(appName);
            }
            val mixPanelTracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?;
            mixPanelTracker?.trackInboxClick("Email Client");
            // The chooser wraps an empty intent, so the choices offered come from the launch
            // intents passed as EXTRA_INITIAL_INTENTS.
            val chooserIntent = Intent.createChooser(
                Intent(),
                getString(R.string.email_selection),
            );
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                availableMailClients.toTypedArray<Parcelable?>(),
            );
            startActivity(chooserIntent);
        } else {
            val mixPanelTracker = AnalyticsHolder.instance?.tracker as MixpanelTracker?;
            mixPanelTracker?.trackInboxClick("Browser Tab");
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(action.defaultMailClientUrl),
                ),
            );
        }
        this.completedAction(true, null);
    }
}
