package com.taldaria.wazirx.models.action;

import android.app.Activity;
import android.content.Intent;

import unnamed.BaseActivity;
import com.taldaria.wazirx.views.settings.PasscodeActivity;

import unnamed.ServiceLocator;

public final class UnlockPasscodeHandler extends BaseActionHandler<UnlockPasscodeAction, BaseActionResponse> {

    @Override
    public void lockStatusChanged() {
        // Not the base handler's lockStatusChanged: that runs the action again, which would ask for the passcode twice.
        // Completes with whatever unlock state the app holds at this moment.
        completedAction(true, new UnlockPasscodeResponse(ServiceLocator.getInstance().isPasscodeUnlocked()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed unlock completes with false here, while an OK result waits for
        // lockStatusUpdated to report the state.
        if (requestCode == BaseActivity.REQUEST_CODE_UNLOCK && resultCode != Activity.RESULT_OK) {
            completedAction(true, new UnlockPasscodeResponse(false));
        }
    }

    @Override
    public void performAction() {
        Intent intent = new Intent(this, PasscodeActivity.class);
        intent.putExtra("mode", 4);
        startActivityForResult(intent, BaseActivity.REQUEST_CODE_UNLOCK);
    }
}
