/*
 * Derives a device id by reading the deviceUniqueId byte property of a MediaDrm built for a fixed
 * scheme UUID. It hashes those bytes with SHA-256 and returns the hash as hex. computeDrmIdHash
 * does one of two jobs, chosen by GeneralUtils.pickBranch over a mix of its integer arguments. One
 * job releases the MediaDrm in args[0]; the other builds the hash. The hashing job calls the
 * method again with its new MediaDrm to release it before hashing. The static state and seed
 * fields, and those of HexEncoder, are rewritten throughout.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.media.MediaDrm;
import android.os.Build;

import java.security.MessageDigest;
import java.util.UUID;

import unnamed.GeneralUtils;

public final class MediaDrmIdProvider {
    public static int state;
    public static int seed = 1;

    public MediaDrmIdProvider() {
    }

    // Dispatches on the opaque integer arguments: either releases the MediaDrm in args[0]
    // or computes the SHA-256 hex of the device unique id.
    public static String computeDrmIdHash(int mode, int left, int offset, int right, int mask, Object[] args, int salt) {
        try {
            // These bitwise terms of left, right and mask feed only the mixed value and the branch
            // choice below.
            int leftOrRight = left | right;
            int notMask = ~mask;
            int orTerm = leftOrRight | notMask;
            int norTerm = ~(notMask | left);
            int notOrTerm = ~leftOrRight | norTerm;
            int andTerm = norTerm | ~(~left | ~right);
            int mixed = GeneralUtils.mixInts(salt, 2071835342, 1699743442 * mode + (left + right + offset));
            if (GeneralUtils.pickBranch(mixed, -597164032,
                    salt * -943812730 + (mode * 2119243930 + (offset * -355763899
                    + (andTerm * 521 + (notOrTerm * -521 + (orTerm * 521 + (right * -355764420 + (left * -355764420 - 259725689))))))),
                    58195968,
                    1296564224 * mixed + (-1801453568 * salt + (-648019968 * mode + (1630535680 * offset + (-2106796043 * andTerm
                    + (2106796043 * notOrTerm + (orTerm * -2106796043 + (-557635572 * right + (left * -557635572 - 1375207424)))))))))
                    != 1) {
                // On the release path args[0] must be a MediaDrm, and any value returned is null.
                MediaDrm drm = (MediaDrm) args[0];
                state = (seed + 35) % 128;
                if (Build.VERSION.SDK_INT >= 28) {
                    int current = seed;
                    int next = (current ^ 0x5f) + ((current & 0x5f) << 1);
                    state = next % 128;
                    if (next % 2 != 0) {
                        drm.release();
                        throw null;
                    }
                    drm.release();
                    return null;
                }
                drm.release();
                int next = seed + 103;
                state = next % 128;
                if (next % 2 != 0) {
                    int unused = 12 / 0;
                }
                return null;
            }
            MediaDrmIdProvider provider = (MediaDrmIdProvider) args[0];
            int current = seed;
            state = ((current & 0x7b) + (current | 0x7b)) % 128;
            // The UUID is built from two fixed 64-bit halves. The MediaDrm constructor throws when
            // the device does not support that scheme, and that error reaches the outer catch.
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm drm = new MediaDrm(uuid);
            byte[] deviceUniqueId;
            try {
                // If reading the property fails, the drm is released before the error propagates.
                deviceUniqueId = drm.getPropertyByteArray("deviceUniqueId");
            } catch (Throwable propertyError) {
                drm.release();
                throw propertyError;
            }
            // The drm is released through a nested call that takes releaseArgs. The property bytes
            // are already held in deviceUniqueId at that point.
            Object[] releaseArgs = {drm};
            int maskNoise = NoiseValues.next();
            int offsetNoise = NoiseValues.next();
            computeDrmIdHash(NoiseValues.next(), 1353167284, offsetNoise, -1353167284, maskNoise, releaseArgs, NoiseValues.next());
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // SHA-256 reduces the property bytes, whatever their length, to a 32-byte digest.
            digest.update(deviceUniqueId);
            byte[] hash = digest.digest();
            int beforeHex = HexEncoder.seed + 123;
            HexEncoder.state = beforeHex % 128;
            if (beforeHex % 2 == 0) {
                HexEncoder.toHex(hash);
                throw null;
            }
            String hex = HexEncoder.toHex(hash);
            int afterHex = HexEncoder.state + 37;
            HexEncoder.seed = afterHex % 128;
            if (afterHex % 2 != 0) {
                throw null;
            }
            int finalStep = state + 17;
            int reduced = finalStep % 128;
            seed = reduced;
            if (finalStep % 2 == 0) {
                throw null;
            }
            state = ((reduced ^ 1) + ((reduced & 1) << 1)) % 128;
            return hex;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A constructor whose int argument is ignored.
     */
    public MediaDrmIdProvider(int i) {
        this();
    }

    /**
     * Rethrows any Throwable unchecked, because the cast to T is erased.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
