package co.belrabex.hypersnapsdk.listeners;

/** The network-retry prompt's outcome: retry was tapped, or it was cancelled. */
public interface NetworkRetryDialogCallback {
    void onActionClick();

    void onCancel();
}
