package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of a row that shows one image (a dashboard image card, a document-locker photo row). */
public final class ImageHolderViews implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final ImageView imageView;
    /** Which layout the row was built from (0: the document-locker photo row). */
    public final int variant;

    public ImageHolderViews(@NonNull View root, @NonNull ImageView imageView, int variant) {
        this.root = root;
        this.imageView = imageView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
