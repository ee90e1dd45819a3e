/*
 * Acts as a two-argument function whose behaviour is chosen by switchId, which is fixed at
 * construction. Ids 0 to 21 cast both arguments to the types a static UI or conversation-screen
 * helper takes and forward them to it. Id 22 folds one context element into an accumulated
 * context. Ids 26, 28 and the default branch act as comparators over broker or exchange objects.
 * Id 27 turns a state holder into a three-item list. Any id above 28, or below 0, falls to the
 * price comparator.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.taldaria.wazirx.models.BrokerExchange;
import com.taldaria.wazirx.models.Exchange;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel;
import zendesk.ui.android.common.noticemessage.ComposableSingletons$NoticeMessageKt;
import zendesk.ui.android.common.textview.ComposableSingletons$TrimmedTextLayoutKt;
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionRendering;
import zendesk.ui.android.conversation.form.DisplayedField;
import zendesk.ui.android.conversation.header.ComposableSingletons$OptionButtonKt;
import zendesk.ui.android.conversation.optionmenu.ComposableSingletons$OptionMenuKt;
import zendesk.ui.android.conversation.optionmenuitem.ComposableSingletons$OptionMenuItemKt;
import zendesk.ui.android.conversation.waittimebanner.ComposableSingletons$WaitTimeBannerKt;

public final class FunctionDispatcher implements Function2 {
    /**
     * Selects the branch of invoke. A value outside 0 to 28 is not rejected and runs the default
     * price comparison.
     */
    public final int switchId;

    public FunctionDispatcher(int i) {
        this.switchId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        // A wrong argument type for the chosen id fails with ClassCastException at the cast inside
        // that case.
        switch (this.switchId) {
            case 0:
                return ComposableSingletons$NoticeMessageKt.b((ComposerState) arg1, (Integer) arg2);
            case 1:
                return ComposableSingletons$NoticeMessageKt.a((ComposerState) arg1, (Integer) arg2);
            case 2:
                return ComposableSingletons$OptionButtonKt.b((ComposerState) arg1, (Integer) arg2);
            case 3:
                return ComposableSingletons$OptionMenuItemKt.b((ComposerState) arg1, (Integer) arg2);
            case 4:
                return ComposableSingletons$OptionMenuItemKt.c((ComposerState) arg1, (Integer) arg2);
            case 5:
                return ComposableSingletons$OptionMenuKt.b((ComposerState) arg1, (Integer) arg2);
            case 6:
                return ComposableSingletons$OptionMenuKt.d((ComposerState) arg1, (Integer) arg2);
            case 7:
                return ComposableSingletons$OptionMenuKt.f((ComposerState) arg1, (Integer) arg2);
            case 8:
                return ComposableSingletons$OptionMenuKt.e((ComposerState) arg1, (Integer) arg2);
            case 9:
                return ComposableSingletons$TrimmedTextLayoutKt.a((ComposerState) arg1, (Integer) arg2);
            case 10:
                return ComposableSingletons$TrimmedTextLayoutKt.b((ComposerState) arg1, (Integer) arg2);
            case 11:
                return ComposableSingletons$WaitTimeBannerKt.g((ComposerState) arg1, (Integer) arg2);
            case 12:
                return ComposableSingletons$WaitTimeBannerKt.e((ComposerState) arg1, (Integer) arg2);
            case 13:
                return ComposableSingletons$WaitTimeBannerKt.a((ComposerState) arg1, (Integer) arg2);
            case 14:
                return ComposableSingletons$WaitTimeBannerKt.f((ComposerState) arg1, (Integer) arg2);
            case 15:
                return ConversationExtensionRendering.Builder.b((ValueCallback) arg1, (WebChromeClient.FileChooserParams) arg2);
            case 16:
                return ConversationScreenCoordinator.g((ConversationScreenViewModel) arg1, (String) arg2);
            case 17:
                return ConversationScreenCoordinator.u((ConversationScreenViewModel) arg1, (String) arg2);
            case 18:
                return ConversationScreenCoordinator.z((ConversationScreenViewModel) arg1, (String) arg2);
            case 19:
                return ConversationScreenCoordinator.k((ConversationScreenViewModel) arg1, (String) arg2);
            case 20:
                return ConversationScreenCoordinator.w((ConversationScreenViewModel) arg1, (String) arg2);
            case 21:
                return ConversationScreenRendering.Builder.c((DisplayedField) arg1, (String) arg2);
            case 22:
                // Merges the element into the accumulated context
                CoroutineContext acc = (CoroutineContext) arg1;
                CoroutineContext.Element element = (CoroutineContext.Element) arg2;
                CoroutineContext element2 = element;
                // These getClass calls make a null accumulator or element fail with
                // NullPointerException before any merging.
                acc.getClass();
                element2.getClass();
                // R is applied with the element's key, and the result is compared by identity with
                // g.a. If they match, the element alone is the merged result, so nothing else is
                // carried over.
                CoroutineContext minusKey = acc.R(element.getKey());
                kotlin.coroutines.g empty = kotlin.coroutines.g.a;
                if (minusKey == empty) {
                    return element2;
                }
                // The remainder is looked up with key d.B2. Without such an entry, the element and
                // the remainder are paired in a c. With one, that entry is taken out via R and
                // placed first, paired either with the element alone or with a c of the element
                // and the rest.
                ContextElement key = kotlin.coroutines.d.B2;
                kotlin.coroutines.d dVar = (kotlin.coroutines.d) minusKey.o(key);
                if (dVar == null) {
                    return new kotlin.coroutines.c(element, minusKey);
                }
                CoroutineContext minusKey2 = minusKey.R(key);
                if (minusKey2 == empty) {
                    return new kotlin.coroutines.c(dVar, element2);
                }
                return new kotlin.coroutines.c(dVar, new kotlin.coroutines.c(element, minusKey2));
            case 23:
                // Passes the incoming Boolean through unchanged; the element argument is cast but
                // never read.
                Boolean bool = (Boolean) arg1;
                bool.booleanValue();
                CoroutineContext.Element element3 = (CoroutineContext.Element) arg2;
                return bool;
            case 24:
                // Ids 24 and 25 share the same body, calling w on the context with the element.
                return ((CoroutineContext) arg1).w((CoroutineContext.Element) arg2);
            case 25:
                return ((CoroutineContext) arg1).w((CoroutineContext.Element) arg2);
            case 26:
                // Compares the second broker's volume against the first, which orders brokers by
                // descending volume. Volumes 5 and 9 give 9.compareTo(5), which is positive, so
                // the broker with 5 sorts after the one with 9.
                BrokerExchange broker1 = (BrokerExchange) arg1;
                BrokerExchange broker2 = (BrokerExchange) arg2;
                broker1.getClass();
                broker2.getClass();
                return broker2.getVolumeValue().compareTo(broker1.getVolumeValue());
            case 27:
                // Builds the three values to save from item. The middle float is clamped to the
                // range -0.5 to 0.5, so 0.8 is stored as 0.5 and -0.2 stays -0.2. The scope
                // argument is not used.
                SaveScope scope = (SaveScope) arg1;
                TripleState item = (TripleState) arg2;
                return CollectionsKt.listOf(new Object[]{item.firstValue(), RangeMath.coerceIn(((FloatState) item.holder.value).floatValue(), -0.5f, 0.5f), item.thirdValue()});
            case 28:
                // Orders exchanges by exchange code ascending, using String.compareTo.
                Exchange exchange1 = (Exchange) arg1;
                Exchange exchange2 = (Exchange) arg2;
                exchange1.getClass();
                exchange2.getClass();
                return exchange1.getExchangeCode().compareTo(exchange2.getExchangeCode());
            default:
                // Orders exchanges by price ascending after converting each price from its quote
                // currency into the user's selected currency. That way, prices quoted in different
                // currencies are compared on one scale.
                Exchange exchange3 = (Exchange) arg1;
                Exchange exchange4 = (Exchange) arg2;
                exchange3.getClass();
                exchange4.getClass();
                BigDecimal price = exchange3.getPrice();
                String quoteCurrency = exchange3.getQuoteCurrency();
                Lazy lazy = AppSessionManager.lazyInstance;
                String currency = ServiceLocator.userSession().selectedCurrency();
                BigDecimal value;
                // A null or zero price skips conversion and counts as zero, so such exchanges sort
                // before every exchange with a positive converted price.
                if (price != null && price.compareTo(BigDecimal.ZERO) != 0) {
                    value = CommonHelpers.convertPrice(quoteCurrency, currency, price);
                } else {
                    value = BigDecimal.ZERO;
                    value.getClass();
                }
                BigDecimal price2 = exchange4.getPrice();
                String quoteCurrency2 = exchange4.getQuoteCurrency();
                String currency2 = ServiceLocator.userSession().selectedCurrency();
                BigDecimal value2;
                if (price2 != null && price2.compareTo(BigDecimal.ZERO) != 0) {
                    value2 = CommonHelpers.convertPrice(quoteCurrency2, currency2, price2);
                } else {
                    value2 = BigDecimal.ZERO;
                    value2.getClass();
                }
                return value.compareTo(value2);
        }
    }
}
