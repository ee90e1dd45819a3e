package co.belrabex.hypersnapsdk.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.belrabex.hypersnapsdk.R;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * The document review screen: shows the captured picture; "use this photo" returns RESULT_OK, "retake"
 * (or back) returns RESULT_RETAKE to the capture screen.
 */
public class HVDocReviewActivity extends AppCompatActivity {
    private static final String TAG = "HVDocReviewActivity";
    public static final String EXTRA_IMAGE_PATH = "imageUri";
    public static final String EXTRA_ERROR = "hvError";
    public static final int RESULT_RETAKE = 19;
    public static final int RESULT_ERROR = 18;

    private ImageView imageView;
    private TextView titleView;
    private TextView hintsView;
    private File imageFile;

    /** Opens the review of the picture in [file]; the result comes back to [activity] under [requestCode]. */
    public static void startForResult(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(activity, HVDocReviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, file.getAbsolutePath());
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hv_activity_doc_review);
        imageView = findViewById(R.id.hvReviewImage);
        titleView = findViewById(R.id.hvReviewTitle);
        hintsView = findViewById(R.id.hvReviewHints);
        Button confirm = findViewById(R.id.hvReviewConfirm);
        Button retake = findViewById(R.id.hvReviewRetake);
        confirm.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, imageFile != null ? imageFile.getAbsolutePath() : null));
            finish();
        });
        retake.setOnClickListener(view -> onBackPressed());
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (path != null) {
            showImage(this, new File(path));
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_RETAKE);
        finish();
    }

    /** A result reached the review screen: it goes back to the capture screen, which ends with it. */
    public static void finishWithResult(HVDocReviewActivity activity, HVError error, HVResponse response) {
        HVLogUtils.d(TAG, "f1() called with: error = [" + error + "], response = [" + response + "]");
        Intent data = new Intent();
        if (error != null) {
            data.putExtra(EXTRA_ERROR, error);
            activity.setResult(RESULT_ERROR, data);
        } else {
            activity.setResult(RESULT_OK, data.putExtra(EXTRA_IMAGE_PATH, response != null ? response.getImageURI() : null));
        }
        activity.finish();
    }

    /** A check of the reviewed picture answered: its result and headers; the references hold the image and action. */
    public static void reviewCheckDone(HVDocReviewActivity activity, JSONObject result, AtomicReference<?> imageUri,
                          JSONObject headers, AtomicReference<?> action, HVError error) {
        Object uri = imageUri != null ? imageUri.get() : null;
        Object act = action != null ? action.get() : null;
        finishWithResult(activity, error, new HVResponse(result, headers, uri != null ? uri.toString() : null, act != null ? act.toString() : null));
    }

    /** Sets the screen's title. */
    public static void showTitle(HVDocReviewActivity activity, Spanned title) {
        if (title != null) {
            activity.titleView.setText(title);
        }
    }

    /** Shows the hints (one a line) about what makes a picture readable. */
    public static void showHints(HVDocReviewActivity activity, List<?> hints) {
        if (hints == null || hints.isEmpty()) {
            activity.hintsView.setVisibility(View.GONE);
            return;
        }
        activity.hintsView.setText(TextUtils.join("\n", hints));
        activity.hintsView.setVisibility(View.VISIBLE);
    }

    /** Shows the picture in [file]. */
    public static void showImage(HVDocReviewActivity activity, File file) {
        activity.imageFile = file;
        if (file == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            activity.imageView.setImageBitmap(bitmap);
        }
    }
}
