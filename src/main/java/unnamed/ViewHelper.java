/*
 * Renders text into a bitmap of a set size, and finds the ViewModel creation extras for an owner.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public abstract class ViewHelper {

  // Measures and lays out a text view with the given width and height, then renders it.
  public static Bitmap renderTextBitmap(
    Context context, String text, float textSize, int textColor, int width, int height) {
    TextViewPlus textView = new TextViewPlus(context);
    textView.setLayoutParams(
      new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
    );
    textView.setText(text);
    textView.setTextSize(textSize);
    textView.setGravity(Gravity.CENTER);
    textView.setTextColor(textColor);
    // Measuring with EXACTLY forces the view to the requested size whatever its WRAP_CONTENT
    // params say, so centering uses the full area.
    textView.measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
    );
    // The view must be laid out before draw, or it would paint with zero bounds.
    textView.layout(0, 0, width, height);

    // Draws the view into a bitmap.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    textView.draw(canvas);

    return bitmap;
  }

  /**
   * Owners without a default factory get the empty extras, so callers always receive a non-null
   * CreationExtras.
   */
  public static final androidx.lifecycle.viewmodel.CreationExtras defaultCreationExtras(androidx.lifecycle.ViewModelStoreOwner owner) {
    if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
      return ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
    }
    return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
  }

}
