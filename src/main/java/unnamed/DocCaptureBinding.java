/*
 * Binds layout activity_doc_capture and its three included sections through id lookups, with no
 * layout variables. The constructor finds the top-level views and passes each include's root to a
 * nested holder class, which finds that section's own views. inflate and bind both end in that
 * constructor. Nothing observable is bound, so the data-binding hooks all report no pending work
 * and accept no variable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_doc_capture. */
public class DocCaptureBinding extends ViewDataBinding {
    public final ContentLayoutBinding contentLayout;
    public final HeaderLayoutBinding headerLayout;
    public final LayoutLoadImageFlowBinding layoutLoadImageFlow;
    public final android.view.View rootLayout;
    public final android.view.View surfaceView;
    public final android.widget.LinearLayout tabContainer;

    /**
     * Nothing here checks the lookups: an id absent from the layout leaves its field null. A
     * missing include root is the exception, because the nested constructor calls findViewById on
     * it and throws NullPointerException. The zero passed to the superclass is the count of
     * observed fields, in line with onFieldChange never reporting a change.
     */
    public DocCaptureBinding(@NonNull View root) {
        super(null, root, 0);
        this.contentLayout = new ContentLayoutBinding(root.findViewById(R.id.content_layout));
        this.headerLayout = new HeaderLayoutBinding(root.findViewById(R.id.header_layout));
        this.layoutLoadImageFlow = new LayoutLoadImageFlowBinding(root.findViewById(R.id.layout_load_image_flow));
        this.rootLayout = root;
        this.surfaceView = root.findViewById(R.id.surface_view);
        this.tabContainer = root.findViewById(R.id.tab_container);
    }

    @NonNull
    public static DocCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DocCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and then added to parent when asked, so parent's layout
        // params still apply; attachToParent true with a null parent throws NullPointerException.
        // The one-argument inflate passes a null parent and false, so the root gets no parent
        // layout params.
        View root = inflater.inflate(R.layout.activity_doc_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DocCaptureBinding(root);
    }

    @NonNull
    public static DocCaptureBinding bind(@NonNull View view) {
        return new DocCaptureBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false tells the data-binding framework that this layout does not use the variable
     * id, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    /** The views of layout_load_image_flow: the document's sample images and the guideline and gallery buttons. */
    public static final class LayoutLoadImageFlowBinding {
        @NonNull
        public final View root;
        public final android.widget.TextView btnBrowseGallery;
        public final android.widget.TextView btnShowGuidelines;
        public final android.widget.ImageView documentBackImageIV;
        public final android.widget.ImageView documentFaceImageIV;
        public final android.widget.ImageView documentFrontImageIV;
        public final android.widget.LinearLayout documentImagesIV;
        public final android.widget.TextView txtDocumentTitle;

        /**
         * Any of these lookups gives null if the included layout lacks that id, so callers cannot
         * assume the image and button fields are set.
         */
        LayoutLoadImageFlowBinding(@NonNull View root) {
            this.root = root;
            this.btnBrowseGallery = root.findViewById(R.id.btn_browse_gallery);
            this.btnShowGuidelines = root.findViewById(R.id.btn_show_guidelines);
            this.documentBackImageIV = root.findViewById(R.id.document_back_image_iv);
            this.documentFaceImageIV = root.findViewById(R.id.document_face_image_iv);
            this.documentFrontImageIV = root.findViewById(R.id.document_front_image_iv);
            this.documentImagesIV = root.findViewById(R.id.document_images_iv);
            this.txtDocumentTitle = root.findViewById(R.id.txt_document_title);
        }
    }

    /** The views of the included content_layout. */
    public static final class ContentLayoutBinding {
        @NonNull
        public final View root;
        public final android.view.View bottomContainer;
        public final android.widget.TextView buyTitle;
        public final android.widget.TextView buyValue;
        public final android.widget.TextView headerText;
        public final android.widget.TextView invalidLeftText;
        public final android.widget.TextView invalidRightText;
        public final android.widget.TextView nextButton;
        public final android.widget.TextView sellTitle;
        public final android.widget.TextView sellValue;
        public final android.widget.TextView uploadButton;
        public final android.widget.TextView validBottomText;
        public final android.widget.TextView validTopText;

        /**
         * The twelve lookups search this include's root rather than the whole screen, so an id
         * reused elsewhere in the activity resolves to the view inside content_layout.
         */
        ContentLayoutBinding(@NonNull View root) {
            this.root = root;
            this.bottomContainer = root.findViewById(R.id.bottom_container);
            this.buyTitle = root.findViewById(R.id.buy_title);
            this.buyValue = root.findViewById(R.id.buy_value);
            this.headerText = root.findViewById(R.id.header_text);
            this.invalidLeftText = root.findViewById(R.id.invalid_left_text);
            this.invalidRightText = root.findViewById(R.id.invalid_right_text);
            this.nextButton = root.findViewById(R.id.next_button);
            this.sellTitle = root.findViewById(R.id.sell_title);
            this.sellValue = root.findViewById(R.id.sell_value);
            this.uploadButton = root.findViewById(R.id.upload_button);
            this.validBottomText = root.findViewById(R.id.valid_bottom_text);
            this.validTopText = root.findViewById(R.id.valid_top_text);
        }
    }

    /** The views of the included header_layout. */
    public static final class HeaderLayoutBinding {
        @NonNull
        public final View root;
        public final android.widget.TextView actionText;
        public final ToolbarBinding helpLayout;
        public final android.widget.TextView titleText;
        public final android.view.View toolbar;

        HeaderLayoutBinding(@NonNull View root) {
            this.root = root;
            this.actionText = root.findViewById(R.id.action_text);
            // Whatever findViewById returns for help_layout, null included, is handed straight to
            // ToolbarBinding.bind.
            this.helpLayout = ToolbarBinding.bind(root.findViewById(R.id.help_layout));
            this.titleText = root.findViewById(R.id.title_text);
            this.toolbar = root.findViewById(R.id.toolbar);
        }
    }
}
