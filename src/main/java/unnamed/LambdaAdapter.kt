/*
 * Packs many small two-argument callbacks into one Function2 whose tag picks the body. The
 * captured values first2 and second2 and the call arguments p1 and p2 are cast to the types that
 * tag expects, so a tag paired with the wrong captured or passed types fails with
 * ClassCastException when invoked. Some tags forward to a composable or view helper with a
 * composer and an int. Others react to an API result pair, an ApiError and a Boolean, by
 * refreshing a repository or handing on one of its values. Most branches return Unit, while
 * delegating branches return whatever the delegate returns.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.action.ChangeAppLockTypeHandler
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.conversation.carousel.CarouselCellData
import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt
import zendesk.ui.android.conversation.carousel.CarouselCellView
import zendesk.ui.android.conversation.form.DisplayedField
import zendesk.ui.android.conversations.cell.ConversationCellView

class LambdaAdapter(val tag: Int,val first2: Any?,val second2: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * The secondary constructor reorders its arguments, so kind becomes tag and first and second
     * become the captured values.
     */
    constructor(first:Any?, second:Any?,unusedIndex:Int,kind:Int) : this(kind,first, second)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            // Tags 0, 1 and 25 run after an API result, and the callback receives the captured
            // source's current value rather than the error or the flag.
            0-> {
                val x0 = first2 as Consumer2
                val x1 = second2 as AppSessionManager
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                x0.invoke(x1.positionsRequest)
                return Unit
            }
            1-> {
                val x0 = first2 as Function1<Any?,Unit>
                val x1 = second2 as MarketDataStore
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                x0.invoke(x1.currentValue)
                return Unit
            }
            2-> {
                val x0 = first2 as Modifier
                val x1 = second2 as Function1<Any?,Unit>
                val x2 = p1 as Composer
                val x3 = p2 as Int
                // Tags 2, 8, 12, 19, 20 and 22 call a composable with the captured values and the
                // passed composer, giving spreadBits(1) or spreadBits(49) as the last argument
                // instead of the incoming int.
                ClickableContent.Content(x0, x1, x2, spreadBits(1))
                return Unit
            }
            3-> {
                val x0 = first2 as ActivityView
                val x1 = second2 as CarouselCellData
                val x2 = p1 as Composer
                val x3 = p2 as Int
                // Tags 3 to 7 and 9 to 11 forward all four values unchanged to a helper and return
                // its result.
                return CarouselCellPagerKt.x(x0, x1, x2, x3)
            }
            4-> {
                val x0 = first2 as CarouselPagerItem
                val x1 = second2 as CarouselCellData
                val x2 = p1 as Composer
                val x3 = p2 as Int
                return CarouselCellPagerKt.w(x0, x1, x2, x3)
            }
            5-> {
                val x0 = first2 as CarouselPagerState
                val x1 = second2 as CarouselCellView
                val x2 = p1 as Composer
                val x3 = p2 as Int
                return CarouselCellView.e(x0, x1, x2, x3)
            }
            6-> {
                val x0 = first2 as CarouselCellView
                val x1 = second2 as CarouselCellData
                val x2 = p1 as Composer
                val x3 = p2 as Int
                return CarouselCellView.f(x0, x1, x2, x3)
            }
            7->{
                val x0 = first2 as ChangeAppLockTypeHandler
                val x1 = second2 as LockType
                val x2 = p1 as Boolean
                val x3 = p2 as ApiError
                return ChangeAppLockTypeHandler.onLockTypeResult(x0,x1,x2,x3)
            }
            8->{
                val x0 = first2 as ConversationSlot
                val x1 = second2 as ConversationSlotData
                val x2 = p1 as Composer
                val x3 = p2 as Int
                x0.Content(x1,x2, spreadBits(1))
                return Unit
            }
            9->{
                val x0 = first2 as ConversationCellView
                val x1 = second2 as Context
                val x2 = p1 as Composer
                val x3 = p2 as Int
                return ConversationCellView.l(x0,x1,x2,x3)
            }
            10->{
                val x0 = first2 as String
                val x1 = second2 as ConversationScreenCoordinator
                val x2 = p1 as DisplayedField
                val x3 = p2 as String
                return ConversationScreenCoordinator.j(x0,x1,x2,x3)
            }
            11->{
                val x0 = first2 as String
                val x1 = second2 as ConversationScreenViewModel
                val x2 = p1 as List<*>
                val x3 = p2 as MessageLogEntry.FormMessageContainer
                return ConversationScreenCoordinator.t(x0,x1,x2,x3)
            }
            12->{
                val x0 = first2 as ContentFunction
                val x1 = second2 as MenuData
                val x2 = p1 as Composer
                val x3 = p2 as Int
                MenuContent.Content(x0,x1,x2, spreadBits(1))
                return Unit
            }
            13->{
                val x0 = first2 as DelistedTokensPopup
                val x1 = second2 as Ref.b
                val x2 = p1 as List<*>
                val x3 = p2 as ApiError
                // Only three values are forwarded here, but p2 must still be an ApiError because
                // its cast runs before the call.
                return DelistedTokensPopup.populateWallets(x0,x1,x2)
            }
            14->{
                val x0 = first2 as ComposableHolder
                val x1 = second2
                val x2 = p1 as Composer
                val x3 = p2 as Int
                val composer = x2 as UiComposerImpl
                // shouldRun receives bit 0 of x3 and whether the low two bits differ from 2, so x3
                // = 2 gives (0, false) and x3 = 3 gives (1, true); when it returns false the group
                // is skipped and the content is not invoked.
                if (composer.shouldRun(x3 and 1, (x3 and 3) != 2)) {
                    // The content gets the captured value, the composer and 0 as its int argument.
                    x0.content.invoke(x1, composer, 0)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            15->{
                val x0 = first2 as InfoTipViews
                val x1 = second2 as NullableValueWrapper
                val x2 = p1 as Int
                val x3 = p2
                // The kind of p2 decides the cleanup: events are released from the action list,
                // audits are left alone, actions clear the slot and are forgotten, and dismissals
                // clear the slot and then dismiss. Any other type does nothing.
                when (x3) {
                    is MessageEvent -> {
                        (x0.actions as ActionList).release(x3)
                    }

                    is MessageAudit -> {
                        // no-op
                    }

                    is MessageAction2 -> {
                        // The slot is cleared using the index from p1 before the item is
                        // forgotten.
                        SlotCleaner.clearSlot(x1, x2, x3)
                        x0.forget(x3)
                    }

                    is MessageDismiss -> {
                        SlotCleaner.clearSlot(x1, x2, x3)
                        x3.dismiss()
                    }
                }

                return Unit
            }
            16->{
                val x0 = first2 as FormScope
                val x1 = second2 as FormRouter
                val x2 = p1 as FormData
                val x3 = p2 as FormResult
                // The router receives a new FormRequest built from the captured scope and the
                // passed data, plus the result's value rather than the result object.
                return x1.route(FormRequest(x0, x2),x3.value)
            }
            17->{
                val x0 = first2 as OnBoardPresenter
                val x1 = second2 as OnBoardActivity.AuthProvider
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                // Each step checks for an attached view, so with none attached neither the
                // progress hiding nor the error display happens, but the failure is still reported
                // below.
                val uiView = x0.attachedView() as OnBoardView?
                if (uiView != null) {
                    (uiView as OnBoardActivity).hideProgressView()
                }
                (x0.attachedView() as OnBoardView?)?.let { view ->
                    val activity = view as OnBoardActivity
                    // Silent errors skip the on-screen message but are still reported to
                    // analytics.
                    if (!x2.isSilent) {
                        activity.showWebServiceError(x2)
                    }
                }

                // Reporting runs only when both the analytics instance and its tracker exist,
                // passing an empty first argument, the provider's value and the error message.
                val analytics = AnalyticsHolder.instance
                if (analytics != null) {
                    (analytics.tracker as EventTracker?)?.trackFailure("", x1.getValue(), x2.message)
                }
                return Unit
            }
            18->{
                val x0 = first2 as AnimatedFloat
                val x1 = second2 as FloatAnimator
                val x2 = p1 as Float
                val x3 = p2 as Float
                // The value moves by whatever part of the requested delta the scope consumes: at
                // current 10 and target 25, consuming all 15 gives 25, and consuming 5 gives 15.
                x0.value += (x1.scope as ChartScope).consume(x2 - x0.value)
                return Unit
            }
            19->{
                val x0 = first2 as Modifier
                val x1 = second2 as ContentSpec
                val x2 = p1 as Composer
                val x3 = p2 as Int
                MiscUtils.DrawContent(x0,x1,x2, spreadBits(49))
                return Unit
            }
            20->{
                val x0 = first2 as AndroidPlatformHelper
                val x1 = second2 as Drawable
                val x2 = p1 as Composer
                val x3 = p2 as Int
                x0.DrawableContent(x1,x2, spreadBits(49))
                return Unit
            }
            21->{
                val x0 = first2 as YpCardViewModel
                val x1 = second2 as LaunchScope
                val x2 = p1 as DualCache
                val x3 = p2 as Context
                // enabledState must hold a non-null Boolean, or this cast fails.
                val gradientMode = x0.enabledState.value as Boolean
                val j = x0.currentChannel()
                val x4 = j?.id
                val x5 = x0.measuredSize?.let {
                    val packed = it.packed
                    val checker = x0.dimensionChecker
                    // the packed value holds the width in the upper and the height in the lower 32 bits
                    val width = (packed shr 32).toInt()
                    // Each half is checked separately before repacking; for example, packed
                    // 0x0000006400000032 gives width 100 and height 50.
                    checker.check(width)
                    val height = (packed and 0xffffffffL).toInt()
                    checker.check(height)
                    // x5 stays null when measuredSize is null, which sends control to the else
                    // branch below.
                    PackedSize(SizePacking.packSize(width, height))
                }
                val db = x0.renderer
                val onCompleted = RenderAction(x0,x1,x3,0)
                // The renderer path needs API 28 or newer, a channel id, a size and a renderer
                // that is a RenderExtension; otherwise the completion action runs immediately.
                if (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    x4 != null && x5 != null && db != null &&
                    db is RenderExtension
                ) {
                    // Here onCompleted is handed to the renderer instead of being called directly.
                    db.render(x2, x4, x5.packed, onCompleted)
                    ServiceLocator.applyChannel(x2, x3, gradientMode, x4, x5.packed)
                } else {
                    onCompleted.invoke(x2)

                    // Without the renderer, the channel is still applied whenever both the id and
                    // the size are known.
                    if (x4 != null && x5 != null) {
                        ServiceLocator.applyChannel(x2, x3, gradientMode, x4, x5.packed)
                    }
                }
                return Unit
            }
            22->{
                val x0 = first2 as TextContent
                val x1 = second2 as Function2<*, *, *>
                val x2 = p1 as Composer
                val x3 = p2 as Int
                TextHost.Render(x0,x1,x2, spreadBits(1))
                return Unit
            }
            23->{
                val x0 = first2 as VerifyTravelRuleDepositSenderActivity
                val x1 = second2 as Deposit
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                // The verify form opens for the captured deposit whatever error or flag arrives.
                x0.openVerifyForm(x1)
                return Unit
            }
            24->{
                val x0 = first2 as PortfolioRepository
                val x1 = second2 as Function2<Any?, Any?, Any?>?
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                // The repository stops loading and refreshes before the optional callback receives
                // the original error and flag.
                x0.stopLoading()
                x0.refresh()
                x1?.invoke(x2,x3)
                return Unit
            }
            else->{//25
                // Any tag not matched above, not only 25, lands here and feeds the callback the
                // repository's holdings.
                val x0 = first2 as Function1<Any?,Unit>
                val x1 = second2 as PortfolioRepository
                val x2 = p1 as ApiError
                val x3 = p2 as Boolean
                x0.invoke(x1.holdings)
                return Unit
            }
        }
    }
}
