/*
 * Wraps view operations used during transitions. Each forwards to ViewTransitionHelper under a
 * static flag that the first NoSuchMethodError turns off, after which that call does nothing for
 * every instance. On API 28, setViewFlags instead writes View's mViewFlags by reflection, looking
 * the field up once.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsApi19 extends BaseViewUtils {
    /**
     * Shared by all instances; nothing here sets these back to true once a missing method has been
     * seen.
     */
    public static boolean matrixToGlobalAvailable = true;
    public static boolean matrixToLocalAvailable = true;
    public static boolean leftTopRightBottomAvailable = true;
    public static boolean viewFlagsAvailable = true;

    public void setAnimationMatrixCompat(View view, Matrix matrix) {
        if (matrixToGlobalAvailable) {
            try {
                ViewTransitionHelper.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e2) {
                matrixToGlobalAvailable = false;
            }
        }
    }

    public void setGroupMatrix(ViewGroup viewGroup, Matrix matrix) {
        if (matrixToLocalAvailable) {
            try {
                ViewTransitionHelper.transformMatrixToLocal(viewGroup, matrix);
            } catch (NoSuchMethodError e2) {
                matrixToLocalAvailable = false;
            }
        }
    }

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (leftTopRightBottomAvailable) {
            try {
                ViewTransitionHelper.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError e2) {
                leftTopRightBottomAvailable = false;
            }
        }
    }

    public void setViewFlags(View view, int visibility) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // The lookup runs once: the fetched flag is set even when the field is missing, so
            // later calls skip getDeclaredField.
            if (!viewFlagsFieldFetched) {
                try {
                    Field declaredField = View.class.getDeclaredField("mViewFlags");
                    viewFlagsField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                viewFlagsFieldFetched = true;
            }
            Field field = viewFlagsField;
            if (field != null) {
                try {
                    // replace the visibility bits of mViewFlags
                    field.setInt(view, (field.getInt(view) & (-13)) | visibility);
                    return;
                } catch (IllegalAccessException unused2) {
                    // An access failure is ignored and the flags stay as they were.
                    return;
                }
            }
            // On API 28 the helper is never tried, even when the field was not found.
            return;
        }
        if (viewFlagsAvailable) {
            try {
                ViewTransitionHelper.setTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e2) {
                viewFlagsAvailable = false;
            }
        }
    }
}
