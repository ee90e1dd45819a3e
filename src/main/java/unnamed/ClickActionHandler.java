/*
 * A single click listener whose four untyped fields are cast to different types depending on mode.
 * Mode 0 handles a click on an order row, mode 1 applies a chosen track to a video player and
 * closes a popup, and any other mode passes a list of actions to an in-app action handler. Callers
 * must fill the fields in the order and with the types that mode casts to, or onClick fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Order;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0 and 1 are handled explicitly, and every other value runs the
     * default branch.
     */
    public final int mode;
    /**
     * The meaning of these slots depends on mode; in mode 0 they are the Order, the
     * OrderListAdapter, the TransactionItemViewHolder and a Context.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ClickActionHandler(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object fourth = this.fourth;
        Object third = this.third;
        Object safeContext = this.second;
        Object order = this.first;
        switch (mode) {
            case 0:
                {

                    Order orderModel = (Order) order;
                    OrderListAdapter adapter = (OrderListAdapter) safeContext;
                    TransactionItemViewHolder transactionItemViewHolder = (TransactionItemViewHolder) third;

                    Context viewContext = (Context) fourth;

                    Order.OrderState orderState = orderModel.getState();
                    Order.OrderState orderStateIdle = Order.OrderState.IDLE;
                    // An order in the IDLE or WAIT state gets a cancel-confirmation dialog; an
                    // order in any other state opens its detail through the view holder instead.
                    if (orderState == orderStateIdle
                            || orderState == Order.OrderState.WAIT) {
                        androidx.fragment.app.o fragment = adapter.fragment;

                        // Without a fragment, or a context from that fragment, nothing can host
                        // the dialog, so the click is dropped; break leaves the switch and the
                        // method ends.
                        if (fragment == null) {
                            break;
                        } else {
                            Context safeContext2 = fragment.getContext();
                            if (safeContext2 == null) {
                                break;
                            }

                            Lazy instanceLazy = AppSingletons.instanceLazy;
                            int theme = AppContext.get().alertTheme;
                            // The builder uses the app-wide alert theme. The lines that follow
                            // write resolved theme colors and dimensions into its AlertParams
                            // target before any button is added.
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(safeContext2, theme);
                            alertDialogBuilder.setTitleRes(R.string.bns_message_order_cancel_confirmation);
                            ((AlertParams) alertDialogBuilder.target).animationStyle = 3;

                            int msgColor = ThemeUtils.resolveThemeColor(safeContext2,
                                    R.attr.colorTextSecondary);
                            ((AlertParams) alertDialogBuilder.target).width = msgColor;

                            int bgColor = ThemeUtils.resolveThemeColor(safeContext2,
                                    R.attr.colorBackgroundWhite);
                            ((AlertParams) alertDialogBuilder.target).textColor = bgColor;

                            int alertOuterMargin = (int) fragment.getResources().getDimension(
                                    R.dimen.alert_outer_margin);
                            ((AlertParams)alertDialogBuilder.target).gravity = alertOuterMargin;

                            // Converts 16dp to pixels using the display density; for example,
                            // density 2.0 gives 32. The int cast truncates any fraction.
                            int dp16 = (int)(16.0F *
                                    safeContext2.getResources().getDisplayMetrics().density);
                            ((AlertParams)alertDialogBuilder.target).dimAmount =
                                    dp16;

                            String cancelOpenOrder = ColorUtils.toUpperCaseDefault(
                                    fragment.getString(R.string.cancel_open_order));

                            int colorTextPrimary = ThemeUtils.resolveThemeColor(safeContext2,
                                    R.attr.colorTextPrimary);

                            int colorSellTint = ThemeUtils.resolveThemeColor(safeContext2
                                    , R.attr.sell);

                            ButtonStyle buttonStyle = ButtonStyle.NEGATIVE;

                            // The first button confirms the cancellation. It uses the NEGATIVE
                            // style with the sell tint, and its FragmentDialogAction carries the
                            // fragment and the order.
                            alertDialogBuilder.addButton(cancelOpenOrder, colorTextPrimary
                                    , colorSellTint, buttonStyle, TextAlignment.JUSTIFIED
                                    , new FragmentDialogAction(2, fragment, orderModel));

                            String closeString = ColorUtils.toUpperCaseDefault(fragment.getString(R.string.close));

                            // The second button closes the dialog, using the DEFAULT style and a
                            // SimpleDialogAction.
                            alertDialogBuilder.addButton(closeString,
                                    ThemeUtils.resolveThemeColor(safeContext2,
                                            R.attr.colorTextSecondary),
                                    ThemeUtils.resolveThemeColor(safeContext2, R.attr.colorDefault)
                                    , ButtonStyle.DEFAULT, TextAlignment.JUSTIFIED,
                                    new SimpleDialogAction(20));
                            // The dialog is built and shown only after both buttons are added.
                            alertDialogBuilder.createDialog().show();
                        }
                    } else {
                        // getClass() makes a null holder throw before the static call runs.
                        transactionItemViewHolder.getClass();
                        TransactionItemViewHolder.openOrderDetailIfFinished(viewContext, orderModel);
                        return;
                    }
                    return;
                }
            case 1:
                {
                    // In mode 1 the slots are a TrackMenuController, a PlayerApi that must be a
                    // VideoPlayer, a MediaTrackGroup and a TrackChoice.
                    TrackMenuController menuController = (TrackMenuController) order;
                    PlayerApi playerApi = (PlayerApi) safeContext;

                    MediaTrackGroup trackGroup = (MediaTrackGroup) third;
                    TrackChoice choice = (TrackChoice) fourth;
                    VideoPlayer videoPlayer = (VideoPlayer) playerApi;
                    // Parameters change only when the player reports command 29 as available;
                    // otherwise the click does nothing and the popup stays open.
                    if (videoPlayer.isCommandAvailable(29)) {
                        CacheConfig parameters = (CacheConfig) videoPlayer.getParameters();

                        // The builder starts from the player's current parameters. An override
                        // that selects the choice's index within the group is then added to it.
                        CacheConfigBuilder builder = new CacheConfigBuilder(parameters);

                        TrackOverride trackOverride = new TrackOverride(trackGroup, ListFactory.of(choice.index));
                        builder.addOverride(trackOverride);
                        // Clears the disabled flag for the choice's track type before the new
                        // parameters are applied.
                        builder.setTypeDisabled(choice.info.group.type, false);
                        videoPlayer.setParameters(builder.build());
                        String label = choice.label;
                        // Only a controller in mode 0 writes the chosen label, into slot 1 of the
                        // settings labels.
                        switch (menuController.mode) {
                            case 0: {
                                menuController.screen.settings.labels[1] = label;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        // The popup is dismissed only after the new parameters have been set.
                        menuController.owner.popup.dismiss();
                    }
                }
                return;
        default: {
                // In the default mode the slots are an SdkInstance, a List of Action2, a View and
                // a PrimaryContainerNativePayload.
                SdkInstance sdkInstance = (SdkInstance) order;
                List<? extends Action2> list = (List<? extends Action2>) safeContext;
                View v = (View) third;
                PrimaryContainerNativePayload payload =
                        (PrimaryContainerNativePayload) fourth;
                // Any Throwable from logging, activity lookup or dispatch is caught and logged
                // with the throwable, so it never escapes onClick.
                try {
                    IndexedLogMessage listMessage = new IndexedLogMessage(list, 5);

                    AbstractAndroidBackend2.log$default(sdkInstance.getLogger(), 0, null, null, listMessage, 7);
                    Object moduleState = InAppModuleState.INSTANCE;
                    Activity activity = InAppModuleState.getActivity();
                    // Without a current activity no action runs: a message is logged and the
                    // method returns.
                    if (activity == null) {
                        LogMessageSupplier9 logMessageSupplier90 = new LogMessageSupplier9(16);

                        AbstractAndroidBackend2.log$default(sdkInstance.getLogger(), 0, null, null, logMessageSupplier90, 7);
                        return;
                    }

                    InAppActionHandler actionHandler = new InAppActionHandler(activity, sdkInstance);
                    // Actions are logged and dispatched in list order. The catch sits outside the
                    // loop, so a failure in one action skips all the actions after it.
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Action2 action = (Action2) iterator.next();

                        ActionLogMessage logMessageSupplier = new ActionLogMessage(action);

                        AbstractAndroidBackend2.log$default(sdkInstance.getLogger(), 0, null, null, logMessageSupplier, 7);

                        actionHandler.dispatchAction(v, action, payload);
                    }
                } catch (Throwable th) {
                    LogMessageSupplier9 logMessageSupplier91 = new LogMessageSupplier9(17);
                    AbstractAndroidBackend2.log$default(sdkInstance.getLogger(), 1, th, null, logMessageSupplier91, 4);
                }
                break;
            }
        }
    }
}
