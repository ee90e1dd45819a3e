/*
 * Holds a typed reference to each view of the fragment_info layout, grouped into about, links,
 * socials and stats sections. Instances come from inflate, which lets the data binding library
 * build the layout and construct the binding. The constructor only stores the views it is given
 * and passes the root view to the base class. Each section repeats the pattern of a container, a
 * heading label and per-entry views. Every field is final, so the set of views is fixed for the
 * binding's life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.taldaria.wazirx.R;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Binding of the market info layout (fragment_info): the stats, about, socials and links cards.
 */
abstract
public class OrderRowBinding extends BaseDataBinding {
    /**
     * Set to 0 in the static block rather than at its declaration, so it is read from this class
     * at run time instead of being copied into the code that uses it.
     */
    public static final int DEFAULT_VALUE;
    /**
     * About section: a container, a details block, the heading label, a read-more text and the
     * body text.
     */
    public final ConstraintLayout aboutContainer;
    public final ConstraintLayout aboutDetails;
    public final TextView aboutLabel;
    public final TextView aboutReadMore;
    public final TextView aboutText;
    /**
     * The only FrameLayout among these fields.
     */
    public final FrameLayout layout;
    /**
     * Links section: a container and a details block, plus a container, a TextViewPlus icon and a
     * plain TextView label for each of explorer, sourcecode, website and whitepaper.
     */
    public final ConstraintLayout linksContainer;
    public final ConstraintLayout linksDetails;
    public final ConstraintLayout linksExplorerContainer;
    public final TextViewPlus linksExplorerIcon;
    public final TextView linksExplorerLabel;
    public final TextView linksLabel;
    public final ConstraintLayout linksSourcecodeContainer;
    public final TextViewPlus linksSourcecodeIcon;
    public final TextView linksSourcecodeLabel;
    public final ConstraintLayout linksWebsiteContainer;
    public final TextViewPlus linksWebsiteIcon;
    public final TextView linksWebsiteLabel;
    public final ConstraintLayout linksWhitepaperContainer;
    public final TextViewPlus linksWhitepaperIcon;
    public final TextView linksWhitepaperLabel;
    /**
     * rootLayout is a field of its own; the constructor does not relate it to the view it hands to
     * the base class.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout scrollViewContainer;
    /**
     * Socials section: for chat, facebook, redit and twitter, a container, an ImageView icon and a
     * TextViewPlus label, the reverse of the links section, where the icon is the TextViewPlus.
     */
    public final ConstraintLayout socialDetails;
    public final ConstraintLayout socialsChatContainer;
    public final ImageView socialsChatIcon;
    public final TextViewPlus socialsChatLabel;
    public final ConstraintLayout socialsContainer;
    public final ConstraintLayout socialsFacebookContainer;
    public final ImageView socialsFacebookIcon;
    public final TextViewPlus socialsFacebookLabel;
    public final TextView socialsLabel;
    public final ConstraintLayout socialsReditContainer;
    public final ImageView socialsReditIcon;
    public final TextViewPlus socialsReditLabel;
    public final ConstraintLayout socialsTwitterContainer;
    public final ImageView socialsTwitterIcon;
    public final TextViewPlus socialsTwitterLabel;
    /**
     * Stats section: for circulating, market cap, max supply, popularity, total supply and year, a
     * container, a plain TextView label and a TextViewPlus value.
     */
    public final ConstraintLayout statsCirculatingContainer;
    public final TextView statsCirculatingLabel;
    public final TextViewPlus statsCirculatingValue;
    public final ConstraintLayout statsContainer;
    public final ConstraintLayout statsDetails;
    /**
     * A TextViewPlus like the stat values, not a plain button type.
     */
    public final TextViewPlus statsInfoButton;
    public final TextView statsLabel;
    public final ConstraintLayout statsMarketCapContainer;
    public final TextView statsMarketCapLabel;
    public final TextViewPlus statsMarketCapValue;
    public final ConstraintLayout statsMaxSupplyContainer;
    public final TextView statsMaxSupplyLabel;
    public final TextViewPlus statsMaxSupplyValue;
    public final ConstraintLayout statsPopularityContainer;
    public final TextView statsPopularityLabel;
    public final TextViewPlus statsPopularityValue;
    public final ConstraintLayout statsTotalSupplyContainer;
    public final TextView statsTotalSupplyLabel;
    public final TextViewPlus statsTotalSupplyValue;
    public final ConstraintLayout statsYearContainer;
    public final TextView statsYearLabel;
    public final TextViewPlus statsYearValue;

    static {
        // A blank static final must be assigned exactly once in a static initializer, and this is
        // that assignment.
        DEFAULT_VALUE = 0;
    }

