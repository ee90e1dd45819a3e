/*
 * Click listener that hands its stored MetadataLink to the fragment's openLink method when the
 * view is clicked.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.MetadataLink;

public final class MetadataLinkClickListener implements View.OnClickListener {
    public final int index;
    public final FuturesInfoFragment handler;
    public final MetadataLink link;

    public MetadataLinkClickListener(FuturesInfoFragment handler, MetadataLink link, int index) {
        this.index = index;
        this.handler = handler;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        FuturesInfoFragment futuresInfoFragment = handler;
        MetadataLink metadataLink = link;
        // Every index value, including any outside 0 to 2, leads to the same openLink call with
        // the same link, so the index does not change the outcome.
        switch (index) {
            case 0:
                futuresInfoFragment.openLink(metadataLink);
                return;
            case 1:
                futuresInfoFragment.openLink(metadataLink);
                return;
            case 2:
                futuresInfoFragment.openLink(metadataLink);
                return;
            default:
                futuresInfoFragment.openLink(metadataLink);
                return;
        }
    }
}
