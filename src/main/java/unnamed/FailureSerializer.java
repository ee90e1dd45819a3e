/*
 * Converts ApiErrorResponse to and from a three-element structure named "failure": an error code,
 * an error message and a map of response headers. The descriptor lists the element names in index
 * order, and serialize, deserialize and childSerializers all use the same order 0, 1, 2. The map's
 * element serializer is taken lazily from slot 2 of ApiErrorResponse.childSerializers.
 */
package unnamed;

import java.util.Map;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class FailureSerializer implements e85 {
    public static final FailureSerializer INSTANCE = new FailureSerializer();
    @NotNull
    private static final sxa descriptor;

    static {
        // Elements are registered below in index order, so errorCode is 0, errorMessage 1 and
        // responseHeaders 2.
        kf9 generatedDescriptor = new kf9("failure", INSTANCE, 3);
        generatedDescriptor.k("errorCode", false);
        generatedDescriptor.k("errorMessage", false);
        generatedDescriptor.k("responseHeaders", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final vp6[] childSerializers() {
        Lazy[] serializers = ApiErrorResponse.childSerializers;
        return new vp6[]{xf6.a, ulb.a, (vp6) serializers[2].getValue()};
    }

    @Override
    public final Object deserialize(m53 decoder) {
        sxa serialDescriptor = descriptor;
        y82 composite = decoder.c(serialDescriptor);
        Lazy[] serializers = ApiErrorResponse.childSerializers;
        int decoding = 1;
        // Bits 1, 2 and 4 record which of elements 0, 1 and 2 were read; for example, input with
        // only errorCode and errorMessage gives 3, and the ApiErrorResponse constructor receives
        // this mask.
        int seenMask = 0;
        int errorCode = 0;
        String errorMessage = null;
        Map responseHeaders = null;
        while (decoding != 0) {
            // The loop ends when the index is -1; indexes may come in any order, and a repeated
            // index overwrites the earlier value.
            int index = composite.h(serialDescriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // The map read so far is passed along with the serializer from slot 2.
                            responseHeaders = (Map) composite.q(serialDescriptor, 2, (vp6) serializers[2].getValue(), responseHeaders);
                            seenMask |= 4;
                            continue;
                        }
                        // Any index other than 0, 1, 2 or -1 is handed to aua.c and decoding
                        // returns null.
                        aua.c(index);
                        return null;
                    }
                    errorMessage = composite.m(serialDescriptor, 1);
                    seenMask |= 2;
                    continue;
                }
                errorCode = composite.r(serialDescriptor, 0);
                seenMask |= 1;
                continue;
            }
            decoding = 0;
        }
        composite.b(serialDescriptor);
        return new ApiErrorResponse(seenMask, errorCode, errorMessage, responseHeaders);
    }

    @Override
    public final sxa getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(mw3 encoder, Object obj) {
        ApiErrorResponse apiErrorResponse = (ApiErrorResponse) obj;
        sxa serialDescriptor = descriptor;
        z82 composite = encoder.c(serialDescriptor);
        Lazy[] serializers = ApiErrorResponse.childSerializers;
        // Written in descriptor order: the code field goes to element 0 and the details map to
        // element 2, responseHeaders.
        composite.v(0, apiErrorResponse.code, serialDescriptor);
        composite.w(serialDescriptor, 1, apiErrorResponse.errorMessage);
        composite.n(serialDescriptor, 2, (vp6) serializers[2].getValue(), apiErrorResponse.details);
        composite.b(serialDescriptor);
    }

    @Override
    public final vp6[] typeParametersSerializers() {
        return pbe.a;
    }
}
