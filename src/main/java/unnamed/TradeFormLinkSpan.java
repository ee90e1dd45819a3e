/*
 * Clickable text span whose look depends on the trade form that owns it. formType 0 treats the
 * form as a TradeBuySellFormLimit, and any other value as a TradeBuySellFormStopLimit. In both
 * cases the text is underlined. The text colour, the link colour and, on Android 10 and newer, the
 * underline colour all come from the form's main_text_secondary theme attribute.
 */
package unnamed;

import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit;

public final class TradeFormLinkSpan extends ClickableSpan {
    public final LoadingOverlayLayout form;
    /**
     * The casts in updateDrawState depend on this: a form whose class doesn't match formType
     * throws ClassCastException when the span is drawn.
     */
    public final int formType;

    public TradeFormLinkSpan(LoadingOverlayLayout tradeBuySellFormLimit, int i) {
        super();
        this.formType = i;
        this.form = tradeBuySellFormLimit;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the link does nothing for either form type.
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        int formType = this.formType;
        LoadingOverlayLayout form = this.form;
        switch (formType) {
            case 0: {
                // The superclass applies the default link styling first, and the lines after it
                // replace that colour.
                super.updateDrawState(paint);
                paint.setUnderlineText(true);
                View limitForm = (TradeBuySellFormLimit) form;
                paint.setColor(BackgroundStyler.resolveColor(limitForm.getContext(), R.attr.main_text_secondary));
                paint.linkColor = BackgroundStyler.resolveColor(limitForm.getContext(), R.attr.main_text_secondary);
                // Underline colour is only set on API 29 (Q) and newer; older versions keep the
                // default underline colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ErrorReporter.applyUnderlineColor(paint, BackgroundStyler.resolveColor(limitForm.getContext(), R.attr.main_text_secondary));
                }
                return;
            }
            default: {
                super.updateDrawState(paint);
                paint.setUnderlineText(true);
                View stopLimitForm = (TradeBuySellFormStopLimit) form;
                paint.setColor(BackgroundStyler.resolveColor(stopLimitForm.getContext(), R.attr.main_text_secondary));
                paint.linkColor = BackgroundStyler.resolveColor(stopLimitForm.getContext(), R.attr.main_text_secondary);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ErrorReporter.applyUnderlineColor(paint, BackgroundStyler.resolveColor(stopLimitForm.getContext(), R.attr.main_text_secondary));
                }
                return;
            }
        }
    }
}
