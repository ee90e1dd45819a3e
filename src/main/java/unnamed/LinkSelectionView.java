/*
 * Inflates a view with a links list, a toolbar title and a done button. It binds the given links
 * to a vertical RecyclerView through MetadataLinkAdapter and passes done taps to the listener. The
 * constructor looks up each required child in turn and fails with the resource name of the first
 * one that is missing. The overlay callbacks restyle colours and text on show and reset the done
 * label on hide; both use the binding set in the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;

import java.util.List;

public final class LinkSelectionView extends LoadingOverlayLayout {
    public final List links;

    /**
     * May be null, in which case a done tap does nothing.
     */
    public final MetadataLinkListener listener;

    public final LinkSelectionBinding binding;

    public LinkSelectionView(Context context, String title, List links, MetadataLinkListener listener) {
        super(context);
        this.links = links;
        this.listener = listener;
        MetadataLinkAdapter moengageLinkAdapter = new MetadataLinkAdapter(this, links);
        // Inflated without attaching, so that its root can serve as the binding root, and then
        // added as this view's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_link_selection, this, false);
        addView(view);
        // Id of the view that is checked next; reported if it is missing
        int missingId = R.id.links_list;
        RecyclerView linksList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.links_list);
        if (linksList != null) {
            // Each successful lookup moves missingId on to the next required view, so the error
            // names the first view that is absent.
            missingId = R.id.toolbar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.toolbar) != null) {
                missingId = R.id.toolbar_done;
                TextView doneButton = (TextView) ViewFinder.findChildViewById(view, R.id.toolbar_done);
                if (doneButton != null) {
                    missingId = R.id.toolbar_title;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.toolbar_title);
                    if (titleText != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new LinkSelectionBinding(root, linksList, doneButton, titleText);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        getBinding().linksList.setLayoutManager(linearLayoutManager);
                        getBinding().linksList.setAdapter(moengageLinkAdapter);
                        getBinding().titleText.setText(title);
                        getBinding().doneButton.setOnClickListener(v -> { if (listener != null) listener.doneClicked(); });
                        getBinding().doneButton.setOnTouchListener(new PressScaleTouchListener());
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is missing.
        ErrorReporter.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    private final LinkSelectionBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onOverlayShow() {
        // Colours are theme attributes resolved against the current context, so they follow the
        // active theme.
        getBinding().root.setBackgroundColor(BackgroundStyler.resolveColor(getContext(), R.attr.colorBackgroundWhite));
        BackgroundStyler.applyBackgroundColor(getBinding().linksList, R.attr.colorBackgroundWhite);
        getBinding().titleText.setTextColor(BackgroundStyler.resolveColor(getContext(), R.attr.main_text_primary));
        getBinding().doneButton.setTextColor(BackgroundStyler.resolveColor(getContext(), R.attr.main_text_primary));
        getBinding().titleText.setTextAppearance(R.style.heading_6_semi_bold);
        getBinding().doneButton.setTextAppearance(R.style.large_regular);
    }

    @Override
    public final void onOverlayHide() {
        getBinding().doneButton.setText(R.string.done);
    }
}
