/*
 * Forwards an incoming link to HomeActivity. onCreate turns off the session manager's link-parsing
 * flag, runs the base setup, starts HomeActivity with this activity's intent data URI and then
 * finishes itself.
 */
package com.taldaria.wazirx.views.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.BaseActivity;
import unnamed.BasePresenter3;
import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import unnamed.BaseView2;
import unnamed.Presenter2;

public class DeepLinkHandlerActivity extends BaseActivity{
    @Override
    public final Presenter2 createPresenter(Bundle savedInstanceState) {
        return new BasePresenter3();
    }

    @Override
    public final BaseView2 getViewInterface() {
        return this;
    }

    @Override
    public final View getRootView() {
        return null;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_notification_handler;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Lazy lazyInstance = AppSessionManager.lazyInstance;
        // The flag is set before super.onCreate, so the base setup already sees it as false.
        ServiceLocator.getSessionManager().setParseLinkAndShowMessages(false);
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, HomeActivity.class);
        // Only the data URI is copied; extras on the incoming intent are not passed on.
        intent.setData(getIntent().getData());
        startActivity(intent);
        // Finishing right after the start removes this screen, so back does not return to it.
        finish();
    }
}
