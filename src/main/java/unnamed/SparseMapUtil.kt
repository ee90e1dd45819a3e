/*
 * Holds two unrelated groups of static helpers. renderAnimatedSlider builds bit flags from changed
 * and defaults, resolves default arguments, keeps state objects in composer slots, drives an
 * animated float and passes the results to mrb.b. At the end it hands an s81 carrying the resolved
 * arguments to the scope returned by s(). The remaining functions treat a g48 as a multimap, in
 * which a key's value is either one object or an h48 that addValue builds once a second distinct
 * value arrives. The two removal functions drop the key when nothing is left for it.
 */
package unnamed

object SparseMapUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun renderAnimatedSlider(
        onTap: () -> Unit,
        modifier: vy7,
        enabled: Boolean,
        dashColor: n3b?,
        activeColor: n81,
        inactiveColor: r81?,
        sliderColors: x19?,
        thumbContent: d72,
        composer: r82,
        changed: Int,
        defaults: Int,
    ) {
        // The cast assumes every composer passed in is a z65 and throws otherwise.
        val composerImpl = composer as z65
        composerImpl.b0(-1310015664)
        // Change flags hold bits per parameter; defaults is a bit mask of parameters left at their default
        var dirty = if ((changed and 6) == 0) (if (composerImpl.h(onTap)) 4 else 2) or changed else changed
        // Each parameter owns a bit pair; a pair already set in changed is kept, otherwise the
        // call result chooses the higher or lower bit, for example changed 0 with f(modifier) true
        // adds 32.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
        }
        // Defaults bit 4 marks enabled as left at its default: both of its bits 0x180 are set
        // without a check, and isEnabled is forced to true on the full path below.
        val enabledDefault = defaults and 4
        if (enabledDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.g(enabled)) 256 else 128
        }
        // shape starts as dashColor and is replaced only on the full path when defaults bit 8 is
        // set.
        var shape = dashColor
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if ((defaults and 8) == 0 && composerImpl.f(dashColor)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or if (composerImpl.f(activeColor)) 16384 else 8192
        }
        // The pair for inactiveColor gets 0x10000 with no check on the value.
        if ((changed and 0x30000) == 0) {
            dirty = dirty or 0x10000
        }
        // Bits 0x180000 are always set; when padding is defaulted, 0xd80000 also sets its pair
        // 0xc00000 without calling f(sliderColors).
        var flags = 0x180000 or dirty
        val paddingDefault = defaults and 0x80
        var padding = sliderColors
        if (paddingDefault != 0) {
            flags = 0xd80000 or dirty
        } else if ((changed and 0xc00000) == 0) {
            flags = flags or if (composerImpl.f(sliderColors)) 8388608 else 4194304
        }
        // Bits 0x6000000 are set for every call, with no argument checked for them.
        flags = flags or 0x6000000
        if ((changed and 0x30000000) == 0) {
            flags = flags or if (composerImpl.h(thumbContent)) 536870912 else 268435456
        }
        var isEnabled = enabled
        val elevation: r81?
        if (composerImpl.R(flags and 1, (flags and 0x12492493) != 306783378)) {
            composerImpl.W()
            val finalFlags: Int
            // When changed bit 1 is set and z() is false, defaults are not applied; only the flag
            // bits for a defaulted shape and for the inactiveColor pair are cleared, and elevation
            // comes from inactiveColor.
            if ((changed and 1) != 0 && !composerImpl.z()) {
                composerImpl.U()
                finalFlags = (if ((defaults and 8) != 0) flags and 0x1c00.inv() else flags) and 0x70000.inv()
                elevation = inactiveColor
            } else {
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if ((defaults and 8) != 0) {
                    shape = y4b.a(v81.a, composerImpl)
                    flags = flags and 0x1c00.inv()
                }
                // On this path elevation is always a new r81 built from rg4.f, so inactiveColor is
                // not read here.
                elevation = r81(rg4.f)
                finalFlags = flags and 0x70000.inv()
                if (paddingDefault != 0) {
                    padding = p81.a
                }
            }
            composerImpl.r()
            composerImpl.Z(1691738187)
            // An h38 is created only when M() returns the q82.a marker, and is then handed to k0;
            // a later call reads the stored object instead.
            var clickStateSlot = composerImpl.M()
            val empty = q82.a
            if (clickStateSlot === empty) {
                clickStateSlot = h38()
                composerImpl.k0(clickStateSlot)
            }
            val clickState = clickStateSlot as g38
            composerImpl.q(false)
            // Colors come from activeColor: fields a and b when enabled, c and d when not.
            val containerColor = if (isEnabled) activeColor.a else activeColor.c
            val contentColor = if (isEnabled) activeColor.b else activeColor.d
            val animatedElevation: hv?
            if (elevation == null) {
                composerImpl.Z(1691921830)
                composerImpl.q(false)
                animatedElevation = null
            } else {
                composerImpl.Z(-499611205)
                // Shifting by 6 moves the enabled flag pair from bits 0x180 into 0x6, which the
                // key check below tests.
                val elevationFlags = finalFlags shr 6
                var interactionsSlot = composerImpl.M()
                if (interactionsSlot === empty) {
                    interactionsSlot = fbb()
                    composerImpl.k0(interactionsSlot)
                }
                val interactions = interactionsSlot as fbb
                val clickStateChanged = composerImpl.f(clickState)
                var collectSlot = composerImpl.M()
                if (clickStateChanged || collectSlot === empty) {
                    collectSlot = n1(clickState, interactions, null, 8)
                    composerImpl.k0(collectSlot)
                }
                j2e.c(composerImpl, clickState, collectSlot as Function2<Any?, Any?, Any?>)
                val interaction = interactions.lastOrNull() as mg6?
                val centerXPosition = if (!isEnabled || interaction is mj9 || interaction !is ln5) {
                    0.0f
                } else {
                    elevation.a
                }
                var animSlot = composerImpl.M()
                if (animSlot === empty) {
                    // The jt is built once from the first target; later targets reach it through
                    // the q81 below.
                    animSlot = jt(wn3(centerXPosition), tre.c, null, 12)
                    composerImpl.k0(animSlot)
                }
                val anim = animSlot as jt
                val targetValue = wn3(centerXPosition)
                // Boolean or does not short-circuit, so every h, c, f and g check runs even after
                // one returns true; only the middle clause uses &&.
                val keysChanged = composerImpl.h(anim) or composerImpl.c(centerXPosition) or
                        ((((elevationFlags and 0xe) xor 6) > 4 && composerImpl.g(isEnabled)) || (elevationFlags and 6) == 4) or
                        composerImpl.f(elevation) or composerImpl.h(interaction)
                var animateSlot = composerImpl.M()
                if (keysChanged || animateSlot === empty) {
                    // A new q81 is created only when a key check changed or the slot holds the
                    // q82.a marker, and is then passed to k0.
                    animateSlot = q81(anim, centerXPosition, isEnabled, elevation, interaction, null)
                    composerImpl.k0(animateSlot)
                }
                j2e.c(composerImpl, targetValue, animateSlot as Function2<Any?, Any?, Any?>)
                animatedElevation = anim.c
                composerImpl.q(false)
            }
            // endTrackX reads the current float from the animation's value, or 0 when there is no
            // elevation.
            val endTrackX = if (animatedElevation != null) {
                (animatedElevation.b.value as wn3).a
            } else {
                0.0f
            }

            var semanticsSlot = composerImpl.M()
            if (semanticsSlot === empty) {
                semanticsSlot = f21(6)
                composerImpl.k0(semanticsSlot)
            }
            // The flag argument keeps bits 0x1f8e of finalFlags and moves bits 0x380000 up by 6
            // into 0xe000000, for example 0x80000 becomes 0x2000000.
            mrb.b(
                onTap,
                eva.b(modifier, semanticsSlot as Function1<Any?, Any?>),
                isEnabled,
                shape,
                containerColor,
                contentColor,
                0.0f,
                endTrackX,
                clickState,
                lff.d(-535639973, u81(contentColor, padding, thumbContent), composerImpl),
                composerImpl,
                (finalFlags and 0x1f8e) or ((finalFlags shl 6) and 0xe000000),
                64,
            )
        } else {
            // On this path shape, padding and isEnabled keep the incoming values, and elevation is
            // taken from inactiveColor.
            composerImpl.U()
            elevation = inactiveColor
        }
        // The s81 gets the resolved values but the original changed and defaults, so a later run
        // checks the same flag bits again.
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = s81(onTap, modifier, isEnabled, shape, activeColor, elevation, padding, thumbContent, changed, defaults)
        }
    }

    @JvmStatic
    fun addValue(javaMap: g48, key: Any?, mappedObject: Any?) {
        // i returns the slot index for a present key and a negative value for an absent one.
        val index = javaMap.i(key)
        val obj: Any? = if (index < 0) null else javaMap.c[index]
        var valueToSet = mappedObject
        obj?.let {
            // An existing h48 receives the new value through d and stays stored under the key.
            if (it is h48) {
                it.d(valueToSet)
                valueToSet = it
            } else {
                /*
                 * Replace with a set
                 */
                if (obj !== mappedObject) {
                    val newSet = h48()
                    newSet.d(obj)
                    newSet.d(valueToSet)
                    valueToSet = newSet
                } else {
                    valueToSet = obj
                }
            }
        }
        if (index >= 0) {
            javaMap.c[index] = valueToSet
        } else {
            /*
             * If the key is absent, then index is (-insertionIndex - 1), so we invert it to find the
             * insertion index
             */
            val ix = index.inv()
            // An absent key is written with its value directly into the b and c arrays at the
            // inverted index, for example index -4 gives slot 3.
            javaMap.b[ix] = key
            javaMap.c[ix] = valueToSet
        }
    }

    @JvmStatic
    fun createMultiMap(): g48 {
        return g48()
    }

    @JvmStatic
    fun removeValue(valueMap: g48, key: Any?, mappedValue: Any?): Boolean {
        // A key that d finds nothing for yields false.
        val obj = valueMap.d(key) ?: return false
        if (obj is h48) {
            val removed = obj.l(mappedValue)
            // The key is removed only when l reports a removal and b() is then true; otherwise the
            // h48 stays even after a removal.
            if (removed && obj.b()) {
                valueMap.k(key)
            }
            return removed
        }
        // A single value is compared with ==, unlike the identity test in removeValueFromAll.
        if (obj == mappedValue) {
            valueMap.k(key)
            return true
        }
        return false
    }

    @JvmStatic
    fun removeValueFromAll(set: g48, mappedValue: Any?) {
        // Each Long in a holds the control bytes of 8 slots; the final word is not scanned as a
        // group.
        val keys = set.a
        val keyCount = keys.size - 2

        if (keyCount >= 0) {
            for (group in 0..keyCount) {
                /*
                 * Skip groups in which every control byte marks an empty or deleted slot. Because
                 * this is a 64-bit word, we can check all the control bytes simultaneously
                 */
                var bitset: Long = keys[group]
                if (bitset.inv() shl 7 and bitset and -0x7f7f7f7f7f7f7f80L == -9187201950435737472L) {
                    continue
                }

                // s is 8 for every group before the last and 7 for the last, for example group
                // equal to keyCount gives 0.inv() = -1, which ushr 31 turns into 1, so s = 7.
                val s = 8 - (group - keyCount).inv().ushr(31)
                for (i in 0 until s) {
                    // A control byte below 128 is treated as a filled slot; every other byte is
                    // skipped.
                    if (bitset and 0xffL < 128L) {
                        // The slot index is the group times 8 plus the byte position, for example
                        // group 2, byte 5 gives 21.
                        val index = (group shl 3) + i
                        val obj = set.c[index]
                        val valueRemoved: Boolean

                        when (obj) {
                            is h48 -> {
                                // For an h48 the value is passed to l, and the slot is dropped
                                // only if b() then returns true.
                                obj.l(mappedValue)
                                valueRemoved = obj.b()
                            }

                            else -> {
                                // A single value is dropped only when it is the same instance as
                                // mappedValue.
                                valueRemoved = obj === mappedValue
                            }
                        }

                        if (valueRemoved) {
                            set.l(index)
                        }
                    }
                    // The shift brings the next slot's control byte into the low 8 bits.
                    bitset = bitset shr 8
                }
                // A short scan happens only for the last group, so the loop ends there.
                if (s != 8) return
                if (group == keyCount) {
                    return
                } else {
                    continue
                }
            }
        }
    }
}
