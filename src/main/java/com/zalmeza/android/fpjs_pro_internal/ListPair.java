/*
 * Holds two lists fixed at construction and returns them through getters that also step static
 * counters modulo 128. getFirst updates stateIndex and stateFlag, and getSecond updates stateFlag
 * from stateIndex.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public final class ListPair {
    public static int stateIndex;
    public static int stateFlag = 1;
    public static int stateExtra;

    /**
     * The lists are stored by reference as given, so later changes made by the caller show through
     * both getters.
     */
    public final List first;

    public final List second;

    public ListPair(List first, List second) {
        this.first = first;
        this.second = second;
    }

    public final List getFirst() {
        int flag = stateFlag;
        int next = (flag & 0x41) + (flag | 0x41);
        int state = next % 128;
        stateIndex = state;
        if (next % 2 != 0) {
            int trap = 18 / 0;
        }
        state += 39;
        stateFlag = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return first;
    }

    public final List getSecond() {
        int index = stateIndex;
        int next = (index ^ 0x53) + ((index & 0x53) << 1);
        stateFlag = next % 128;
        int parity = next % 2;
        List second = this.second;
        if (parity == 0) {
            int trap = 54 / 0;
        }
        return second;
    }
}
