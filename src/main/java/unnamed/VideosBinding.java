/*
 * Typed holder for the videos screen layout. The constructor looks up each child view by id once
 * and keeps it in a public final field, and both inflate methods and bind end in that constructor.
 * The ViewDataBinding overrides below report no pending work and accept no variables.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_videos. */
public class VideosBinding extends ViewDataBinding {
    /**
     * This is whatever view was passed in, which bind lets a caller choose.
     */
    public final android.view.View rootLayout;
    public final FragmentBinding containerBinding;
    public final com.taldaria.wazirx.views.custom.TextViewPlus infoButton;
    public final androidx.recyclerview.widget.RecyclerView videoCardsList;
    public final android.widget.ImageView videosIcon;
    public final android.widget.TextView videosSubtitle;
    public final android.widget.TextView videosTitle;

    public VideosBinding(@NonNull View root) {
        super(null, root, 0);
        this.rootLayout = root;
        // The container is an included layout, so its view is wrapped in its own binding.
        // containerBinding is null when that id is absent.
        View containerBindingView = root.findViewById(R.id.container);
        this.containerBinding = containerBindingView != null ? FragmentBinding.bind(containerBindingView) : null;
        // findViewById returns null for an id it cannot find, and nothing here checks these
        // fields, so a missing view surfaces only when its field is used.
        this.infoButton = root.findViewById(R.id.videos_info_button);
        this.videoCardsList = root.findViewById(R.id.video_cards_list);
        this.videosIcon = root.findViewById(R.id.videos_icon);
        this.videosSubtitle = root.findViewById(R.id.videos_subtitle);
        this.videosTitle = root.findViewById(R.id.videos_title);
    }

    @NonNull
    public static VideosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and then added by hand. With attachToParent true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VideosBinding(root);
    }

    @NonNull
    public static VideosBinding bind(@NonNull View view) {
        return new VideosBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False because executeBindings has nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, meaning that no variable was set.
        return false;
    }
}
