/*
 * Opens a link picker from the market stats fragment. The index fixed at construction selects the
 * heading string, and each click passes that heading with the stored link list to showLinkPicker.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.R;

import java.util.List;

public final class LinkClickListener implements View.OnClickListener {
    public final int index;
    public final MarketStatsInfoFragment fragment;
    public final List links;

    public LinkClickListener(MarketStatsInfoFragment fragment, List links, int index) {
        this.index = index;
        this.fragment = fragment;
        this.links = links;
    }

    /**
     * Indexes 0, 1 and 2 map to the website, whitepaper and explorer headings. Index 3 and every
     * other value, negative ones included, fall to the source-code heading.
     */
    @Override
    public final void onClick(View view) {
        String sourceCodeTitle;
        String explorerTitle;
        String whitepaperTitle;
        String websiteTitle;
        switch (this.index) {
            case 0:
                websiteTitle = this.fragment.getString(R.string.links_official_website);
                // getClass only forces a NullPointerException if getString returned null.
                websiteTitle.getClass();
                this.fragment.showLinkPicker(websiteTitle, this.links);
                break;
            case 1:
                whitepaperTitle = this.fragment.getString(R.string.links_whitepaper);
                whitepaperTitle.getClass();
                this.fragment.showLinkPicker(whitepaperTitle, this.links);
                break;
            case 2:
                explorerTitle = this.fragment.getString(R.string.links_explorer);
                explorerTitle.getClass();
                this.fragment.showLinkPicker(explorerTitle, this.links);
                break;
            case 3:
            default:
                sourceCodeTitle = this.fragment.getString(R.string.links_source_code);
                sourceCodeTitle.getClass();
                this.fragment.showLinkPicker(sourceCodeTitle, this.links);
                break;

        }
        return;
    }

}
