/*
 * Data binding for the PDF viewer screen: the constructor reads the bound views into the toolbar,
 * back button, title, container and PDFView fields, then marks itself dirty and requests a rebind.
 * dirtyFlags is only read and written under this object's lock, so hasPendingBindings stays true
 * until clearDirtyFlags resets it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class PdfViewBinding extends BaseDataBinding {
    public final PDFView pdfView;
    public final ConstraintLayout pdfViewContainer;
    public final Toolbar toolbar;
    public final TextViewPlus toolbarButtonBack;
    public final TextView toolbarTitle;
    public long dirtyFlags;

    public PdfViewBinding(View view) {
        super(view, null, 0);
        // The array has six slots, and indices 1 to 5 follow the id table below.
        final Object[] views = BaseDataBinding.mapBindings(view, 6, VIEWS_WITH_IDS);
        pdfView = (PDFView) views[5];
        RelativeLayout pdfViewFrame = (RelativeLayout) views[4];
        pdfViewContainer = (ConstraintLayout) views[0];
        toolbar = (Toolbar) views[1];
        toolbarButtonBack = (TextViewPlus) views[2];
        toolbarTitle = (TextView) views[3];
        dirtyFlags = -1L;
        pdfViewContainer.setTag((Object) null);
        setRootTag(view);
        // Setting the flag before requestRebind ensures the first bind sees pending work.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Maps each view id to its slot in the array returned by mapBindings.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar_button_back, 2);
        VIEWS_WITH_IDS.put(R.id.toolbar_title, 3);
        VIEWS_WITH_IDS.put(R.id.pdf_view_container, 4);
        VIEWS_WITH_IDS.put(R.id.pdf_view, 5);
    }
}
