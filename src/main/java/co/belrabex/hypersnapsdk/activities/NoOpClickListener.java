package co.belrabex.hypersnapsdk.activities;

import android.content.DialogInterface;

/** The close confirmation's "no": the dialog just closes. */
final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseSdkActivity.ignoreDialogClick(dialog, which);
    }
}
