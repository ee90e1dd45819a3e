/*
 * Shows a full-screen camera preview that looks only for QR codes and hands the text of a found
 * code to a result task. onCreate binds the views and builds the detector, tracker processor and
 * camera source. onResume attaches that source to mPreview and starts it, onPause stops the
 * preview, and onDestroy releases the detector, so the detector lasts across pause and resume
 * while the camera does not. showScanResult recolors the preview mask and runs ScanResultTask 200
 * ms later on a timer thread. The flash button switches the torch of whichever camera source the
 * preview currently holds.
 */
package com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr;

import unnamed.ThemeUtils;
import unnamed.ServiceLocator;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.utilities.camera.CameraSourcePreview;
import com.taldaria.wazirx.utilities.camera.GraphicOverlay;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.BaseView2;
import androidx.core.content.ContextCompat;
import unnamed.ColorUtils;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import unnamed.Failures;
import unnamed.FrameProcessingRunnable;
import unnamed.GraphicBoundsOverlay;
import unnamed.GraphicTracker;
import unnamed.Presenter2;
import unnamed.CameraSource;
import unnamed.SimplePresenter;
import unnamed.ScanResultTask;
import unnamed.BackgroundStyler;

public class ScanQRActivity extends BaseActivity {

    @BindView(R.id.root_view)
    protected View rootView;

    @BindView(R.id.toolbar)
    protected Toolbar toolBar;

    @BindView(R.id.toolbar_title)
    protected TextView title;

    @BindView(R.id.toolbar_button_back)
    protected TextViewPlus backButton;

    @BindView(R.id.flash_toggle_btn)
    protected TextViewPlus flashToggleButton;

    @BindView(R.id.camera_preview)
    protected CameraSourcePreview mPreview;

    @BindView(R.id.graphic_overlay)
    protected GraphicOverlay<GraphicBoundsOverlay> mGraphicOverlay;

    /**
     * Built in onCreate and handed to mPreview in onResume; it stays null if createCameraSource
     * reaches its failure branch, and onResume checks for that.
     */
    public CameraSource cameraSource = null;

    /**
     * Torch state shown on the flash button; createCameraSource also reads it to pick the starting
     * flash mode.
     */
    public boolean flashOn = false;

    private BarcodeDetector barcodeDetector;

    @Override
    public final Presenter2 createPresenter(Bundle intent) {
        return new SimplePresenter();
    }

    @OnClick(R.id.toolbar_button_back)
    public void backClicked() {
        finish();
    }

    @OnClick(R.id.flash_toggle_btn)
    public void flashToggleClicked() {
        // The preview gets its camera source only in onResume, so before that a tap does nothing
        // and flashOn keeps its value.
        if (mPreview.cameraSource == null) {
            return;
        }
        if (flashOn) {
            mPreview.cameraSource.setFlashMode("off");
            flashToggleButton.setText(getString(R.string.scan_qr_flash_off));
        } else {
            mPreview.cameraSource.setFlashMode("torch");
            flashToggleButton.setText(getString(R.string.scan_qr_flash_on));
        }
        // Flipped only after the mode and label are applied, so the flag always matches the mode
        // last sent to the camera.
        flashOn = !flashOn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        createCameraSource();
    }

