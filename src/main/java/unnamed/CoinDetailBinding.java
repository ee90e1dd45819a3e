/*
 * Binds a coin detail screen's layout to typed view fields. A static table maps each view id to a
 * slot, and mapBindings fills a 60-slot array from the inflated view. The private constructor then
 * casts each slot into the parent's fields. A single dirty flag, read and written under the
 * instance lock, tracks whether a rebind is still owed: the constructor and invalidateAll set it
 * and request a rebind, and clearDirtyFlags resets it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class CoinDetailBinding extends OrderRowBinding {
    /**
     * Maps view ids to array slots 1 to 59; slot 0 has no id entry here and is the one passed as
     * the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only zero means nothing is pending; any other value, including the initial -1, counts as
     * dirty.
     */
    public long mDirtyFlags;

    public CoinDetailBinding(View view) {
        // The 60 is the highest slot index in sViewsWithIds plus one, so every mapped id has a
        // place in the array.
        this(view, mapBindings(null, view, 60, null, sViewsWithIds));
    }

    private CoinDetailBinding(View view, Object[] objArrApplyBindings) {
        // Each slot is cast to the type its view has in the layout, so if a view changes type
        // there, this constructor throws ClassCastException. For example, about_container is
        // mapped to 25, and slot 25 becomes the first argument as a ConstraintLayout.
        super(view, (ConstraintLayout) objArrApplyBindings[25], (ConstraintLayout) objArrApplyBindings[27], (TextView) objArrApplyBindings[26], (TextView) objArrApplyBindings[29], (TextView) objArrApplyBindings[28], (FrameLayout) objArrApplyBindings[2], (ConstraintLayout) objArrApplyBindings[45], (ConstraintLayout) objArrApplyBindings[47], (ConstraintLayout) objArrApplyBindings[54], (TextViewPlus) objArrApplyBindings[56], (TextView) objArrApplyBindings[55], (TextView) objArrApplyBindings[46], (ConstraintLayout) objArrApplyBindings[57], (TextViewPlus) objArrApplyBindings[59], (TextView) objArrApplyBindings[58], (ConstraintLayout) objArrApplyBindings[48], (TextViewPlus) objArrApplyBindings[50], (TextView) objArrApplyBindings[49], (ConstraintLayout) objArrApplyBindings[51], (TextViewPlus) objArrApplyBindings[53], (TextView) objArrApplyBindings[52], (ConstraintLayout) objArrApplyBindings[0], (ConstraintLayout) objArrApplyBindings[1], (ConstraintLayout) objArrApplyBindings[32], (ConstraintLayout) objArrApplyBindings[36], (ImageView) objArrApplyBindings[37], (TextViewPlus) objArrApplyBindings[38], (ConstraintLayout) objArrApplyBindings[30], (ConstraintLayout) objArrApplyBindings[42], (ImageView) objArrApplyBindings[43], (TextViewPlus) objArrApplyBindings[44], (TextView) objArrApplyBindings[31], (ConstraintLayout) objArrApplyBindings[39], (ImageView) objArrApplyBindings[40], (TextViewPlus) objArrApplyBindings[41], (ConstraintLayout) objArrApplyBindings[33], (ImageView) objArrApplyBindings[34], (TextViewPlus) objArrApplyBindings[35], (ConstraintLayout) objArrApplyBindings[10], (TextView) objArrApplyBindings[11], (TextViewPlus) objArrApplyBindings[12], (ConstraintLayout) objArrApplyBindings[3], (ConstraintLayout) objArrApplyBindings[6], (TextViewPlus) objArrApplyBindings[5], (TextView) objArrApplyBindings[4], (ConstraintLayout) objArrApplyBindings[7], (TextView) objArrApplyBindings[8], (TextViewPlus) objArrApplyBindings[9], (ConstraintLayout) objArrApplyBindings[13], (TextView) objArrApplyBindings[14], (TextViewPlus) objArrApplyBindings[15], (ConstraintLayout) objArrApplyBindings[22], (TextView) objArrApplyBindings[23], (TextViewPlus) objArrApplyBindings[24], (ConstraintLayout) objArrApplyBindings[16], (TextView) objArrApplyBindings[17], (TextViewPlus) objArrApplyBindings[18], (ConstraintLayout) objArrApplyBindings[19], (TextView) objArrApplyBindings[20], (TextViewPlus) objArrApplyBindings[21]);
        this.mDirtyFlags = -1L;
        // Clears the root layout's tag, and setRootTag then ties the inflated view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Setting the flag before requestRebind makes hasPendingBindings report true for the first
        // binding pass.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind is called outside the lock, after the flag write has finished.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock pairs with the writes in the constructor, clearDirtyFlags and invalidateAll, so
        // a flag change made on another thread is seen here.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resetting to zero makes hasPendingBindings return false until invalidateAll sets the flag
     * again.
     */
    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Forces a full rebind: the flag goes back to 1 and a rebind is requested even if one was
     * already pending.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        // Runs once at class load, so the table is complete before any constructor call reads it
        // through mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.scrollView_container, 1);
        // Written with the fully qualified R class, which is the same class as the imported R.
        sparseIntArray.put(com.taldaria.wazirx.R.id.layout, 2);
        sparseIntArray.put(R.id.stats_container, 3);
        sparseIntArray.put(R.id.stats_label, 4);
        sparseIntArray.put(R.id.stats_info_button, 5);
        sparseIntArray.put(R.id.stats_details, 6);
        sparseIntArray.put(R.id.stats_market_cap_container, 7);
        sparseIntArray.put(R.id.stats_market_cap_label, 8);
        sparseIntArray.put(R.id.stats_market_cap_value, 9);
        sparseIntArray.put(R.id.stats_circulating_container, 10);
        sparseIntArray.put(R.id.stats_circulating_label, 11);
        sparseIntArray.put(R.id.stats_circulating_value, 12);
        sparseIntArray.put(R.id.stats_max_supply_container, 13);
        sparseIntArray.put(R.id.stats_max_supply_label, 14);
        sparseIntArray.put(R.id.stats_max_supply_value, 15);
        sparseIntArray.put(R.id.stats_total_supply_container, 16);
        sparseIntArray.put(R.id.stats_total_supply_label, 17);
        sparseIntArray.put(R.id.stats_total_supply_value, 18);
        sparseIntArray.put(R.id.stats_year_container, 19);
        sparseIntArray.put(R.id.stats_year_label, 20);
        sparseIntArray.put(R.id.stats_year_value, 21);
        sparseIntArray.put(R.id.stats_popularity_container, 22);
        sparseIntArray.put(R.id.stats_popularity_label, 23);
        sparseIntArray.put(R.id.stats_popularity_value, 24);
        // The slot numbers do not follow the order of the constructor's arguments, because the
        // constructor picks each slot by number, so renumbering an entry here means changing the
        // matching index there too.
        sparseIntArray.put(R.id.about_container, 25);
        sparseIntArray.put(R.id.about_label, 26);
        sparseIntArray.put(R.id.about_details, 27);
        sparseIntArray.put(R.id.about_text, 28);
        sparseIntArray.put(R.id.about_read_more, 29);
        sparseIntArray.put(R.id.socials_container, 30);
        sparseIntArray.put(R.id.socials_label, 31);
        sparseIntArray.put(R.id.social_details, 32);
        sparseIntArray.put(R.id.socials_twitter_container, 33);
        sparseIntArray.put(R.id.socials_twitter_icon, 34);
        sparseIntArray.put(R.id.socials_twitter_label, 35);
        sparseIntArray.put(R.id.socials_chat_container, 36);
        sparseIntArray.put(R.id.socials_chat_icon, 37);
        sparseIntArray.put(R.id.socials_chat_label, 38);
        sparseIntArray.put(R.id.socials_redit_container, 39);
        sparseIntArray.put(R.id.socials_redit_icon, 40);
        sparseIntArray.put(R.id.socials_redit_label, 41);
        sparseIntArray.put(R.id.socials_facebook_container, 42);
        sparseIntArray.put(R.id.socials_facebook_icon, 43);
        sparseIntArray.put(R.id.socials_facebook_label, 44);
        sparseIntArray.put(R.id.links_container, 45);
        sparseIntArray.put(R.id.links_label, 46);
        sparseIntArray.put(R.id.links_details, 47);
        sparseIntArray.put(R.id.links_website_container, 48);
        sparseIntArray.put(R.id.links_website_label, 49);
        sparseIntArray.put(R.id.links_website_icon, 50);
        sparseIntArray.put(R.id.links_whitepaper_container, 51);
        sparseIntArray.put(R.id.links_whitepaper_label, 52);
        sparseIntArray.put(R.id.links_whitepaper_icon, 53);
        sparseIntArray.put(R.id.links_explorer_container, 54);
        sparseIntArray.put(R.id.links_explorer_label, 55);
        sparseIntArray.put(R.id.links_explorer_icon, 56);
        sparseIntArray.put(R.id.links_sourcecode_container, 57);
        sparseIntArray.put(R.id.links_sourcecode_label, 58);
        sparseIntArray.put(R.id.links_sourcecode_icon, 59);
    }
}
