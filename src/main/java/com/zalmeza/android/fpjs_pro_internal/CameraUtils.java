/*
 * Either lists the device's cameras through the legacy android.hardware.Camera API or turns a
 * facing constant into a name, depending on an integer selector computed from the call's
 * arguments. For each camera id from 0 up to but not including Camera.getNumberOfCameras(), the
 * method calls itself with the facing in args[0] to get its name. It then stores the id and
 * orientation as strings next to that name in a CameraInfo. The static stateFlag and stateIndex
 * counters are stepped modulo 128 along both paths.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Camera;

import java.io.Serializable;
import java.util.LinkedList;

import unnamed.GeneralUtils;

public final class CameraUtils {
    public static int stateFlag;
    public static int stateIndex;

    static {
        stateFlag = 1;
    }

    public CameraUtils() {
    }

    // The computed selector picks between listing every camera and turning a facing constant into its name.
    public static Serializable cameraData(int base, int factor, int shift, int mask, int offset, Object[] args, int bias) {
        int notMask = ~mask;
        int mixA = ~(~bias | notMask) | ~(bias | mask) | ~(offset | mask);
        int notOffset = ~offset;
        int mixB = ~(notOffset | mask) | bias;
        int mixC = ~(mask | (bias | offset)) | ~(notOffset | notMask);
        int selector = GeneralUtils.squareOfLinear(shift, -1711780345, -373584967 * factor + (bias + offset + base));
        if (GeneralUtils.computeQuadratic(selector, 1974403072,
                shift * -1709701169 + (factor * 915899377 + (base * 235013625
                + (mixC * 632 + (mixB * 1264 + (mixA * -632 + (offset * 235012993 + (bias * 235012993 - 778813113))))))),
                -848756736,
                585564160 * selector + (-1109524480 * shift + (-375259136 * factor + (1538392064 * base + (462509112 * mixC
                + (925018224 * mixB + (-462509112 * mixA + (1075882953 * offset + (bias * 1075882953 + 1902575616))))))))) != 1) {
            // A device that reports zero cameras skips the loop and gets an empty list back.
            int numberOfCameras = Camera.getNumberOfCameras();
            LinkedList list = new LinkedList<>();
            int cameraId = 0;
            while (cameraId < numberOfCameras) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                // Boxing the facing into an Object array lets the recursive call read it back as
                // args[0] in its naming branch.
                Object[] facingArgs = {info.facing};
                // This key is drawn before the three inline calls, which Java evaluates left to
                // right, so four successive keys fill mask, base, factor and shift in that order.
                int key = KeyProvider.nextKey();
                String facing = (String) cameraData(KeyProvider.nextKey(), KeyProvider.nextKey(), KeyProvider.nextKey(), key, 946245059, facingArgs, -946245058);
                String orientation = String.valueOf(info.orientation);
                // Ids come from the loop index, so entries appear in id order 0, 1, 2 and so on.
                list.add(new CameraInfo(String.valueOf(cameraId), facing, orientation));
                cameraId++;
                int index = stateIndex;
                stateFlag = ((index ^ 0x79) + ((index & 0x79) << 1)) % 128;
            }
            return list;
        }
        // args[0] must hold a Number; facing 0 yields "back", 1 yields "front" and any other value
        // an empty string.
        int facingValue = ((Number) args[0]).intValue();
        int next = stateIndex + 55;
        int state = next % 128;
        stateFlag = state;
        if (next % 2 == 0) {
            throw null;
        }
        if (facingValue != 0) {
            if (facingValue != 1) {
                return "";
            }
            return "front";
        }
        state += 53;
        stateIndex = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return "back";
    }

    public CameraUtils(int marker) {
    }
}
