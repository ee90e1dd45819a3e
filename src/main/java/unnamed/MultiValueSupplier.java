/*
 * Gives back one of many unrelated values, chosen by the case index fixed at construction. Most
 * cases return constant core-SDK log messages or messages that read DialogRegistry's static
 * instance count and default instance at call time. The others build objects: serializers, default
 * config, a random identifier, the visible exchange lists from ServiceLocator, a security handler
 * loaded by reflection, and the conversation DTO values. Because the value is built only inside
 * invoke(), each call builds afresh, so case 7 yields a new identifier on every call.
 */
package unnamed;

import com.moengage.core.internal.security.SecurityHandler;
import com.taldaria.wazirx.models.MarketExchange;
import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto;
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto;

public final class MultiValueSupplier implements Function0 {

    public final int caseIndex;

    public MultiValueSupplier(int caseIndex) {
        super();
        this.caseIndex = caseIndex;
    }

    /**
     * The first argument is ignored, so this builds the same supplier as the one-argument
     * constructor.
     */
    public MultiValueSupplier(Object unused, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        SecurityHandler privacyHandler = null;
        int i = 0;
        switch (this.caseIndex) {
            case 0:
                return new CollectionAdapter(StringSerializer.INSTANCE, 2);
            case 1:
                return "Core_ScreenNameTrackingHelper getWhiteListedScreenNames(): Filtering Screen Names";
            case 2:
                return "Core_ScreenNameTrackingHelper getWhiteListedScreenNames(): No Screen names will be tracked.";
            case 3:
                return "getActivities() : ";
            case 4:
                return "Core_ScreenNameTrackingHelper trackScreenNames() : Tracking Screen Names ";
            case 5:
                return new ComparableState(0);
            case 6:
                return SdkDefaults.createDefaultConfig();
            case 7:
                // Each call draws a new random UUID, so two invocations of case 7 give different
                // strings.
                String uuid = UUID.randomUUID().toString();
                // The UUID text goes to kotlin.text.e.n with "-" and "" as arguments. Upper-casing
                // with Locale.ROOT keeps the result the same whatever the device locale is.
                String upperCase = kotlin.text.e.n(uuid, "-", "").toUpperCase(Locale.ROOT);
                return upperCase;
            case 8:
                return "Core_SdkInstanceManager addInstanceIfPossible() Current Instance Count: " + DialogRegistry.instances.size();
            case 9:
                // The text is "true" only while DialogRegistry.defaultInstance is non-null at the
                // time of the call.
                return "Core_SdkInstanceManager addInstanceIfPossible() Is default instance initialised? " + ((DialogRegistry.defaultInstance != null ? 1 : i) != 0);
            case 10:
                return "Core_SdkInstanceManager addInstanceIfPossible() Is incoming instance default? true";
            case 11:
                Object obj = DialogRegistry.lock;
                return "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached.";
            case 12:
                return "Core_SdkInstanceManager removeInstance(): Current Instance Count: " + DialogRegistry.instances.size();
            case 13:
                return "Core_SdkInstanceManager removeInstance(): Updated Instance Count: " + DialogRegistry.instances.size();
            case 14:
                Object obj2 = DialogRegistry.lock;
                return "Core_SdkInstanceManager removeInstance() : ";
            case 15:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is active.";
            case 16:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : Account is suspended.";
            case 17:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is enabled.";
            case 18:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : SDK is disabled.";
            case 19:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is valid.";
            case 20:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : User state context is invalid.";
            case 21:
                return "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlockers() : ";
            case 22:
                int i2 = SearchExchangesActivity.DEFAULT_FLAGS;
                Lazy marketsLazy = ExchangeModule.lazyInstance;
                // Only market exchanges whose config reports visible are kept, in the order
                // ServiceLocator returns them.
                ArrayList<MarketExchange> markets = ServiceLocator.getInstance().getMarketExchanges();
                ArrayList<MarketExchange> marketExchanges = new ArrayList<>();
                for (MarketExchange exchange : markets) {
                    if (exchange.getConfig().isVisible()) {
                        marketExchanges.add(exchange);
                    }
                }
                Lazy futuresLazy = ExchangeModule.lazyInstance;
                // Futures exchanges pass the same visibility filter. The futures list is then
                // given to CollectionsKt.P ahead of the market list.
                ArrayList<FuturesExchange> futures = ServiceLocator.getInstance().getFuturesExchanges();
                ArrayList<FuturesExchange> futuresExchanges = new ArrayList<>();
                for (FuturesExchange futuresExchange : futures) {
                    if (futuresExchange.getConfig().isVisible()) {
                        futuresExchanges.add(futuresExchange);
                    }
                }
                return CollectionsKt.P(futuresExchanges, marketExchanges);

            case 23:
                try {
                    // The implementation class is loaded by name through its no-argument
                    // constructor, so nothing here needs it at compile time.
                    privacyHandler = (SecurityHandler) Class.forName("com.moengage.core.security.internal.SecurityHandlerImpl").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                } catch (Throwable th) {
                    StringMessageSupplier messageSupplier = new StringMessageSupplier("com.moengage.core.security.internal.SecurityHandlerImpl", 0);
                    ErrorFormatter formatter = new ErrorFormatter(11);
                    LogDispatcher.logToListeners(LogPriorityResolver.fromLevel(3), null, formatter, messageSupplier);
                }
                return privacyHandler;

            case 24:
                Defaults defaults = DefaultsHolder.DEFAULTS;
                return null;
            case 25:
                return SendFieldResponseDto.a();
            case 26:
                return SendFieldResponseDto.Select.b();
            case 27:
                return SendMessageDto.a();
            case 28:
                return SendMessageDto.FormResponse.b();
            default:
                return SendMessageDto.FormResponse.c();
        }
    }

}