    /**
     * Builds the QR detector with its tracker processor and the camera source feeding it.
     */
    public final void createCameraSource() {
        Context context = getApplicationContext();

        // Limited to QR_CODE, so other barcode formats in view are not reported.
        BarcodeDetector.Builder detectorOptions = new BarcodeDetector.Builder(context).setBarcodeFormats(Barcode.QR_CODE);
        BarcodeDetector detectorAdapter = detectorOptions.build();
        barcodeDetector = detectorAdapter;

        // The tracker draws onto mGraphicOverlay and reports back to this activity through screen.
        GraphicTracker trackerFactory = new GraphicTracker();
        trackerFactory.overlay = mGraphicOverlay;
        trackerFactory.screen = this;
        // A code's tracker survives up to three frames without a detection before it counts as
        // lost, so a brief miss does not drop its overlay graphic.
        MultiProcessor<Barcode> multiProcessor = new MultiProcessor.Builder<>(trackerFactory)
                .setMaxGapFrames(3)
                .build();

        // Swap in the new processor: the detector releases the previous one, whose trackers
        // remove their graphics.
        detectorAdapter.setProcessor(multiProcessor);

        if (!detectorAdapter.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            registerReceiver(null, lowstorageFilter);
        }

        Context sourceContext = getApplicationContext();
        CameraSource source = new CameraSource();
        // Every setting is applied only when a context exists; otherwise control falls to
        // Failures.illegalArgument and cameraSource is never assigned.
        if (sourceContext != null) {
            source.context = sourceContext;
            // Asks for a 1600 x 1024 preview at 15 frames per second with continuous autofocus.
            source.requestedPreviewWidth = 1600;
            source.requestedPreviewHeight = 1024;
            source.requestedFps = 15.0F;
            source.focusMode = "continuous-picture";
            // On first creation flashOn is false, so the flash mode is null and the camera keeps
            // its default.
            source.flashMode = flashOn ? "torch" : null;
            // Ties the source to this detector, so frames from this camera go to the QR detector
            // and on to multiProcessor.
            source.frameProcessor = new FrameProcessingRunnable(source, detectorAdapter);
            cameraSource = source;
            return;
        }
        Failures.illegalArgument("No context supplied.");
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Starts only when a camera source exists and camera permission is granted; without
            // either, nothing is started.
            if (cameraSource != null && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                CameraSource source = cameraSource;
                // Attach the overlay and camera source, then start the preview.
                mPreview.graphicOverlay = mGraphicOverlay;
                if (source == null) {
                    mPreview.stop();
                }
                mPreview.cameraSource = source;
                if (source != null) {
                    // The start is marked as requested before startIfReady is called.
                    mPreview.startRequested = true;
                    mPreview.startIfReady();
                }
            }
        } catch (IOException e) {
            // A failed camera start is only printed, leaving the screen without a live preview.
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // mPreview can be null once the view binding's unbind has cleared it.
        if (mPreview != null) {
            mPreview.stop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released here and not in onPause, so the same detector serves again after the preview
        // restarts.
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final BaseView2 getViewInterface() {
        return this;
    }

    @Override
    public final void updateAppearance() {
        super.updateAppearance();

        title.setTextColor(BackgroundStyler.resolveThemeColor(title.getContext(), R.attr.colorTextPrimary));
        backButton.setTextColor(BackgroundStyler.resolveThemeColor(backButton.getContext(), R.attr.colorTextPrimary));
        flashToggleButton.setTextColor(
                ThemeUtils.resolveThemeColor(title.getContext(), R.attr.colorTextPrimary));
        toolBar.setBackgroundColor(ThemeUtils.resolveThemeColor(toolBar.getContext(), R.attr.colorPrimary));
        rootView.setBackgroundColor(ThemeUtils.resolveThemeColor(toolBar.getContext(),
                R.attr.main_navigation_bg));

        title.setTextAppearance(title.getContext(), R.style.heading_5_bold);
        flashToggleButton.setTextAppearance(flashToggleButton.getContext(), R.style.large_regular);
    }

    @Override
    public final void updateTextAppearance() {
        super.updateTextAppearance();
        title.setText(R.string.scan_qr_title);
    }

    public final void showScanResult(Barcode scanResult) {
        // The casts expect a SimplePresenter whose view is this ScanQRActivity, as createPresenter
        // and getViewInterface provide.
        Presenter2 presenter = (SimplePresenter) getPresenter();
        String externalAddress = scanResult.rawValue;
        ScanQRActivity activity = (ScanQRActivity) presenter.getView();
        Resources.Theme theme = activity.getTheme();
        // Recolors the preview mask border with the color resolved from the buy attribute of the
        // current theme.
        activity.mPreview.setMaskBorderColor(ColorUtils.resolveColor(theme,
                ServiceLocator.getInstance().themeResId, new int[]{R.attr.buy}, 0, 0));
        // A new Timer runs the result task once, 200 ms later, on the timer's own thread; the
        // finally block cancels the timer so its thread ends even if the task throws.
        final Timer timer = new Timer();
        final ScanResultTask resultTask = new ScanResultTask(activity, externalAddress);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    resultTask.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 200L);
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.activity_scan_qr_code;
    }
}