    /**
     * DataBindingUtil.inflate builds the layout and its binding; parent supplies layout
     * parameters, and attachToParent decides whether the root is added to it. If the binding made
     * for fragment_info were not this type, the cast to the return type would throw a
     * ClassCastException.
     */
    public static OrderRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info, parent, attachToParent);
    }

    /**
     * Takes the root view, then one view per field in declaration order. Many parameters share a
     * type, so swapping two of them still compiles but binds the wrong view; arguments are stored
     * without null checks.
     */
    public OrderRowBinding(View view, ConstraintLayout aboutContainer, ConstraintLayout aboutDetails, TextView aboutLabel, TextView aboutReadMore, TextView aboutText, FrameLayout layout, ConstraintLayout linksContainer, ConstraintLayout linksDetails, ConstraintLayout linksExplorerContainer, TextViewPlus linksExplorerIcon, TextView linksExplorerLabel, TextView linksLabel, ConstraintLayout linksSourcecodeContainer, TextViewPlus linksSourcecodeIcon, TextView linksSourcecodeLabel, ConstraintLayout linksWebsiteContainer, TextViewPlus linksWebsiteIcon, TextView linksWebsiteLabel, ConstraintLayout linksWhitepaperContainer, TextViewPlus linksWhitepaperIcon, TextView linksWhitepaperLabel, ConstraintLayout rootLayout, ConstraintLayout scrollViewContainer, ConstraintLayout socialDetails, ConstraintLayout socialsChatContainer, ImageView socialsChatIcon, TextViewPlus socialsChatLabel, ConstraintLayout socialsContainer, ConstraintLayout socialsFacebookContainer, ImageView socialsFacebookIcon, TextViewPlus socialsFacebookLabel, TextView socialsLabel, ConstraintLayout socialsReditContainer, ImageView socialsReditIcon, TextViewPlus socialsReditLabel, ConstraintLayout socialsTwitterContainer, ImageView socialsTwitterIcon, TextViewPlus socialsTwitterLabel, ConstraintLayout statsCirculatingContainer, TextView statsCirculatingLabel, TextViewPlus statsCirculatingValue, ConstraintLayout statsContainer, ConstraintLayout statsDetails, TextViewPlus statsInfoButton, TextView statsLabel, ConstraintLayout statsMarketCapContainer, TextView statsMarketCapLabel, TextViewPlus statsMarketCapValue, ConstraintLayout statsMaxSupplyContainer, TextView statsMaxSupplyLabel, TextViewPlus statsMaxSupplyValue, ConstraintLayout statsPopularityContainer, TextView statsPopularityLabel, TextViewPlus statsPopularityValue, ConstraintLayout statsTotalSupplyContainer, TextView statsTotalSupplyLabel, TextViewPlus statsTotalSupplyValue, ConstraintLayout statsYearContainer, TextView statsYearLabel, TextViewPlus statsYearValue) {
        // Must come first, as Java requires; the root view goes to the base class along with null
        // and 0.
        super(view, null, 0);
        this.aboutContainer = aboutContainer;
        this.aboutDetails = aboutDetails;
        this.aboutLabel = aboutLabel;
        this.aboutReadMore = aboutReadMore;
        this.aboutText = aboutText;
        this.layout = layout;
        // Links fields; each link keeps its container, icon and label together.
        this.linksContainer = linksContainer;
        this.linksDetails = linksDetails;
        this.linksExplorerContainer = linksExplorerContainer;
        this.linksExplorerIcon = linksExplorerIcon;
        this.linksExplorerLabel = linksExplorerLabel;
        this.linksLabel = linksLabel;
        this.linksSourcecodeContainer = linksSourcecodeContainer;
        this.linksSourcecodeIcon = linksSourcecodeIcon;
        this.linksSourcecodeLabel = linksSourcecodeLabel;
        this.linksWebsiteContainer = linksWebsiteContainer;
        this.linksWebsiteIcon = linksWebsiteIcon;
        this.linksWebsiteLabel = linksWebsiteLabel;
        this.linksWhitepaperContainer = linksWhitepaperContainer;
        this.linksWhitepaperIcon = linksWhitepaperIcon;
        this.linksWhitepaperLabel = linksWhitepaperLabel;
        this.rootLayout = rootLayout;
        this.scrollViewContainer = scrollViewContainer;
        this.socialDetails = socialDetails;
        // Socials fields: container, ImageView icon and TextViewPlus label for each network.
        this.socialsChatContainer = socialsChatContainer;
        this.socialsChatIcon = socialsChatIcon;
        this.socialsChatLabel = socialsChatLabel;
        this.socialsContainer = socialsContainer;
        this.socialsFacebookContainer = socialsFacebookContainer;
        this.socialsFacebookIcon = socialsFacebookIcon;
        this.socialsFacebookLabel = socialsFacebookLabel;
        this.socialsLabel = socialsLabel;
        this.socialsReditContainer = socialsReditContainer;
        this.socialsReditIcon = socialsReditIcon;
        this.socialsReditLabel = socialsReditLabel;
        this.socialsTwitterContainer = socialsTwitterContainer;
        this.socialsTwitterIcon = socialsTwitterIcon;
        this.socialsTwitterLabel = socialsTwitterLabel;
        // Stats fields: container, label and value for each statistic, with the details block and
        // info button placed among them alphabetically.
        this.statsCirculatingContainer = statsCirculatingContainer;
        this.statsCirculatingLabel = statsCirculatingLabel;
        this.statsCirculatingValue = statsCirculatingValue;
        this.statsContainer = statsContainer;
        this.statsDetails = statsDetails;
        this.statsInfoButton = statsInfoButton;
        this.statsLabel = statsLabel;
        this.statsMarketCapContainer = statsMarketCapContainer;
        this.statsMarketCapLabel = statsMarketCapLabel;
        this.statsMarketCapValue = statsMarketCapValue;
        this.statsMaxSupplyContainer = statsMaxSupplyContainer;
        this.statsMaxSupplyLabel = statsMaxSupplyLabel;
        this.statsMaxSupplyValue = statsMaxSupplyValue;
        this.statsPopularityContainer = statsPopularityContainer;
        this.statsPopularityLabel = statsPopularityLabel;
        this.statsPopularityValue = statsPopularityValue;
        this.statsTotalSupplyContainer = statsTotalSupplyContainer;
        this.statsTotalSupplyLabel = statsTotalSupplyLabel;
        this.statsTotalSupplyValue = statsTotalSupplyValue;
        this.statsYearContainer = statsYearContainer;
        this.statsYearLabel = statsYearLabel;
        // Last assignment; no field can change after the constructor returns.
        this.statsYearValue = statsYearValue;
    }
}
