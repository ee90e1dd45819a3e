/*
 * Function0 whose invoke returns a fixed value picked by selector. The values are Compose
 * singletons for the option button and menu item, a Condition value, log message strings for
 * condition evaluation, push validation and in-app configuration handling, and serializer adapters
 * for collections and maps. Selector 2 returns null, and selector 3 reports an error and then
 * throws. Both constructors keep only the selector, so they behave alike for the same number.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.android.internal.proactivemessaging.model.Condition;
import zendesk.ui.android.conversation.header.ComposableSingletons$OptionButtonKt;
import zendesk.ui.android.conversation.optionmenuitem.ComposableSingletons$OptionMenuItemKt;

public final class ConstantSupplier2 implements Function0 {


    public ConstantSupplier2(int selector) {
        this.selector = selector;
    }

    /**
     * Fixed at construction, and read on every invoke call; values outside 0 to 28, including
     * negatives, go to the default branch.
     */
    public final int selector;


    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ComposableSingletons$OptionButtonKt.a();

            case 1:
                return ComposableSingletons$OptionMenuItemKt.a();

            case 2:
            {
                // The default state is read, but this selector still returns null.
                StateSnapshot state = StateDefaults.DEFAULT_STATE;

                return null;
            }
            case 3:
                // The message is reported before the throw, so the error is recorded even though
                // invoke never returns for this selector.
                ValueHolder6.reportError("Unexpected call to default provider");
                throw new UnreachableException(0);
            case 4:
                return Condition.a();

            case 5:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): no campaign filter available";

            case 6:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): success for OR condition";

            case 7:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): Failure for AND condition";

            case 8:
                return "ConditionEvaluator_ConditionEvaluator evaluate(): ";
            case 9:
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): success";

            case 10:
                return "ConditionEvaluator_ConditionEvaluator evaluateFilters(): failed, no matching attribute";

            case 11:
                return "PushBase_10.0.0_ConditionValidator isTemplateSupported() : isTemplateSupported? false";

            case 12:
                return "PushBase_10.0.0_ConditionValidator hasMinimumDisplayCriteriaMet() : Not a valid payload.";

            case 13:
                return "PushBase_10.0.0_ConditionValidator hasMinimumDisplayCriteriaMet() : required meta to display push is missing";

            case 14:
                // Item adapter with mode 0; selectors 15 to 24 each build a new string-item
                // adapter with mode 2, so repeated calls never share an instance.
                return new CollectionAdapter(ObjectItemSerializer.INSTANCE,0);

            case 15:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 16:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 17:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 18:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 19:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 20:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 21:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 22:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 23:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 24:
                return new CollectionAdapter(StringItemSerializer.INSTANCE,2);
            case 25:
                // Map adapter built from the string and int item serializers with mode 1.
                return new MapAdapter(StringItemSerializer.INSTANCE,IntItemSerializer.INSTANCE,1);

            case 26:
                return "InApp_11.0.0_ConfigurationChangeHandler clearGeneralInAppFromConfigCache(): Removing General InApp From Config Cache";

            case 27:

                return "InApp_11.0.0_ConfigurationChangeHandler clearNudgeInAppConfigCache():";

            case 28:
                return "InApp_11.0.0_ConfigurationChangeHandler onConfigurationChanged() : false ";

            // Reached by selector 29 and by any value the cases above do not match.
            default:
                return "InApp_11.0.0_ConfigurationChangeHandler saveLastInAppShownData() : resetting";
        }

    }

    /**
     * owner is not stored, so only selector affects what invoke returns.
     */
    public ConstantSupplier2(Object owner, int selector) {
        this.selector = selector;
    }
}
