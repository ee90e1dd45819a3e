package unnamed;

import android.media.MediaPlayer;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.internal.ViewKt$requestLayoutOnKeyBoardShown$1;

/**
 * Builds log text, or runs a small action, selected by caseId. The types of arg1 and arg2 depend
 * on the case.
 */
public final class LogMessageSupplier16 implements Function0 {
    public final Object arg1;

    public final int caseId;
    public final Object arg2;

    public LogMessageSupplier16(int caseId, Object arg1, Object arg2) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Cases 12 and 13 return Unit after a side effect. Case 11 returns whatever a() gives, and
     * case 3 returns a String. Pairing a caseId with the wrong arguments fails with
     * ClassCastException.
     */
    @Override
    public final Object invoke() {
        int caseId = this.caseId;
        int zero = 0;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (caseId) {
            case 3: {
                PlayerOwner playerOwner = (PlayerOwner) this.arg1;
                MediaPlayer mediaPlayer = (MediaPlayer) second;
                // Division is in floats, so a video height of 0 gives Infinity or NaN in the text
                // rather than an exception.
                return playerOwner.tag + " createView(): onPrepareListener(): currentPosition= " + mediaPlayer.getCurrentPosition() + " videoHeight= " + mediaPlayer.getVideoHeight() + " videoWidth= " + mediaPlayer.getVideoWidth() + " aspectRatio= " + (((float) mediaPlayer.getVideoWidth()) / ((float) mediaPlayer.getVideoHeight()));
            }
            case 11:
                return ViewKt$requestLayoutOnKeyBoardShown$1.a((MaterialAutoCompleteTextView) first, (ViewKt$requestLayoutOnKeyBoardShown$1) second);
            case 12: {
                Function1 callback = (Function1) first;
                List buyOrders = ((PortfolioRepository) second).buyOrders;
                // The callback always receives a list, never null.
                if (buyOrders == null) {
                    buyOrders = CollectionsKt.emptyList();
                }
                callback.invoke(buyOrders);
                return Unit.INSTANCE;
            }
            case 13: {
                Function1 vm = (Function1) first;
                List buyOrders = ((PortfolioRepository) second).buyOrders;
                // A null order list is reported as 0.
                vm.invoke(buyOrders != null ? buyOrders.size() : zero);
                return Unit.INSTANCE;
            }
            default:
                // No other case is built.
                return null;
        }
    }
}
