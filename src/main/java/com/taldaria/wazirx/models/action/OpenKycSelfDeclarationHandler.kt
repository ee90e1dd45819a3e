/*
 * Handles the KYC self-declaration action in one of two ways: it opens the declaration screen
 * directly, or, when the action asks for a popup, it first shows an alert whose proceed button
 * leads to that same screen. Both paths end by reporting the action complete. In the popup path,
 * that report comes from a button listener instead of from performAction.
 */
package com.taldaria.wazirx.models.action

import android.view.View

import android.content.Intent
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.kyc.declaration.view.KycSelfDeclarationActivity
import unnamed.DialogType
import unnamed.IconResources

class OpenKycSelfDeclarationHandler: BaseActionHandler<OpenKycSelfDeclarationAction, BaseActionResponse>() {

    override fun performAction() {
        // The flag comes from the action. When it is false, the user skips the explanation and
        // lands in the declaration flow at once.
        if (action.showPopup) {
            showDeclarationPopup();
        }
        else {
            openDeclarationFlow();
        }
    }

    private fun openDeclarationFlow() {
        val intent = Intent(this, KycSelfDeclarationActivity::class.java);
        startActivity(intent);
        // Success is reported as soon as the screen is started, without waiting for the user to
        // finish the declaration.
        this.completedAction(true, null);
    }

    private fun showDeclarationPopup() {
        val title = action.infoTitle ?: getString(R.string.error_needs_declaration_title);
        val message = action.infoMessage ?: getString(R.string.error_needs_declaration_message);
        // Default image, replaced below only when the action carries a non-null icon URL.
        var image = PopupImage.initS3Image(64, 64, "addressbook_icon", IconResources.png);
        action.infoIcon?.also {
            image = PopupImage.initUrlImage(64,64, it);
        }
        val appearance = ShowPopupAction.PopupAppearance();
        appearance.buttonsLayout = "Vertical"
        val buttons = mutableListOf<ShowPopupAction.PopupButton>();

        val proceedButton = ShowPopupAction.PopupButton(this.getString(R.string.proceed), ShowPopupAction.PopupButton.ButtonStyle.DEFAULT, null)
        proceedButton.onClickListener = View.OnClickListener { openDeclarationFlow() }
        buttons.add(proceedButton)

        val cancelButton = ShowPopupAction.PopupButton(this.getString(R.string.cancel), ShowPopupAction.PopupButton.ButtonStyle.CANCEL, null);
        // Cancelling still reports the action as successfully completed, with no response object.
        cancelButton.onClickListener = View.OnClickListener { this.completedAction(true, null) };
        buttons.add(cancelButton);

        this.showCustomPopup(
            DialogType.ALERT,
            title,
            message,
            image,
            null,
            false,
            appearance,
            buttons,
            null,
        );
    }
}
