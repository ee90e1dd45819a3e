/*
 * Two-argument callback, taking a popup state and a Boolean, that refreshes a favorite widget. It
 * shows the refresh buttons across the manager's widgets, then refreshes timestamps for one widget
 * id. The context, manager, widget id and flag are captured at construction, and every flag value
 * reaches the same two calls in the same order.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.taldaria.wazirx.views.widget.favoriteWidget.FavoriteWidget;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteWidgetUpdateAction implements Function2 {
    public final Context $context;
    public final int $flag;
    public final AppWidgetManager $manager;
    public final int $widgetId;

    public FavoriteWidgetUpdateAction(FavoriteWidget favoriteWidget, Context context, AppWidgetManager widgetManager, int widgetId, int flag) {
        this.$flag = flag;
        this.$context = context;
        this.$widgetId = widgetId;
        this.$manager = widgetManager;
    }

    @Override
    public final Object invoke(Object popup, Object checked) {
        int $flag = this.$flag;
        int $widgetId = this.$widgetId;
        AppWidgetManager $manager = this.$manager;
        Context $context = this.$context;
        // The casts throw ClassCastException unless the arguments are a PopupState and a Boolean,
        // and a null checked value throws NullPointerException when unboxed.
        PopupState popupState = (PopupState) popup;
        ((Boolean) checked).booleanValue();
        ArrayList arrayList = FavoriteWidget.Companion.getRemoteViews();
        switch ($flag) {
            case 0:
            default: {
                // Throws NullPointerException for a null popup state before any widget is touched.
                popupState.getClass();
                FavoriteWidget.Companion.showRefreshButtons($context, $manager);
                FavoriteWidget.Companion.refreshTimestamps($widgetId, $manager, $context);
                return Unit.INSTANCE;
            }
            case 1:
        }
        popupState.getClass();
        FavoriteWidget.Companion.showRefreshButtons($context, $manager);
        FavoriteWidget.Companion.refreshTimestamps($widgetId, $manager, $context);
        return Unit.INSTANCE;
    }
}
