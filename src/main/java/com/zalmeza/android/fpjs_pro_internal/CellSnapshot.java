/*
 * Holds a list of cell infos together with a boolean, a string and a long. Its dispatch reads back
 * either the boolean or the long from a snapshot passed in args[0], choosing between them with
 * GeneralUtils.select over the keys. Each read also rewrites the static seed and counter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import unnamed.GeneralUtils;

public final class CellSnapshot {
    // Opaque state counters that steer the control flow of the dispatcher
    public static int counter;
    public static int seed = 1;
    public final List cellInfos;

    public final long delimiter;

    public final String enabled;

    public final boolean timestamp;

    /**
     * The constructor takes its values in the order list, boolean, string, long, which differs
     * from the field declaration order, so callers must follow this order.
     */
    public CellSnapshot(List cellInfos, boolean timestamp, String enabled, long delimiter) {
        this.cellInfos = cellInfos;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.delimiter = delimiter;
    }

    // Returns either the boolean or the long field of the snapshot in args[0], chosen by the key arguments
    public static Object dispatch(int first, int second, int third, int fourth, int fifth, Object[] args, int sixth) {
        int notSixth = ~sixth;
        int termNor = ~(notSixth | fifth);
        int termMix = ~(notSixth | ~fifth | fourth) | ~(fourth | sixth | fifth);
        int notFourth = ~fourth;
        int termOr = ~(fifth | sixth) | (~(notFourth | fifth) | ~(notFourth | sixth));
        int mixed = GeneralUtils.mix(second, 1466394737, 1698977638 * third + (fourth + sixth + first));
        // A select result of 1 returns the long field boxed as a Long, and any other result
        // returns the boolean field boxed as a Boolean. The caller must cast the result to match
        // the keys it passed.
        if (GeneralUtils.select(mixed, -429457408,
                second * -2013897159 + (third * 552005654 + (first * -1787955639
                + (termOr * 441 + (termMix * -441 + (termNor * -441 + (sixth * -1787955198 + (fourth * -1787956080 - 1478154965))))))),
                -402587648,
                925827072 * mixed + (1859780608 * second + (1553727488 * third + (-1183186944 * first + (67104753 * termOr
                + (-67104753 * termMix + (termNor * -67104753 + (-1116082190 * sixth + (-1250291696 * fourth - 490274816))))))))) != 1) {
            CellSnapshot snapshot = (CellSnapshot) args[0];
            int next = (counter + 43) % 128;
            CellSnapshot.seed = next;
            boolean value = snapshot.timestamp;
            int step = (next ^ 0x17) + ((next & 0x17) << 1);
            counter = step % 128;
            if (step % 2 != 0) {
                int trap = 97 / 0;
                return value;
            }
            return value;
        }
        CellSnapshot snapshot = (CellSnapshot) args[0];
        int seedValue = CellSnapshot.seed;
        int step = ((seedValue | 0x49) << 1) - (seedValue ^ 0x49);
        counter = step % 128;
        int parity = step % 2;
        long value = snapshot.delimiter;
        if (parity != 0) {
            int trap = 81 / 0;
        }
        counter = ((seedValue & 0x5b) + (seedValue | 0x5b)) % 128;
        return value;
    }
}
