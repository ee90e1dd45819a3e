/*
 * Runnable whose run calls the static HVDocsActivity$Task.clear.
 */
package co.belrabex.hypersnapsdk.activities;

public final class DocsRunnable implements Runnable {
    @Override
    public final void run() {
        HVDocsActivity$Task.clear();
    }
}
