/*
 * Pointer-input node built on v1 that tracks one pressed pointer change in downChange and turns
 * its release into a call to the click callback i. In the Main pass with nothing tracked, wvb.e
 * decides whether the event starts a press. If it does, the first change is consumed and stored,
 * and when h is true and an interaction source c exists, a press interaction is launched, either
 * as a job kept in t or as a pending press kept in n. With a press tracked, the Main pass either
 * cancels through l0() or consumes the release, finishes the interaction and invokes i; the Final
 * pass and x() can also cancel.
 */
package unnamed

import android.view.KeyEvent

class ClickablePointerNode(
    interactionSource: g38?,
    indicationFactory: o96?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    label: String?,
    role: dfa?,
    onClick: Function0<Unit>
) : v1(interactionSource, indicationFactory, useLocalIndication, enabled, label, role, onClick) {
    /**
     * Non-null exactly while a press is in progress; every cancel and release path sets it back to
     * null.
     */
    @JvmField
    var downChange: sf9? = null

    override fun i0(): lsb? {
        return null
    }

    override fun o0(event: KeyEvent): Boolean {
        return false
    }

    override fun p(event: lf9, pass: mf9, nodeSize: Long) {
        // super.p runs before this node reads downChange, so whatever the v1 base does with the
        // event happens first.
        super.p(event, pass, nodeSize)
        var i = 0
        if (pass == mf9.Main) {
            val pressed = this.downChange
            if (pressed != null) {
                val changes = event.a
                val size = changes.size
                for (i1 in 0 until size) {
                    // The first change for which s3f.c is false sends control to the cancel check;
                    // the release code below runs only when every change passes s3f.c.
                    if (!s3f.c(changes[i1] as sf9)) {
                        val targetSize = (tff.a(this, y92.t) as w3d).d()
                        val touchTargetSize = rc3.g(this).x.W(targetSize)
                        // Half the amount by which the required touch size exceeds the node size, per axis.
                        val horizontalPadding = Math.max(
                            0.0f,
                            java.lang.Float.intBitsToFloat((touchTargetSize shr 32).toInt()) - (nodeSize shr 32).toInt()
                        ) / 2.0f
                        // Packed sizes hold width in the high 32 bits and height in the low 32. A
                        // 48 by 48 touch size on a 40 by 30 node gives 4 horizontally and 9
                        // vertically; a node larger than the touch size gets 0 on that axis.
                        val verticalPadding = Math.max(
                            0.0f,
                            java.lang.Float.intBitsToFloat((touchTargetSize and 0xffffffffL).toInt()) - (nodeSize and 0xffffffffL).toInt()
                        ) / 2.0f
                        val horizontalBits = java.lang.Float.floatToRawIntBits(horizontalPadding).toLong()
                        // Repacks the two paddings in the same layout, horizontal high and
                        // vertical low, so s3f.e can read them.
                        val touchPadding = (java.lang.Float.floatToRawIntBits(verticalPadding).toLong() and 0xffffffffL) or (horizontalBits shl 32)
                        val size1 = changes.size
                        while (i < size1) {
                            val change = changes[i] as sf9
                            // One change that meets b() or s3f.e against the padded bounds cancels
                            // the whole press.
                            if (change.b() || s3f.e(change, nodeSize, touchPadding)) {
                                this.downChange = null
                                l0()
                                return
                            }
                            i++
                        }
                        // When no change meets b() or s3f.e, downChange stays set and nothing else runs.
                        return
                    }
                }
                (changes[0] as sf9).a()
                if (h) {
                    val position = pressed.c
                    val source = this.c
                    if (source != null) {
                        val job = this.t
                        // If the job in t is still b(), p1 is launched with the press position;
                        // otherwise a pending press in n gets r1. n is cleared either way so it
                        // cannot carry over to the next press.
                        if (job != null && job.b()) {
                            abf.m(coroutineScope, null, null, p1(this, position, source, null, 1), 3)
                        } else {
                            val press = this.n
                            if (press != null) {
                                abf.m(coroutineScope, null, null, r1(press, source, null, 1), 3)
                            }
                        }
                        this.n = null
                    }
                    this.i.invoke()
                }
                this.downChange = null
                return
            }
            if (wvb.e(event, true)) {
                val change = event.a[0] as sf9
                change.a()
                this.downChange = change
                if (h) {
                    val position = change.c
                    val source = this.c
                    if (source != null) {
                        val press = mj9(position)
                        // When j0() is true, the press is launched as a job kept in t, which the
                        // release path checks. Otherwise the press is kept in n and r1 is launched
                        // at once.
                        if (j0()) {
                            this.t = abf.m(coroutineScope, null, null, s1(source, press, this, null, 0), 3)
                            return
                        }
                        this.n = press
                        abf.m(coroutineScope, null, null, r1(source, press, null), 3)
                        return
                    }
                }
            }
        } else if (pass == mf9.Final && this.downChange != null) {
            val changes = event.a
            val size = changes.size
            // In the Final pass, any change other than the tracked one that meets b() cancels the
            // press.
            while (i < size) {
                val change = changes[i] as sf9
                if (change.b() && change != this.downChange) {
                    this.downChange = null
                    l0()
                    return
                }
                i++
            }
        }
    }

    override fun p0(event: KeyEvent) {
        // Key events reaching p0 call i directly, without touching downChange or any interaction.
        i.invoke()
    }

    override fun x() {
        super.x()
        // l0() runs only when downChange was set, so repeated x() calls do not call it twice.
        if (downChange != null) {
            downChange = null
            l0()
        }
    }
}
