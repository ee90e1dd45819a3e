/*
 * Keeps one numeric field of the buy/sell form within its decimal precision as the user types,
 * then records that field as the last edited one and asks the form to recompute. The kind passed
 * to the constructor picks the field: 0 trigger price, 1 price, 2 volume, and anything else the
 * value. Volume is truncated with the base precision and base currency locale, and the other three
 * with the quote ones. Only afterTextChanged does work. The watcher detaches itself while it
 * rewrites the text and reattaches afterwards.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.NumberFormatUtil;

// Truncates the typed number of one form field (chosen by kind) to its precision and refreshes the form
public final class FormattingTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Shared by all four branches: it first holds the caret end in the old text, then that
        // position clamped to the new text's length.
        int selection;
        // kind is fixed at construction, so one watcher instance always serves the same field; a
        // value such as 7 lands in default and formats the value field.
        switch (this.kind) {
            case 0:
                String oldText = this.form.bnsTriggerPrice.getText().toString();
                String newText = NumberFormatUtil.truncateDecimal(oldText, form.quotePrecision, form.quoteCurrency.getLocale());
                // Rewriting only when truncation changed the string leaves the caret alone on
                // ordinary keystrokes.
                if (!newText.equals(oldText)) {
                    // Detaching first matters: setText fires the field's watchers, and without
                    // this the call would re-enter afterTextChanged for the same field.
                    this.form.bnsTriggerPrice.removeTextChangedListener(this);
                    // Read before setText, so it is the caret position in the text the user typed.
                    selection = this.form.bnsTriggerPrice.getSelectionEnd();
                    this.form.bnsTriggerPrice.setText(newText);
                    // The clamp keeps the caret inside the new text: a caret at 8 whose truncated
                    // text has 6 characters moves to 6, while a caret at 3 stays at 3.
                    selection = newText.length() < selection ? newText.length() : selection;
                    // When the old text was empty the caret goes to 1; the new text differs from
                    // the empty string here, so it has at least one character and index 1 is in
                    // range.
                    this.form.bnsTriggerPrice.setSelection(oldText.length() == 0 ? 1 : selection);
                    this.form.bnsTriggerPrice.addTextChangedListener(this);
                }

                // Set whether or not the text changed, and before refreshFields, so that call sees
                // the trigger price as the last edited field.
                this.form.lastEdited = BuyNSellForm.EditTarget.TriggerPrice;
                this.form.refreshFields(false, true);
                break;
            // Same steps as the trigger price case, applied to bnsPrice with the quote precision.
            case 1:
                String old = this.form.bnsPrice.getText().toString();
                String newText2 = NumberFormatUtil.truncateDecimal(old, form.quotePrecision, form.quoteCurrency.getLocale());
                if (!newText2.equals(old)) {
                    this.form.bnsPrice.removeTextChangedListener(this);
                    selection = this.form.bnsPrice.getSelectionEnd();
                    this.form.bnsPrice.setText(newText2);
                    selection = newText2.length() < selection ? newText2.length() : selection;
                    this.form.bnsPrice.setSelection(old.length() == 0 ? 1 : selection);
                    this.form.bnsPrice.addTextChangedListener(this);
                }

                this.form.lastEdited = BuyNSellForm.EditTarget.Price;
                this.form.refreshFields(false, true);
                break;
            case 2:
                // Volume is the only field truncated with basePrecision and the base currency
                // locale.
                String old2 = this.form.bnsVolume.getText().toString();
                String newText3 = NumberFormatUtil.truncateDecimal(old2, form.basePrecision, form.baseCurrency.getLocale());
                if (!newText3.equals(old2)) {
                    this.form.bnsVolume.removeTextChangedListener(this);
                    selection = this.form.bnsVolume.getSelectionEnd();
                    this.form.bnsVolume.setText(newText3);
                    selection = newText3.length() < selection ? newText3.length() : selection;
                    this.form.bnsVolume.setSelection(old2.length() == 0 ? 1 : selection);
                    this.form.bnsVolume.addTextChangedListener(this);
                }

                this.form.lastEdited = BuyNSellForm.EditTarget.Volume;
                // Volume and value refresh with a second argument of false, while the two price
                // fields pass true.
                this.form.refreshFields(false, false);
                break;
            // Any kind other than 0, 1 or 2 formats bnsValue with the quote precision.
            default:
                String old3 = this.form.bnsValue.getText().toString();
                String newText4 = NumberFormatUtil.truncateDecimal(old3, form.quotePrecision, form.quoteCurrency.getLocale());
                if (!newText4.equals(old3)) {
                    this.form.bnsValue.removeTextChangedListener(this);
                    selection = this.form.bnsValue.getSelectionEnd();
                    this.form.bnsValue.setText(newText4);
                    selection = newText4.length() < selection ? newText4.length() : selection;
                    this.form.bnsValue.setSelection(old3.length() == 0 ? 1 : selection);
                    this.form.bnsValue.addTextChangedListener(this);
                }

                this.form.lastEdited = BuyNSellForm.EditTarget.Value;
                this.form.refreshFields(false, false);
        }

    }

    public FormattingTextWatcher(BuyNSellForm form, int kind) {
        this.kind = kind;
        this.form = form;
    }

    /**
     * Selects the field in afterTextChanged; form supplies that field's view, its precision and
     * its currency locale.
     */
    public final int kind;
    public final BuyNSellForm form;

    private final void noOpChangeHandler1(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler2(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler3(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler4(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler5(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler6(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler7(int start, int before, int count, CharSequence v) {
    }

    private final void noOpChangeHandler8(int start, int before, int count, CharSequence v) {
    }
}
