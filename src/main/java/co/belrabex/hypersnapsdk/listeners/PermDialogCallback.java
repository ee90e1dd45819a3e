package co.belrabex.hypersnapsdk.listeners;

/** The camera-permission prompt's outcome: its button was tapped, or it was cancelled. */
public interface PermDialogCallback {
    void onActionClick();

    void onCancel();
}
