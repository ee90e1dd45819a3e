/*
 * Keeps a fixed string and hands it back from compute through getText. getText advances this
 * class's own static flowState counter on each call.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class LiteralTextAlt extends SourceHolder<String> {
    public static int flowState;

    public final String text;

    public LiteralTextAlt(String text) {
        super(null);
        this.text = text;
    }

    @Override
    public final Object compute() {
        int state = LiteralTextAlt.flowState;
        if ((((state | 0x3b) << 1) - (state ^ 0x3b)) % 2 == 0) {
            getText();
            throw null;
        }
        return getText();
    }

    public final String getText() {
        int shifted = (flowState + 5) % 128;
        // ((a | b) << 1) - (a ^ b) equals a + b, so next is shifted + 77: from flowState 0,
        // shifted is 5 and flowState becomes 82.
        int next = ((shifted | 0x4d) << 1) - (shifted ^ 0x4d);
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.text;
    }
}
