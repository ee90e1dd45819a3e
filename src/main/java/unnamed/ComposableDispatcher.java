/*
 * Packs many small UI callbacks into one Function1 whose caseId, fixed at construction, picks the
 * branch on each invoke. Most branches cast the argument to the type they expect and hand it to a
 * static helper of a view, carousel, bottom-sheet or message-text class, returning that helper's
 * result. A few only cast and return Unit, and case 4 chooses a platform behavior from the current
 * Context. Because every branch casts, an argument of another type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.io.FileReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.messaging.android.internal.ColorCodeNormalizer;
import zendesk.messaging.android.internal.conversationscreen.delegates.CarouselContainerAdapterDelegate;
import zendesk.storage.android.internal.ComplexStorage;
import zendesk.ui.android.common.button.ButtonRendering;
import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering;
import zendesk.ui.android.common.buttonbanner.ButtonBannerView;
import zendesk.ui.android.conversation.bottomsheet.BottomSheetRendering;
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView;
import zendesk.ui.android.conversation.bottomsheet.ComposableSingletons$BottomSheetKt;
import zendesk.ui.android.conversation.carousel.CarouselAccessibilityKt;
import zendesk.ui.android.conversation.carousel.CarouselAction;
import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt;
import zendesk.ui.android.conversation.carousel.ComposableSingletons$CarouselCellPagerKt;
import zendesk.ui.android.conversation.optionmenu.OptionMenuType;
import zendesk.ui.android.conversation.textcell.ComposableSingletons$MessageTextKt;

public final class ComposableDispatcher implements Function1 {
    /**
     * Cases 0 to 28 are explicit; any other value, negatives included, runs the default branch,
     * which expects a Boolean.
     */
    public final int caseId;

    public ComposableDispatcher(int CaseId) {
        this.caseId = CaseId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (caseId) {
            // Refreshes the frame context and returns Unit, so this callback is used only for its
            // effect.
            case 0: {
                ((FrameContext) obj).refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                BottomSheetRendering bottomSheetRendering = (BottomSheetRendering) obj;
                return BottomSheetView.e(bottomSheetRendering);
            }
            // Cases 2, 3 and 15 only check the argument type by casting and then return Unit,
            // doing no other work.
            case 2: {
                PlacementReceiver placementReceiver = (PlacementReceiver) obj;
                return Unit.INSTANCE;
            }
            case 3: {
                PlacementReceiver placementReceiver2 = (PlacementReceiver) obj;
                return Unit.INSTANCE;
            }
            case 4: {
                // The value source must also be a LocalValueNode, because the Context is read
                // through that cast.
                LocalValueSource localValueSource = (LocalValueSource) obj;
                LocalKey contextKey = AndroidLocals.context;
                LocalValueNode localValueNode = (LocalValueNode) localValueSource;
                localValueNode.getClass();
                PlatformBehavior platformBehavior;
                // TV devices (leanback) get their own behaviour.
                if (!((Context) LocalValues.read(localValueNode, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    PlatformBehaviors.Companion.getClass();
                    platformBehavior = DefaultPlatformBehavior.INSTANCE;
                } else {
                    platformBehavior = TvPlatformBehavior.INSTANCE;
                }
                return platformBehavior;
            }
            case 5: {
                ButtonBannerRendering buttonBannerRendering = (ButtonBannerRendering) obj;
                return ButtonBannerView.m(buttonBannerRendering);
            }
            case 6: {
                SemanticsReceiver semanticsReceiver = (SemanticsReceiver) obj;
                SemanticsConfig.apply(semanticsReceiver, 0);
                return Unit.INSTANCE;
            }
            case 7: {
                ButtonRendering buttonRendering = (ButtonRendering) obj;
                return ButtonView.x(buttonRendering);
            }
            case 8: {
                ((ProviderHolder) obj).getClass();
                return Boolean.TRUE;
            }
            case 9: {
                // Cases 6, 9, 11, 12 and 13 all take a SemanticsReceiver but call different
                // helpers.
                return CarouselAccessibilityKt.a((SemanticsReceiver) obj);
            }
            case 10: {
                CarouselAction carouselAction = (CarouselAction) obj;
                return CarouselAction.a(carouselAction);
            }
            case 11: {
                return CarouselCellPagerKt.j((SemanticsReceiver) obj);
            }
            case 12: {
                return CarouselCellPagerKt.r((SemanticsReceiver) obj);
            }
            case 13: {
                return CarouselCellPagerKt.n((SemanticsReceiver) obj);
            }
            case 14: {
                CarouselAction carouselAction2 = (CarouselAction) obj;
                return CarouselContainerAdapterDelegate.ViewHolder.a(carouselAction2);
            }
            case 15: {
                SemanticsReceiver semanticsReceiver3 = (SemanticsReceiver) obj;
                return Unit.INSTANCE;
            }
            case 16: {
                ((KeyEventHolder) obj).getClass();
                throw new ClassCastException();
            }
            case 17: {
                ((KeyEventHolder) obj).getClass();
                throw new ClassCastException();
            }
            case 18: {
                // The argument must be a boxed Character; a String fails the cast.
                return ColorCodeNormalizer.a((Character) obj);
            }
            case 19: {
                FileReader fileReader = (FileReader) obj;
                // Passes the FileReader straight to the storage helper; this branch neither opens
                // nor closes it.
                return ComplexStorage.b(fileReader);
            }
            case 20: {
                // Cases 20 to 22 take an OptionMenuType and cases 23 to 27 a CarouselAction, each
                // routed to a different helper.
                return ComposableSingletons$BottomSheetKt.m((OptionMenuType) obj);
            }
            case 21: {
                return ComposableSingletons$BottomSheetKt.o((OptionMenuType) obj);
            }
            case 22: {
                return ComposableSingletons$BottomSheetKt.a((OptionMenuType) obj);
            }
            case 23: {
                return ComposableSingletons$CarouselCellPagerKt.e((CarouselAction) obj);
            }
            case 24: {
                return ComposableSingletons$CarouselCellPagerKt.d((CarouselAction) obj);
            }
            case 25: {
                return ComposableSingletons$CarouselCellPagerKt.j((CarouselAction) obj);
            }
            case 26: {
                return ComposableSingletons$CarouselCellPagerKt.c((CarouselAction) obj);
            }
            case 27: {
                return ComposableSingletons$CarouselCellPagerKt.f((CarouselAction) obj);
            }
            case 28: {
                // Case 28 and the default both take a Boolean but call different message-text
                // helpers, so an out-of-range caseId behaves as a distinct callback rather than
                // failing.
                return ComposableSingletons$MessageTextKt.m((Boolean) obj);
            }
            default: {
                return ComposableSingletons$MessageTextKt.s((Boolean) obj);
            }
        }
    }
}
