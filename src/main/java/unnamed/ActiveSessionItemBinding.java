/*
 * Holds the views of one active-session list row. inflate builds the row unattached and looks each
 * child up by id in a fixed chain, setting missingId to the id it is about to look up. The first
 * lookup that returns null ends the chain, and the resource name of that id goes to Errors.fail.
 * When all nine lookups succeed, the found views go to the constructor in field order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of list_item_active_session: one signed-in device. */
public final class ActiveSessionItemBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Holds the api_count view, and likewise platformIcon is device_icon_image_view and
     * trailingIcon is item_accessory.
     */
    public final TextView apiKeysText;
    public final ConstraintLayout container;
    public final TextView cityText;
    public final TextViewPlus platformIcon;
    public final TextView deviceNameText;
    public final TextViewPlus trailingIcon;
    public final TextView lastActiveText;
    public final View separator;

    /**
     * The arguments are stored in the order the fields are declared, and none of them is checked
     * for null.
     */
    public ActiveSessionItemBinding(ConstraintLayout rootLayout, TextView apiKeysText, ConstraintLayout container,
            TextView cityText, TextViewPlus platformIcon, TextView deviceNameText, TextViewPlus trailingIcon,
            TextView lastActiveText, View separator) {
        this.rootLayout = rootLayout;
        this.apiKeysText = apiKeysText;
        this.container = container;
        this.cityText = cityText;
        this.platformIcon = platformIcon;
        this.deviceNameText = deviceNameText;
        this.trailingIcon = trailingIcon;
        this.lastActiveText = lastActiveText;
        this.separator = separator;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates list_item_active_session without attaching it to the parent. Every view is required,
     * and the first absent one is reported by name.
     */
    public static ActiveSessionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        String resourceName;
        // Starts at 0, but it is set before every lookup, so getResourceName below always receives
        // a real id.
        int missingId = 0;
        // Inflated with attachToRoot false, so the inflated row itself is returned and the caller
        // adds it to a parent.
        View view = inflater.inflate(R.layout.list_item_active_session, parent, false);
        // missingId always holds the id currently being looked up, so the failure path can name
        // the first view that was absent.
        missingId = R.id.api_count;
        TextView apiCount = (TextView) ViewFinder.findChild(view, R.id.api_count);
        // Each empty branch skips the remaining lookups and falls through to the failure code,
        // with missingId still naming this view.
        if(apiCount == null) {
        }
        else {
            // The root is cast only after the first lookup succeeds, and a root of any other type
            // throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout)view;
            missingId = R.id.city_title;
            TextView cityTitle = (TextView) ViewFinder.findChild(view, R.id.city_title);
            if(cityTitle == null) {
            }
            else {
                missingId = R.id.device_icon_image_view;
                TextViewPlus deviceIcon = (TextViewPlus) ViewFinder.findChild(view, R.id.device_icon_image_view);
                if(deviceIcon == null) {
                }
                else {
                    missingId = R.id.device_name_title;
                    TextView deviceNameTitle = (TextView) ViewFinder.findChild(view, R.id.device_name_title);
                    if(deviceNameTitle == null) {
                    }
                    else {
                        // For example, if item_accessory is absent, missingId is
                        // R.id.item_accessory when the chain ends, so the message names that
                        // resource and the four later lookups never run.
                        missingId = R.id.item_accessory;
                        TextViewPlus accessory = (TextViewPlus) ViewFinder.findChild(view, R.id.item_accessory);
                        if(accessory == null) {
                        }
                        else {
                            missingId = R.id.item_background;
                            ConstraintLayout background = (ConstraintLayout) ViewFinder.findChild(view, R.id.item_background);
                            if(background == null) {
                            }
                            else {
                                missingId = R.id.item_text_container;
                                ConstraintLayout textContainer = (ConstraintLayout) ViewFinder.findChild(view, R.id.item_text_container);
                                if(textContainer == null) {
                                }
                                else {
                                    missingId = R.id.last_active_title;
                                    TextView lastActiveTitle = (TextView) ViewFinder.findChild(view, R.id.last_active_title);
                                    if(lastActiveTitle == null) {
                                    }
                                    else {
                                        missingId = R.id.separator;
                                        View separator = ViewFinder.findChild(view, R.id.separator);
                                        if(separator == null) {
                                        }
                                        else {
                                            // The root view fills both the root slot and the
                                            // container slot.
                                            return new ActiveSessionItemBinding(root, apiCount, root, cityTitle, deviceIcon, deviceNameTitle, accessory, lastActiveTitle, separator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only when a lookup returned null. Errors.fail receives the resource name
        // of that id, and null is returned if it does not throw.
        resourceName = view.getResources().getResourceName(missingId);
        // The message is the fixed prefix followed by the resource name, for example "Missing
        // required view with ID: " and then the separator's name when only the separator is
        // missing.
        StringBuilder message = new StringBuilder();
        message.append("Missing required view with ID: ");
        message.append(resourceName);
        Errors.fail(message.toString());
        return null;
    }
}
