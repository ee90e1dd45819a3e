/*
 * Data binding for a theme selection screen with a toolbar, a scrolling list of themes, a
 * selected-theme image and a bottom next button. The constructor maps the inflated view tree into
 * ten slots by id, stores each view in a typed field and requests a first rebind. The binding has
 * no variables, so executing bindings only clears the dirty flags.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class ThemesBinding extends ViewDataBinding {

    public final ConstraintLayout bottomButtonContainer;
    public final Button nextButton;
    public final ConstraintLayout root;
    public final RoundedCornerImageView themeSelectedImage;
    public final ConstraintLayout themesContainer;
    public final RecyclerView themesList;
    public final ScrollView themesScrollContainer;
    public final Toolbar toolbar;
    public final TextViewPlus toolbarButtonClose;
    public final TextView toolbarTitle;
    public long mDirtyFlags;

    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 holds the root,
     * which is not in this table.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        //toolbar
        viewsWithIds.put(R.id.toolbar, 1);
        //toolbar_title
        viewsWithIds.put(R.id.toolbar_title, 2);
        //toolbar_button_close
        viewsWithIds.put(R.id.toolbar_button_close, 3);
        //themes_scroll_container
        viewsWithIds.put(R.id.themes_scroll_container, 4);
        //themes_container
        viewsWithIds.put(R.id.themes_container, 5);
        //theme_selected_image
        viewsWithIds.put(R.id.theme_selected_image, 6);
        //themes_list
        viewsWithIds.put(R.id.themes_list, 7);
        //bottom_button_container
        viewsWithIds.put(R.id.bottom_button_container, 8);
        //next_btn
        viewsWithIds.put(R.id.next_btn, 9);
    }

    public ThemesBinding(View view) {
        super((Object) null, view, 0);
        // 10 is the slot count: the root plus the nine ids registered above. Adding a view means
        // updating both this number and the table.
        Object[] mapedBinding = ViewDataBinding.mapBindings((androidx.databinding.DataBindingComponent) null, view, 10, null, viewsWithIds);

        this.bottomButtonContainer = (ConstraintLayout) mapedBinding[0x8];
        this.nextButton = (Button) mapedBinding[9];
        this.root = (ConstraintLayout) mapedBinding[0x0];
        this.themeSelectedImage = (RoundedCornerImageView) mapedBinding[6];
        this.themesContainer = (ConstraintLayout) mapedBinding[5];
        this.themesList = (RecyclerView) mapedBinding[7];
        this.themesScrollContainer = (ScrollView) mapedBinding[4];
        this.toolbar = (Toolbar) mapedBinding[1];
        this.toolbarButtonClose = (TextViewPlus) mapedBinding[3];
        this.toolbarTitle = (TextView) mapedBinding[2];

        // -1 sets every dirty bit while the fields are being filled.
        this.mDirtyFlags = -1;
        // Clears the tag left on the root by inflation before setRootTag associates this binding
        // with the view.
        this.root.setTag(null);

        setRootTag(view);

        // Narrowed to 1 under the lock before requestRebind(), so b() reports pending work.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to copy into views. Resetting to 0 marks the bindings
        // as applied, so hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single dirty bit and requesting a rebind schedules executeBindings,
            // which clears the bit again.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports the variable id as unhandled; since none are declared, this
        // holds for every id.
        return false;
    }
}
