/*
 * Packs many small one-argument functions into one class and picks the body by switchId. The
 * companion object holds one shared instance per id, from FUNC_0 to FUNC_29, all with arity 1.
 * invoke casts its argument to the type that branch expects and returns a value computed from it,
 * often Unit. Passing an argument of the wrong type throws ClassCastException from the cast. Cases
 * 24 and 25 convert in both directions between a packed TransformOrigin and a FloatOffset.
 */
package unnamed

import android.content.Context
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * switchId is fixed at construction and decides the behaviour of every later invoke call.
 */
class LambdaDispatcher2(
    arity: Int,
    val switchId: kotlin.Int,
    ) : Lambda<kotlin.Any?>(arity), Function1<kotlin.Any?, kotlin.Any?> {

    /**
     * There is no check on switchId: any id not matched below, including 29, runs the else branch.
     */
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        return when (switchId) {
            0 -> {
                // Case 0 only checks the argument's type and then always returns true.
                val provider = p1 as LayoutNodeProvider
                true
            }
            1 -> {
                // Cases 1 and 7 have the same body: they report whether the node's semantics props
                // contain PropertyB.
                val sv = (p1 as ItemNode).semanticsConfig()
                sv.props.contains(SemanticsProperties.PropertyB)
            }
            2 -> {
                val sv = (p1 as IndexedValueHolder).semanticsConfig()
                // The semantics config can be null here, and a null config yields false.
                sv != null && sv.mergingEnabled
            }
            3 -> (p1 as IndexedValueHolder).nodeChain.has(8)
            4 -> {
                val sv = (p1 as IndexedValueHolder).semanticsConfig()
                // True only when the config exists, merging is enabled and PropertyG is present;
                // the checks short-circuit from left to right.
                sv != null && sv.mergingEnabled && sv.props.contains(SemanticsProperties.PropertyG)
            }
            // Returns the argument itself, cast to ModifierNodeRef.
            5 -> p1 as ModifierNodeRef
            6 -> {
                val sv = p1 as CompositionScope
                (sv as LocalValueReader).get(LocalKeys.defaults)
                // Reads the Context from the composition locals and returns its Resources.
                val v = sv.get(LocalKeys.key) as Context
                v.resources
            }
            7 -> {
                val sv = (p1 as ItemNode).semanticsConfig()
                sv.props.contains(SemanticsProperties.PropertyB)
            }
            8 -> {
                val sv = p1 as SemanticsBuilder
                // PropertyY is set with Unit as its value, so its presence matters rather than any
                // payload.
                sv.set(SemanticsProperties.PropertyY, Unit)
                Unit
            }
            9 -> {
                (p1 as Number).toLong()
                Unit
            }

            10 -> {
                p1 as EventContext
                Unit
            }

            11 -> {
                val sv = p1 as SemanticsBuilder
                // Same as case 8 but sets PropertyX.
                sv.set(SemanticsProperties.PropertyX, Unit)
                Unit
            }
            12 -> {
                p1 as EventContext
                Unit
            }
            // Returns the argument cast to Boolean, so a non-Boolean argument throws.
            13-> {p1 as Boolean}
            14-> {
                val updatable = p1 as Updatable
                // Hands the updatable to Updater.update; case 15 instead calls refresh on the
                // object itself.
                Updater.update(updatable)
                Unit
            }
            15 -> {
                (p1 as Updatable).refresh()
                Unit
            }

            16 -> {
                var colorValue = (p1 as ColorUtils).value
                // Converts the colour to sRGB first, so the four channels returned are sRGB
                // components, ordered alpha, red, green, blue.
                var converted = ColorUtils.convert(colorValue, NamedColorSpaces.Srgb)
                FloatQuad(ColorUtils.alphaOf(converted), ColorUtils.redOf(converted),
                    ColorUtils.greenOf(converted), ColorUtils.blueOf(converted))
            }

            17 -> {
                val colorSpace = p1 as ColorSpace2
                val adapter = ColorSpaceAdapter(colorSpace, 4)
                // Builds a request whose conversion function is FUNC_16, so each colour it handles
                // goes through case 16 above.
                Request3(FUNC_16, adapter)
            }
            18 -> {
                (p1 as Number).toLong()
                Unit
            }
            19 -> {
                val l = p1 as Constants3
                // Any other Constants3 passes through; only a deactivated IndexedValueHolder
                // triggers the failure.
                if (l is IndexedValueHolder && l.deactivated) {
                    Assertions2.fail("Apply is called on deactivated node $l")
                }
                Unit
            }
            20 -> {
                (p1 as ChainElement) !is CombinedElement
            }
            21 -> {
                val v = (p1 as FloatArrayHolder).values
                Unit
            }
            22 -> {
                val v = (p1 as FloatArrayHolder).values
                Unit
            }
            23 -> {
                val value = p1
                // Returns the result of GsonUtils.isSafeForJson for the raw argument, which may be
                // of any type.
                GsonUtils.isSafeForJson(value)
            }
            24 -> {
                // high 32 bits hold x, low 32 bits hold y
                val packed = (p1 as TransformOrigin).packedValue
                // For example packed 0x3F8000003F000000 gives x from bits 0x3F800000, which is
                // 1.0f, and y from bits 0x3F000000, which is 0.5f.
                FloatOffset(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
            }
            25 -> {

                val offset = p1 as FloatOffset
                val x = offset.x
                val y = offset.y
                // Inverse of case 24. Masking y is needed because a negative float such as -1.0f
                // has raw bits 0xBF800000, which sign-extend to 0xFFFFFFFFBF800000 as a Long and
                // would overwrite x in the high half.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                TransformOrigin(packed)

            }
            26-> {
                val event = p1 as PointerEvent
                // The event is only type-checked; the result is always EmptyInput.Default.
                val input = EmptyInput.Default
                input
            }
            27 -> {
                val file = p1
                // Resolves the file to its canonical absolute path before wrapping it, which can
                // throw IOException for the file system lookup.
                SuspendFunctionRunner((file as File).canonicalFile.absolutePath)
            }
            28 -> {
                p1 as Tracker
                Unit
            }
            else -> {
                // Also serves FUNC_29 and any id above 28, doing the same as case 28.
                p1 as Tracker
                Unit
            }
        }
    }

    /**
     * Each instance is shared, so callers compare or reuse these fixed objects instead of building
     * new dispatchers.
     */
    companion object {
        val FUNC_0: LambdaDispatcher2 = LambdaDispatcher2(1,0)
        val FUNC_1: LambdaDispatcher2 = LambdaDispatcher2(1,1)
        val FUNC_2: LambdaDispatcher2 = LambdaDispatcher2(1,2)
        val FUNC_3: LambdaDispatcher2 = LambdaDispatcher2(1,3)
        val FUNC_4: LambdaDispatcher2 = LambdaDispatcher2(1,4)
        val FUNC_5: LambdaDispatcher2 = LambdaDispatcher2(1,5)
        val FUNC_6: LambdaDispatcher2 = LambdaDispatcher2(1,6)
        val FUNC_7: LambdaDispatcher2 = LambdaDispatcher2(1,7)
        val FUNC_8: LambdaDispatcher2 = LambdaDispatcher2(1,8)
        val FUNC_9: LambdaDispatcher2 = LambdaDispatcher2(1,9)
        val FUNC_10: LambdaDispatcher2 = LambdaDispatcher2(1,10)
        val FUNC_11: LambdaDispatcher2 = LambdaDispatcher2(1,11)
        val FUNC_12: LambdaDispatcher2 = LambdaDispatcher2(1,12)
        val FUNC_13: LambdaDispatcher2 = LambdaDispatcher2(1,13)
        val FUNC_14: LambdaDispatcher2 = LambdaDispatcher2(1,14)
        val FUNC_15: LambdaDispatcher2 = LambdaDispatcher2(1,15)
        val FUNC_16: LambdaDispatcher2 = LambdaDispatcher2(1,16)
        val FUNC_17: LambdaDispatcher2 = LambdaDispatcher2(1,17)
        val FUNC_18: LambdaDispatcher2 = LambdaDispatcher2(1,18)
        val FUNC_19: LambdaDispatcher2 = LambdaDispatcher2(1,19)
        val FUNC_20: LambdaDispatcher2 = LambdaDispatcher2(1,20)
        val FUNC_21: LambdaDispatcher2 = LambdaDispatcher2(1,21)
        val FUNC_22: LambdaDispatcher2 = LambdaDispatcher2(1,22)
        val FUNC_23: LambdaDispatcher2 = LambdaDispatcher2(1,23)
        val FUNC_24: LambdaDispatcher2 = LambdaDispatcher2(1,24)
        val FUNC_25: LambdaDispatcher2 = LambdaDispatcher2(1,25)
        val FUNC_26: LambdaDispatcher2 = LambdaDispatcher2(1,26)
        val FUNC_27: LambdaDispatcher2 = LambdaDispatcher2(1,27)
        val FUNC_28: LambdaDispatcher2 = LambdaDispatcher2(1,28)
        val FUNC_29: LambdaDispatcher2 = LambdaDispatcher2(1,29)
    }
}
