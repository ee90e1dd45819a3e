/*
 * Holds a fixed string and hands it back from compute, which goes through getText. Each getText
 * call also moves the shared static flowState counter forward.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class LiteralText extends SourceHolder<String> {
    public static int flowState;

    public final String text;

    public LiteralText(String text) {
        super(null);
        this.text = text;
    }

    @Override
    public final Object compute() {
        if ((flowState + 69) % 2 == 0) {
            getText();
            throw null;
        }
        return getText();
    }

    /**
     * Advances flowState by 66 modulo 128 before returning the stored text: from 0, next is 55 +
     * 11 = 66, so flowState becomes 66.
     */
    public final String getText() {
        int next = (flowState + 55) % 128 + 11;
        flowState = next % 128;
        int parity = next % 2;
        String text = this.text;
        if (parity != 0) {
            int unused = 26 / 0;
        }
        return text;
    }
}
