/*
 * Serves three dialog click actions from one listener, chosen by kind, and casts its three untyped
 * fields differently for each action. Kind 0 copies a coupon code to the clipboard, may show a
 * toast, and tracks a copy event against the campaign's instance id. Kind 1 starts a card action
 * job built from the store, the card and the card list. Any other kind forwards the click to
 * LaterDialogFragment.u0.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.moengage.pushbase.internal.fragments.LaterDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.text.StringsKt;

public final class DialogClickHandler
        implements DialogInterface.OnClickListener
{
    /**
     * Picks the branch in onClick, and so decides which types first, second and third must hold.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogClickHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity)first;
                String couponCode = (String)second;
                // For kind 0, first is the Activity, second is the coupon text, and third is the
                // campaign whose instance id is attached to the tracked event.
                AdRequest campaign = (AdRequest)third;

                ((ClipboardManager)AndroidUtils2.getSystemService(activity, "clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("coupon code", (CharSequence)couponCode));
                // The toast appears only when StringsKt.H returns false for the message text.
                if (!StringsKt.H("Coupon code copied to clipboard")) {
                    Toast.makeText(activity, "Coupon code copied to clipboard", 0).show();
                }

                EventProperties properties = new EventProperties();
                properties.addAttribute(couponCode, "coupon_code");
                SharedHelpers.trackEventForWorkspace(activity, "EVENT_ACTION_COUPON_CODE_COPY", properties,
                        campaign.instanceMeta.instanceId);
                return;
            }
            case 1: {
                InAppMessagesStore store = (InAppMessagesStore)first;
                CardModel card = (CardModel)second;
                List cards = (List)third;

                // Throws NullPointerException before the job is built if the card list is null.
                cards.getClass();
                TrackingUtils.invokeWith(new CardActionJob(store, card, cards, null), true);
                return;
            }
            default: {
                // The dialog and the clicked index are passed along with the three stored fields.
                LaterDialogFragment.u0((LaterDialogFragment)first, (LinkedHashMap)second,
                        (CharSequence[])third, dialog, which);
                return;
            }
        }
    }
}
