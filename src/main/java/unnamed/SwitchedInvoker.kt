/*
 * Packs many unrelated zero-argument callbacks into one Function0 class: invoke switches on kind
 * and casts first and second to the types that branch expects, so a kind paired with the wrong
 * captured values throws ClassCastException when called. Many branches only build a log message
 * string, mostly from second. Others do real work: blending path-node keyframes at a play time,
 * walking a slot-packed set, unregistering a shared network callback, resetting an activity's
 * tabs, opening a link and computing a magnifier centre. Cases 0 and 19 return null when they meet
 * an unexpected node type or handle mapping, and the rest return a value or Unit.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.textclassifier.TextClassification

import androidx.work.impl.WorkDatabase

import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import com.moengage.pushbase.push.PushMessageListener
import com.taldaria.wazirx.models.TradeExperience
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity

import java.util.concurrent.atomic.AtomicInteger

import kotlin.collections.CollectionsKt

/**
 * A single zero-argument callback whose behaviour is picked by [kind]; [first] and [second]
 * are the values captured for that behaviour.
 */
class SwitchedInvoker(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    // The leading argument is not used.
    constructor(ignored: Any?, first: Any?, second: Any?, kind: Int) : this(kind, first, second)

    override fun invoke(): Any? {
        // Any kind not matched below, including negative values, falls through to the final
        // branch.
        return when (kind) {
            0 -> {
                // Interpolates the path nodes of the keyframes around the current play time.
                val holder = first as v79
                val playTime = ((second as jhb).getValue() as Number).toFloat()
                val animators = holder.a
                // The iterator starts past the last element, so the backward walk finds the last
                // animator whose start a is at or before playTime.
                val iterator = animators.listIterator(animators.size)
                var found: g7c? = null
                while (iterator.hasPrevious()) {
                    val candidate = iterator.previous() as g7c
                    if (candidate.a <= playTime) {
                        found = candidate
                        break
                    }
                }
                // When every animator starts after playTime, the one returned by CollectionsKt.z
                // is used instead, so the fraction below can be negative.
                val animator = found ?: CollectionsKt.z(animators) as g7c
                // Example: start a=100, duration b=200 and playTime 450 give a fraction of 1.75.
                var fraction = (playTime - animator.a) / animator.b
                // With a non-zero c the fraction wraps down into at most 1: 1.75 becomes 0.75
                // after one whole iteration, while exactly 2.0 stops at 1.0, not 0.
                if (animator.c != 0) {
                    var iteration = 0
                    while (fraction > 1.0f) {
                        fraction -= 1.0f
                        iteration++
                    }
                    // On odd iterations of a Reverse animator the direction flips, so 0.75 becomes
                    // 0.25.
                    if (animator.d == q7a.Reverse && iteration % 2 != 0) {
                        fraction = 1.0f - fraction
                    }
                }
                val keyframes = (animator.e as on9).b
                var nextIndex = -1
                val keyframeCount = keyframes.size
                var index = 0
                // Finds the first keyframe whose position a is at or past the fraction; with
                // positions 0, 0.5, 1 and fraction 0.25 that is index 1.
                while (index < keyframeCount) {
                    if ((keyframes[index] as or6).a >= fraction) {
                        nextIndex = index
                        break
                    }
                    index++
                }
                var startIndex = nextIndex - 1
                // A fraction at or before the first keyframe, or past every keyframe (nextIndex
                // stays -1), uses the pair 0 and 1, so at least two keyframes are needed.
                if (startIndex < 0) {
                    startIndex = 0
                }
                val endIndex = startIndex + 1
                // The easing of a segment comes from its end keyframe.
                val easing = (keyframes[endIndex] as or6).c
                // Positions 0 and 0.5 with fraction 0.25 give localFraction 0.5; it is clamped to
                // [0, 1] before easing, which covers fractions outside the chosen segment.
                var localFraction = (fraction - (keyframes[startIndex] as or6).a) /
                    ((keyframes[endIndex] as or6).a - (keyframes[startIndex] as or6).a)
                if (localFraction < 0.0f) {
                    localFraction = 0.0f
                }
                val eased = easing.a(if (localFraction > 1.0f) 1.0f else localFraction)
                val startNodes = (keyframes[startIndex] as or6).b as List<*>
                val stopNodes = (keyframes[endIndex] as or6).b as List<*>
                // Nodes are paired by position, and extra nodes on the longer list are dropped.
                val nodeCount = Math.min(startNodes.size, stopNodes.size)
                val result = ArrayList<Any?>(nodeCount)
                var position = 0
                while (position < nodeCount) {
                    val stopNode = stopNodes[position] as r79
                    val startNode = startNodes[position] as r79
                    // Each start node must have the same class as its stop node, and every
                    // matching field pair is passed to hce.b with the eased fraction.
                    val node: r79 =
                        when (startNode) {
                            is l79 -> {
                                // A type mismatch reports through r51.j and abandons the whole
                                // result with null.
                                if (stopNode !is l79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                l79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is d79 -> {
                                if (stopNode !is d79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                d79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is k79 -> {
                                if (stopNode !is k79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                k79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is c79 -> {
                                if (stopNode !is c79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                c79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is j79 -> {
                                if (stopNode !is j79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                j79(hce.b(startNode.c, stopNode.c, eased))
                            }

                            is b79 -> {
                                if (stopNode !is b79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                b79(hce.b(startNode.c, stopNode.c, eased))
                            }

                            is p79 -> {
                                if (stopNode !is p79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                p79(hce.b(startNode.c, stopNode.c, eased))
                            }

                            is q79 -> {
                                if (stopNode !is q79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                q79(hce.b(startNode.c, stopNode.c, eased))
                            }

                            is i79 -> {
                                if (stopNode !is i79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                i79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                    hce.b(startNode.g, stopNode.g, eased),
                                    hce.b(startNode.h, stopNode.h, eased),
                                )
                            }

                            is a79 -> {
                                if (stopNode !is a79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                a79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                    hce.b(startNode.g, stopNode.g, eased),
                                    hce.b(startNode.h, stopNode.h, eased),
                                )
                            }

                            is n79 -> {
                                if (stopNode !is n79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                n79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                )
                            }

                            is f79 -> {
                                if (stopNode !is f79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                f79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                )
                            }

                            is m79 -> {
                                if (stopNode !is m79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                m79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                )
                            }

                            is e79 -> {
                                if (stopNode !is e79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                e79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    hce.b(startNode.f, stopNode.f, eased),
                                )
                            }

                            is o79 -> {
                                if (stopNode !is o79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                o79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is g79 -> {
                                if (stopNode !is g79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                g79(hce.b(startNode.c, stopNode.c, eased), hce.b(startNode.d, stopNode.d, eased))
                            }

                            is h79 -> {
                                if (stopNode !is h79) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                // Fields f and g are copied from the start node unchanged rather
                                // than passed to hce.b.
                                h79(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    startNode.f,
                                    startNode.g,
                                    hce.b(startNode.h, stopNode.h, eased),
                                    hce.b(startNode.i, stopNode.i, eased),
                                )
                            }

                            is y69 -> {
                                if (stopNode !is y69) {
                                    r51.j("start and stop path nodes have different types")
                                    return null
                                }
                                // As for h79, f and g come from the start node only.
                                y69(
                                    hce.b(startNode.c, stopNode.c, eased),
                                    hce.b(startNode.d, stopNode.d, eased),
                                    hce.b(startNode.e, stopNode.e, eased),
                                    startNode.f,
                                    startNode.g,
                                    hce.b(startNode.h, stopNode.h, eased),
                                    hce.b(startNode.i, stopNode.i, eased),
                                )
                            }

                            else -> {
                                // Any other node type is accepted only if it equals z69.c, which
                                // is reused as is.
                                val close = z69.c
                                if (startNode != close) {
                                    qt6.j()
                                    return null
                                }
                                close
                            }
                        }
                    result.add(node)
                    position++
                }
                // The list holds one node per paired position, in order.
                result
            }

            // Cases 1 to 4 only build a log message from second; first is ignored, and a null
            // second prints as null.
            1 ->
                "PushBase_10.0.0_PushMessageListener customizeNotificationBuilder() : NotificationPayload: " +
                    (second as se8?)

            2 -> "PushBase_10.0.0_PushMessageListener customizeNotification() : Payload: " + (second as Bundle?)

            3 ->
                "PushBase_10.0.0_PushMessageListener handleCustomAction() : Custom action callback. Payload: " +
                    (second as String?)

            4 ->
                "InApp_11.0.0_PushToInAppEventTriggerHandler updateActivePushToInAppOnLifecycle() : SHOWN swapped campaign=" +
                    (second as oa?)

            5 -> {
                // The message prefix is taken from the renderer's e field.
                val renderer = first as ty9
                val dimensions = second as h4d?
                "${renderer.e} create() : Campaign dimensions: $dimensions"
            }

            6 -> {
                // Hands every element of the set to the consumer.
                val set = first as h48
                val consumer = second as zj2
                val elements = set.b
                val metadata = set.a
                // metadata holds one Long per group of eight slots; its last entry is not scanned,
                // so lastIndex is metadata.size - 2 and an array shorter than two visits nothing.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A group that fails this mask test is skipped without looking at its
                        // slots.
                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                            // slotCount is 8 for every group before lastIndex and 7 for the last
                            // one: with lastIndex 2, group 0 gives (-2).inv()=1 and ushr 31 gives
                            // 0, while group 2 gives 0.inv()=-1 and ushr 31 gives 1.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot whose low byte is below 128 holds an element; its index
                                // is group*8 + slot, and the shr 8 below moves the next slot's
                                // byte down.
                                if ((slots and 0xffL) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    (consumer as p92).C(element)
                                }
                                slots = slots shr 8
                            }
                            // A visited group with fewer than 8 slots is the last one, so the walk
                            // ends there.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // A last group skipped by the mask test ends the walk here instead.
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }

            7 -> {
                val regex = first as Regex
                val input = second as CharSequence
                // Searches from index 0 and returns the first match, or null when none is found.
                regex.find(input, 0)
            }

            8 -> {
                // The message appends the retry limit read through handler.a.b().c.l.
                val handler = first as v8a
                "Core_ReportsHandler onSyncDataFail() : " + (second as c8a).c + " maxReportAddBatchRetry: " +
                    handler.a.b().c.l
            }

            9 -> {
                val serialName = first as String
                val module = second as kra
                // Returns the result of vcf.c given serialName, zf9.c, an empty sxa array and a
                // jra built from module with 0.
                vcf.c(serialName, zf9.c, emptyArray<sxa>(), jra(module, 0))
            }

            10 ->
                "Core_SessionHandler onActivityStart() : Will try to process traffic information " + (second as pd).a

            11 -> {
                val callback = first as sr7
                val connectivityManager = second as ConnectivityManager
                // Holding k5b.b makes the removal, and for the last callback the unregistration
                // and the reset of k5b's fields, one step for any code that also locks k5b.b.
                synchronized(k5b.b) {
                    val callbacks = k5b.c
                    callbacks.remove(callback)
                    // Only when no callbacks remain is the shared callback k5b.a unregistered;
                    // removing one of several leaves it registered.
                    if (callbacks.isEmpty()) {
                        jc7.g().c(qid.a, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(k5b.a)
                        // Fields f, d and e are cleared together with the unregistration.
                        k5b.f = null
                        k5b.d = null
                        k5b.e = false
                    }
                }
                Unit
            }

            12 -> {
                val experience = first as TradeExperience?
                val activity = second as SpotExchangeActivity
                // Compares by reference, so the same TradeExperience instance does nothing, while
                // an equal but distinct one still rebuilds the tabs.
                if (experience !== activity.tradeExperience) {
                    activity.tradeExperience = experience
                    // Tabs are rebuilt before the adapter refresh and the selection of tab 1, so
                    // both apply to the new tabs.
                    activity.setupTabs()
                    activity.pagerAdapter?.refresh()
                    activity.selectTab(1, false)
                    activity.applyTabLayoutParams(1)
                }
                Unit
            }

            13 -> {
                val viewHolder = first as PortfolioPnlViewHolder
                val context = second as Context
                // A null dialog skips the dismiss, and the rest still runs.
                viewHolder.dialog?.dismiss()
                // Stores the current delisted token count as a string before the info is shown.
                AppPreferenceStore.putString(
                    "Delisted_Tokens_Shown_Count",
                    ConfigManager.getInstance().walletsAssistant.delistedTokensCount.toString(),
                )
                viewHolder.showDelistedInfo(context)
                Unit
            }

            // Returns whatever ow0 returns for the given WorkDatabase.
            14 -> (first as ow0).invoke(second as WorkDatabase)

            15 -> {
                val source = first as wqb
                // Returns the result of ukb.a for source.a and the list.
                ukb.a(source.a, second as List<*>)
            }

            16 ->
                "InApp_11.0.0_TestInAppEventHelper trackDeliveryFunnelEventWithHighPriorityCampaigns(): Track Delivery Funnel Event for CampaignId:" +
                    (first as String?) + ", Reason: PRT_HIGH_PRT_CMP_AVL, highPriorityCampaignIds: " +
                    (second as ArrayList<*>?)

            17 -> {
                // Returns Unit regardless of what he6.I returns.
                he6.I(first as Context, second as TextClassification)
                Unit
            }

            18 -> {
                val scope = first as co2
                // block is wrapped as d1c(0, null, block) and passed to abf.m with
                // go2.UNDISPATCHED; the branch returns Unit, not the result of that call.
                val block = second as Function1<*, *>?
                abf.m(scope, null, go2.UNDISPATCHED, d1c(0, null, block), 1)
                Unit
            }

            19 -> {
                // Works out where the magnifier should be centred for the dragged handle.
                val manager = first as y0c
                // Only the a field of the ag6 value is kept; its high 32 bits are used below as an
                // int width.
                val size = ((second as n48).getValue() as ag6).a
                val position = manager.i()
                // center keeps this starting value unless every lookup below succeeds and the
                // handle is close enough to its line.
                var center = 9205357640488583168L
                if (position != null) {
                    val positionValue = position.a
                    val text = manager.l()
                    // Missing or empty text leaves center unchanged.
                    if (text != null && text.b.length != 0) {
                        val handle = manager.q.getValue() as xj5?
                        val mapping = if (handle == null) -1 else a1c.`$SwitchMap$unnamed$xj5`[handle.ordinal]
                        // No handle gives mapping -1 and keeps the default; mappings 1 and 2 take
                        // the high 32 bits of manager.m().b, mapping 3 takes the low 32 bits, and
                        // any other value reports through qt6.j() and returns null.
                        if (mapping != -1) {
                            val offset: Long
                            if (mapping != 1 && mapping != 2) {
                                if (mapping != 3) {
                                    qt6.j()
                                    return null
                                }
                                offset = manager.m().b and 0xffffffffL
                            } else {
                                offset = manager.m().b shr 32
                            }
                            val textOffset = offset.toInt()
                            val state = manager.d
                            if (state != null) {
                                val layoutResult = state.d()
                                if (layoutResult != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.a.a
                                        if (annotated != null) {
                                            // manager.b.b receives the unclamped offset; only the
                                            // layout lookups use clampedOffset, which is kept
                                            // within [0, text length].
                                            manager.b.b(textOffset)
                                            val clampedOffset = ey9.c(textOffset, 0, annotated.b.length)
                                            // The high 32 bits of layoutResult.d(positionValue)
                                            // are read as raw Float bits to get the handle's x.
                                            val handleX =
                                                java.lang.Float.intBitsToFloat((layoutResult.d(positionValue) shr 32).toInt())
                                            val layout = layoutResult.a
                                            val paragraph = layout.b
                                            val line = paragraph.d(clampedOffset)
                                            // min and max are taken because either line edge may
                                            // be the larger one; handleX is then clamped into that
                                            // span.
                                            val lineLeft = layout.d(line)
                                            val lineRight = layout.e(line)
                                            val clampedX =
                                                ey9.b(handleX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // center is set when ag6.a(size, 0L) holds or the
                                            // handle lies within half the width of the clamped x:
                                            // width 100, handleX 130 and clampedX 100 give 30, not
                                            // over 50, so it is set, while handleX 160 gives 60
                                            // and keeps the default.
                                            if (ag6.a(size, 0L) ||
                                                !(Math.abs(handleX - clampedX) > ((size shr 32).toInt() / 2).toFloat())
                                            ) {
                                                val lineTop = paragraph.f(line)
                                                // Vertical middle of the line: top 40 and a
                                                // paragraph.b value of 60 give 50.
                                                val centerY = (paragraph.b(line) - lineTop) / 2.0f + lineTop
                                                // Packs clampedX into the high 32 bits and centerY
                                                // into the low 32 bits of one Long.
                                                center = (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                    (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                rj8(center)
            }

            20 -> {
                val range = first as dw
                val uriHandler = second as xs
                // Only an x27 annotation opens anything; any other value, including null, does
                // nothing.
                val annotation = range.a as y27?
                if (annotation is x27) {
                    try {
                        val url = annotation.a
                        try {
                            // ActivityNotFoundException is rethrown as IllegalArgumentException,
                            // so the single outer catch covers it together with any
                            // IllegalArgumentException raised in this block.
                            uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                        // A link that cannot be opened is ignored.
                    }
                }
                Unit
            }

            21 -> {
                val builder = first as z81
                val padding = second as mcb?
                builder.d + " createTextView() : Padding: " + padding
            }

            22 -> {
                // Runs the completion at once when no other member is present, else after every other member reports back.
                val group = first as e4c
                val onComplete = second as p8
                val members = group.b()
                val self = group.b as ev7
                // Members are compared with self using !=, so any member equal to group.b is left
                // out of both the count and the loop below.
                val others = (members as Iterable<d4c>).count { it != self }
                if (others == 0) {
                    onComplete.invoke()
                } else {
                    // One counter and the others total are shared by every kx3 built in the loop.
                    val finished = AtomicInteger(0)
                    for (member in group.b() as List<d4c>) {
                        if (member != self) {
                            // Each other member receives self.f() and its own kx3 wrapper around
                            // the shared counter.
                            member.c(self.f(), kx3(finished, others, onComplete, 8))
                        }
                    }
                }
                Unit
            }

            // Cases 23 to 26 only format log messages, and null values print as null.
            23 ->
                "TriggerEvaluator_3.0.0_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = " +
                    (second as zo1?)

            24 ->
                "TriggerEvaluator_3.0.0_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = " +
                    (second as wo1?)

            25 ->
                "TriggerEvaluator_3.0.0_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : activeCampaignPaths = " +
                    (second as ArrayList<*>?)

            26 -> {
                val failure = first as fo1?
                val campaignIds = second as Set<*>?
                "InApp_11.0.0_TriggeredInAppHandler onCampaignEvaluationFailed() : $failure, $campaignIds"
            }

            // Returns the result of UserActivityFrequencyDataSyncWork.c for the given work and
            // string.
            27 -> UserActivityFrequencyDataSyncWork.c(first as UserActivityFrequencyDataSyncWork, second as String)

            28 -> {
                // Both this branch and the final one prefix their message with handler.b.
                val handler = first as utc
                val identities = second as LinkedHashMap<*, *>?
                (handler.b as String?) + " onUserIdentitySet() : " + identities
            }

            else -> {
                // Reached for kind 29 and for every other unmatched value.
                val handler = first as utc
                val session = second as ltc?
                (handler.b as String?) + " onSessionChanged() : session - " + session
            }
        }
    }
}
