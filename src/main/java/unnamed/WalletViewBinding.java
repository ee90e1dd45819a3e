/*
 * Gives direct, non-null references to the sixteen child views of the wallet list settings layout,
 * plus its root. inflate creates the layout detached, attaches it on request and hands it to bind.
 * bind checks each ID in alphabetical order of the ID names and constructs the binding only when
 * all sixteen are present; otherwise it throws, naming the first one missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.WalletBalanceView;

import com.taldaria.wazirx.R;

/** The wallet list view settings sheet: toolbar (title, done), the simple and detailed previews (container, wallet view, label, note, check, separator) and the PnL footer note. */
public final class WalletViewBinding implements ViewBinding {
    /**
     * The inflated view itself, cast to ConstraintLayout in bind.
     */
    public final ConstraintLayout root;
    public final TextView pnlConfigFooterLabel;
    public final TextViewPlus previewCheckDetailed;
    public final TextViewPlus previewCheckSimple;
    public final ConstraintLayout previewContainerDetailed;
    public final ConstraintLayout previewContainerSimple;
    public final TextView previewLabelDetailed;
    public final TextView previewLabelSimple;
    public final TextView previewNoteDetailed;
    public final TextView previewNoteSimple;
    public final View previewSeparatorDetailed;
    public final View previewSeparatorSimple;
    /**
     * The toolbar and its two TextViewPlus children are checked as three separate lookups, and all
     * three must be present.
     */
    public final Toolbar toolbar;
    public final TextViewPlus toolbarDone;
    public final TextViewPlus toolbarTitle;
    /**
     * Both previews use the same WalletBalanceView type as the rows in WalletItemBinding.
     */
    public final WalletBalanceView walletViewDetailed;
    public final WalletBalanceView walletViewSimple;

    /**
     * The constructor does no checks; only bind guarantees that every argument is non-null. After
     * root, the arguments follow the field order, which is alphabetical by name, and several share
     * a type, so swapping two TextViews or two Views would still compile.
     */
    public WalletViewBinding(ConstraintLayout root, TextView pnlConfigFooterLabel, TextViewPlus previewCheckDetailed, TextViewPlus previewCheckSimple, ConstraintLayout previewContainerDetailed, ConstraintLayout previewContainerSimple, TextView previewLabelDetailed, TextView previewLabelSimple, TextView previewNoteDetailed, TextView previewNoteSimple, View previewSeparatorDetailed, View previewSeparatorSimple, Toolbar toolbar, TextViewPlus toolbarDone, TextViewPlus toolbarTitle, WalletBalanceView walletViewDetailed, WalletBalanceView walletViewSimple) {
        this.root = root;
        this.pnlConfigFooterLabel = pnlConfigFooterLabel;
        this.previewCheckDetailed = previewCheckDetailed;
        this.previewCheckSimple = previewCheckSimple;
        this.previewContainerDetailed = previewContainerDetailed;
        this.previewContainerSimple = previewContainerSimple;
        this.previewLabelDetailed = previewLabelDetailed;
        this.previewLabelSimple = previewLabelSimple;
        this.previewNoteDetailed = previewNoteDetailed;
        this.previewNoteSimple = previewNoteSimple;
        this.previewSeparatorDetailed = previewSeparatorDetailed;
        this.previewSeparatorSimple = previewSeparatorSimple;
        this.toolbar = toolbar;
        this.toolbarDone = toolbarDone;
        this.toolbarTitle = toolbarTitle;
        this.walletViewDetailed = walletViewDetailed;
        this.walletViewSimple = walletViewSimple;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The two-argument form never attaches.
     */
    public static WalletViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static WalletViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view stays the sheet's root, not the parent;
        // attaching is done by hand below.
        View view = inflater.inflate(R.layout.view_wallet_list_config, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static WalletViewBinding bind(View view) {
        // Each step stores its ID in id before the lookup. On the first null the nesting falls
        // through to the throw with that id still set, so a layout missing only toolbar_done
        // reports that name, and the views after it are never searched.
        int id = R.id.pnl_config_footer_label;
        TextView pnlConfigFooterLabel = view.findViewById(id);
        if (pnlConfigFooterLabel != null) {
            id = R.id.preview_check_detailed;
            TextViewPlus previewCheckDetailed = view.findViewById(id);
            if (previewCheckDetailed != null) {
                id = R.id.preview_check_simple;
                TextViewPlus previewCheckSimple = view.findViewById(id);
                if (previewCheckSimple != null) {
                    id = R.id.preview_container_detailed;
                    ConstraintLayout previewContainerDetailed = view.findViewById(id);
                    if (previewContainerDetailed != null) {
                        id = R.id.preview_container_simple;
                        ConstraintLayout previewContainerSimple = view.findViewById(id);
                        if (previewContainerSimple != null) {
                            id = R.id.preview_label_detailed;
                            TextView previewLabelDetailed = view.findViewById(id);
                            if (previewLabelDetailed != null) {
                                id = R.id.preview_label_simple;
                                TextView previewLabelSimple = view.findViewById(id);
                                if (previewLabelSimple != null) {
                                    id = R.id.preview_note_detailed;
                                    TextView previewNoteDetailed = view.findViewById(id);
                                    if (previewNoteDetailed != null) {
                                        id = R.id.preview_note_simple;
                                        TextView previewNoteSimple = view.findViewById(id);
                                        if (previewNoteSimple != null) {
                                            id = R.id.preview_separator_detailed;
                                            View previewSeparatorDetailed = view.findViewById(id);
                                            if (previewSeparatorDetailed != null) {
                                                id = R.id.preview_separator_simple;
                                                View previewSeparatorSimple = view.findViewById(id);
                                                if (previewSeparatorSimple != null) {
                                                    // R.id.toolbar is checked before toolbar_done and
                                                    // toolbar_title, but those two are searched from the
                                                    // sheet's root, not from inside the toolbar.
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = view.findViewById(id);
                                                    if (toolbar != null) {
                                                        id = R.id.toolbar_done;
                                                        TextViewPlus toolbarDone = view.findViewById(id);
                                                        if (toolbarDone != null) {
                                                            id = R.id.toolbar_title;
                                                            TextViewPlus toolbarTitle = view.findViewById(id);
                                                            if (toolbarTitle != null) {
                                                                id = R.id.wallet_view_detailed;
                                                                WalletBalanceView walletViewDetailed = view.findViewById(id);
                                                                if (walletViewDetailed != null) {
                                                                    id = R.id.wallet_view_simple;
                                                                    WalletBalanceView walletViewSimple = view.findViewById(id);
                                                                    if (walletViewSimple != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the cast requires the layout's root to be a
                                                                        // ConstraintLayout.
                                                                        return new WalletViewBinding((ConstraintLayout) view, pnlConfigFooterLabel, previewCheckDetailed, previewCheckSimple, previewContainerDetailed, previewContainerSimple, previewLabelDetailed, previewLabelSimple, previewNoteDetailed, previewNoteSimple, previewSeparatorDetailed, previewSeparatorSimple, toolbar, toolbarDone, toolbarTitle, walletViewDetailed, walletViewSimple);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the ID that failed.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
