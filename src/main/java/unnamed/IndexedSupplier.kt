/*
 * Maps a fixed index to a value produced on each invoke. The values include fixed message strings,
 * serializers, a main-looper Handler, a service update, a descriptor, and results of other factory
 * calls. The index is set once at construction and never changes, so one instance always yields
 * the same kind of value.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import zendesk.conversationkit.android.model.Author
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.conversationkit.android.model.AuthorType
import zendesk.guidekit.android.internal.rest.model.AttachmentDto
import zendesk.guidekit.android.internal.rest.model.AttachmentResponseDto

class IndexedSupplier (val index: Int): () -> Any? {
    /**
     * owner is accepted but discarded; only index is kept.
     */
    constructor(owner: Any?, index: Int) : this(index)

    override fun invoke(): Any? {
        // Indexes of 29 and above, and negative indexes, all fall to the retrofit lookup in the
        // else branch.
        return when (index) {
            0 -> "PLATFORM_1.0.0_AsyncHandler execute() : "
            1 -> "PLATFORM_1.0.0_AsyncHandler submit() : Executor is shutdown"
            2 -> "PLATFORM_1.0.0_AsyncHandler submit() : "
            3 -> AttachmentDto.b()
            4 -> AttachmentDto.a()
            5 -> AttachmentResponseDto.a()
            6 -> uw()
            7 -> {
                val eas = ea0.values()
                // Passes every ea0 constant together with a fixed type name string.
                mj2("com.moengage.core.internal.model.AttributeType", eas)
            }
            8 -> return hsc.Companion.serializer()
            9 -> return h33.Companion.serializer()
            10 -> return qqb.Companion.serializer()
            11 -> return kqb.Companion.serializer()
            12 -> return d60.Companion.serializer()
            13 -> "Core_AuthenticationHandler onAppBackground() : "
            14 -> "Core_AuthenticationHandler notifyOnFailure() : "
            15 -> "Core_AuthenticationHandler onSdkStateChanged(): checks failed, cannot process further"
            16 -> "Core_AuthenticationHandler onSdkStateChanged(): Will validate device if needed"
            17 -> "Core_AuthenticationHandler initialiseListeners(): Authorization is not enabled"
            18 -> Author.a()
            19 -> Author.b()
            20 -> AuthorSubtype.a()
            21 -> AuthorType.a()
            22 -> io0()
            // A new Handler bound to the main looper is built on each call.
            23 -> return Handler(Looper.getMainLooper())
            24 -> ydf.a(0, null, null, 7)
            25 -> qhf.a(xh7.a)
            26 -> {
                ServiceLocator.getInstance().update(true, null)
                // The update runs only for its effect, and Unit is the value returned.
                Unit
            }
            27 -> "PLATFORM_1.0.0_BaseDao insert() : "
            28 -> {
                val annotations = arrayOf<Annotation>()
                val descriptor = bg9(v3a.a(dt0::class.java))
                // b is set to an empty list of annotations before the descriptor is returned.
                descriptor.b = annotations.asList()
                descriptor
            }
            else -> xx.retrofit.b(wu0::class.java)
        }
    }
}
