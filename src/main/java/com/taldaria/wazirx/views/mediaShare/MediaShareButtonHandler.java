/*
 * Completes a pending save or share when storage permission is granted, acting on whichever of the
 * attached activity's download or share buttons is selected.
 */
package com.taldaria.wazirx.views.mediaShare;

import unnamed.BasePresenter3;
import unnamed.MediaShareView;

public final class MediaShareButtonHandler extends BasePresenter3 {

    @Override
    public final void onStoragePermissionGranted() {
        if (isViewAttached()) {
            final MediaShareActivity activity = (MediaShareActivity) (MediaShareView) getView();

            // Download is checked first, so if both buttons are selected only the save runs;
            // deselecting before acting clears the pending request.
            if (activity.downloadButton.isSelected()) {
                activity.downloadButton.setSelected(false);
                activity.saveToGallery();
            } else if (activity.shareButton.isSelected()) {
                activity.shareButton.setSelected(false);
                activity.shareImage();
            }
        }
    }

    @Override
    public final void onStoragePermissionDenied() {
    }
}
