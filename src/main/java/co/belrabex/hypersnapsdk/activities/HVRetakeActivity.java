package co.belrabex.hypersnapsdk.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.helpers.LanguageHelper;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

/**
 * The retake screen of the face capture: shows the rejected picture in the capture circle (when
 * there is one) and why it was rejected. "Retake" goes back to the capture for a new attempt
 * (RESULT_OK); back cancels the capture (RESULT_CANCEL, which the capture screen treats as the
 * user leaving).
 */
public class HVRetakeActivity extends AppCompatActivity {
    private static final String TAG = "HVRetakeActivity";
    public static final String EXTRA_IMAGE_URI = "imageUri";
    public static final String EXTRA_RETRY_MESSAGE = "retryMessage";
    public static final String EXTRA_RADIUS = "radius";
    /** The capture screen reads 20 as a cancel and 18 (with "hvError") as an error. */
    public static final int RESULT_CANCEL = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hv_activity_retake);
        HVLogUtils.d(TAG, "onCreate() called from " + getIntent().getStringExtra("callingActivity"));
        findViewById(R.id.hvRetakeBack).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.hvRetakeButton).setOnClickListener(view -> onRetakeClicked(this, view));

        String retryMessage = getIntent().getStringExtra(EXTRA_RETRY_MESSAGE);
        showRetryReasons(this, retryMessage != null && !retryMessage.isEmpty()
                ? Collections.singletonList(retryMessage) : null);

        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_URI);
        showCapturedImage(this, imagePath != null && !imagePath.isEmpty() ? new File(imagePath) : null);
    }

    /** The retake button: back to the capture for a new attempt. */
    public static void onRetakeClicked(HVRetakeActivity activity, View view) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    /** Shows why the picture was rejected, one reason a line (the default message when there is none). */
    public static void showRetryReasons(HVRetakeActivity activity, List<?> reasons) {
        TextView message = activity.findViewById(R.id.hvRetakeMessage);
        StringBuilder text = new StringBuilder();
        if (reasons != null) {
            for (Object reason : reasons) {
                if (reason == null || reason.toString().isEmpty()) continue;
                if (text.length() > 0) text.append('\n');
                text.append(reason);
            }
        }
        message.setText(text.length() > 0 ? text.toString() : LanguageHelper.FACE_NOT_PRESENT_IN_CAPTURED_IMAGE);
    }

    /** Shows the rejected picture in the capture circle, or hides the image when there is none. */
    public static void showCapturedImage(HVRetakeActivity activity, File file) {
        ImageView image = activity.findViewById(R.id.hvRetakeImage);
        Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            image.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        int radius = activity.getIntent().getIntExtra(EXTRA_RADIUS, 0);
        if (radius > 0) {
            image.setLayoutParams(new LinearLayout.LayoutParams(radius * 2, radius * 2));
        }
        image.setImageBitmap(bitmap);
        image.setClipToOutline(true);
        image.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCEL);
        finish();
    }
}
