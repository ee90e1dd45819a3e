package unnamed

import android.content.Context
import android.database.Cursor
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * One class fills many roles. mode is fixed at construction and chooses the behaviour of L, o,
 * toString and zza; the other overrides ignore it.
 */
class InAppMessageParser(@JvmField val mode: Int) :
    tl2, fib, eib, vh8, iy7, v62, fv2, w2b, faa, re4, px4, te4, e6b, j0e, m4e {

    /**
     * The context is not used; this always builds mode 26.
     */
    constructor(context: Context) : this(26)

    companion object {
        @JvmField
        var instance: InAppMessageParser? = null

        @JvmField
        var cachedInstance: InAppMessageParser? = null

        @JvmField
        val BUFFERING_CONVERTER = InAppMessageParser(1)

        @JvmField
        val SHORT_CONVERTER = InAppMessageParser(2)

        @JvmField
        val FILE_OPENER = InAppMessageParser(3)

        @JvmField
        val DOUBLE_ADAPTER = InAppMessageParser(4)

        @JvmField
        val ENTRY_ADAPTER = InAppMessageParser(5)

        @JvmField
        val COMPONENT_PROCESSOR = InAppMessageParser(6)

        @JvmField
        val ALTERNATE_HANDLER = aua(9)

        @JvmField
        val FALLBACK_HANDLER = aua(10)

        @JvmField
        val URL_LOADER_FACTORY = InAppMessageParser(8)

        @JvmField
        val LONG_FLAG = InAppMessageParser(27)

        @JvmField
        val STRING_FLAG = InAppMessageParser(28)

        @JvmField
        val RETRY_MAX_WAIT_FLAG = InAppMessageParser(29)

        @JvmStatic
        @Synchronized
        fun getInstance() {
            // The method is synchronized, so concurrent first calls create only one mode-0
            // instance.
            if (instance == null) {
                instance = InAppMessageParser(0)
            }
        }

        @JvmStatic
        fun createDefaultSettings(source: cmf): h2b {
            val intervals = jc7(8, 9)
            val flags = bb0(true, false, false)
            // Settings stay valid for one hour.
            val expiry = System.currentTimeMillis() + 3600000L
            return h2b(expiry, intervals, flags, 10.0, 1.2, 60)
        }

        // Computes the node's deadline, inserts it into the timeout queue and starts the watchdog thread on first use.
        @JvmStatic
        fun scheduleTimeout(node: b90) {
            val heap = b90.h
            // The watchdog is created and started once, on the first node scheduled.
            if (b90.i == null) {
                b90.i = b90()
                val watchdog: Thread = a90("Okio Watchdog")
                // A daemon thread does not keep the JVM alive when only it is left running.
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            val timeoutNanos = node.c
            val hasDeadline = node.a
            if (timeoutNanos != 0L && hasDeadline) {
                // When the node has both a relative timeout and an absolute deadline, the earlier
                // of the two wins. Example: now = 1000, timeout c = 500 and deadline c() = 1300
                // give min(500, 300) + 1000 = 1300.
                node.g = Math.min(timeoutNanos, node.c() - now) + now
            } else if (timeoutNanos != 0L) {
                node.g = now + timeoutNanos
            } else {
                // With a zero timeout and no deadline there is nothing to wait for, so the node is
                // never queued.
                if (!hasDeadline) {
                    wj9.d()
                    return
                }
                node.g = node.c()
            }
            val queue = b90.h
            // The queue is filled from index 1, which is where awaitTimeout reads its head. The
            // count is raised before the capacity check so that slot `size` always exists when s
            // writes it.
            val size = queue.b + 1
            queue.b = size
            val nodes = queue.c as Array<b90?>
            // The array doubles once the new count reaches its length. Example: a length of 8 with
            // 7 queued makes size 8, which grows the array to 16 before slot 8 is written; without
            // this the write would go out of bounds.
            if (size == nodes.size) {
                val grown = arrayOfNulls<b90>(size * 2)
                nodes.copyInto(grown)
                queue.c = grown
            }
            queue.s(size, node)
            // The waiting watchdog is signalled only when node.f is 1 after insertion. Otherwise
            // it wakes when its current timed wait ends.
            if (node.f == 1) {
                b90.k.signal()
            }
        }

        // Waits for the earliest timeout; returns the expired node, the watchdog itself when idle, or null.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): b90? {
            val queue = b90.h
            // Index 1 is the head of the queue; index 0 is never read here.
            val node = (queue.c as Array<b90?>)[1]
            if (node == null) {
                val start = System.nanoTime()
                b90.k.await(b90.l, TimeUnit.MILLISECONDS)
                // The watchdog instance is returned only if the queue stayed empty and at least
                // b90.m nanoseconds passed. Any earlier wake-up returns null so that the caller
                // loops and checks again.
                return if ((queue.c as Array<b90?>)[1] == null && System.nanoTime() - start >= b90.m)
                    b90.i
                else
                    null
            }
            val waitNanos = node.g - System.nanoTime()
            // When the head is not yet due, this waits at most until its deadline and returns
            // null, because a node scheduled meanwhile may be due first.
            if (waitNanos > 0L) {
                b90.k.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due head leaves the queue and has e set to 2 before it is handed to the caller.
            queue.x(node)
            node.e = 2
            return node
        }

    }

    /**
     * Each call registers one class together with its encoder's shared instance a.
     */
    fun registerEncoders(config: pw3) {
        config.b(qxe::class.java, qfe.a)
        config.b(d6f::class.java, cpe.a)
        config.b(uxe::class.java, wfe.a)
        config.b(jye::class.java, gge.a)
        config.b(aye::class.java, bge.a)
        config.b(eye::class.java, kge.a)
        config.b(mue::class.java, xce.a)
        config.b(hue::class.java, tce.a)
        config.b(bwe::class.java, gee.a)
        config.b(f5f::class.java, xne.a)
        config.b(tte::class.java, pce.a)
        config.b(ote::class.java, kce.a)
        config.b(b0f::class.java, yhe.a)
        config.b(a9f::class.java, pde.a)
        config.b(ove::class.java, yde.a)
        config.b(eve::class.java, nde.a)
        config.b(f0f::class.java, cie.a)
        config.b(vod::class.java, one.a)
        config.b(u4f::class.java, rne.a)
        config.b(l4f::class.java, jne.a)
        config.b(eze::class.java, jhe.a)
        config.b(x8f::class.java, y8e.a)
        config.b(jze::class.java, khe.a)
        config.b(k0f::class.java, fie.a)
        config.b(v0f::class.java, sie.a)
        config.b(s0f::class.java, pie.a)
        config.b(o0f::class.java, kie.a)
        config.b(p1f::class.java, mje.a)
        config.b(t1f::class.java, yje.a)
        config.b(b2f::class.java, hke.a)
        config.b(x1f::class.java, dke.a)
        config.b(zye::class.java, ghe.a)
        config.b(g2f::class.java, oke.a)
        config.b(k2f::class.java, uke.a)
        config.b(n2f::class.java, ale.a)
        config.b(t2f::class.java, gle.a)
        config.b(f4f::class.java, bne.a)
        config.b(a4f::class.java, fne.a)
        config.b(o1f::class.java, wie.a)
        config.b(xwe::class.java, zee.a)
        config.b(h1f::class.java, dje.a)
        config.b(a1f::class.java, aje.a)
        config.b(i1f::class.java, hje.a)
        config.b(z4f::class.java, wne.a)
        config.b(u6f::class.java, ype.a)
        config.b(ore::class.java, t9e.a)
        config.b(gre::class.java, k9e.a)
        config.b(bre::class.java, f9e.a)
        config.b(lre::class.java, s9e.a)
        config.b(xre::class.java, dae.a)
        config.b(tre::class.java, y9e.a)
        config.b(bse::class.java, iae.a)
        config.b(fse::class.java, nae.a)
        config.b(kse::class.java, kbe.a)
        config.b(ose::class.java, obe.a)
        config.b(tse::class.java, sbe.a)
        config.b(f4e::class.java, e8e.a)
        config.b(n4e::class.java, o8e.a)
        config.b(i4e::class.java, j8e.a)
        config.b(owe::class.java, see.a)
        config.b(rue::class.java, ade.a)
        config.b(f1e::class.java, q4e.a)
        config.b(d1e::class.java, s4e.a)
        config.b(vue::class.java, hde.a)
        config.b(o1e::class.java, v4e.a)
        config.b(k1e::class.java, x4e.a)
        config.b(j2e::class.java, m5e.a)
        config.b(f2e::class.java, o5e.a)
        config.b(w1e::class.java, b5e.a)
        config.b(t1e::class.java, d5e.a)
        config.b(b3e::class.java, l6e.a)
        config.b(y2e::class.java, n6e.a)
        config.b(i3e::class.java, r6e.a)
        config.b(g3e::class.java, v6e.a)
        config.b(b4e::class.java, x7e.a)
        config.b(y3e::class.java, b8e.a)
        config.b(m3e::class.java, z6e.a)
        config.b(l3e::class.java, e7e.a)
        config.b(q3e::class.java, l7e.a)
        config.b(p3e::class.java, r7e.a)
        config.b(g8f::class.java, ioe.a)
        config.b(z6f::class.java, dde.a)
        config.b(p7f::class.java, ahe.a)
        config.b(k7f::class.java, wge.a)
        config.b(d7f::class.java, ude.a)
        config.b(d8f::class.java, eoe.a)
        config.b(i33::class.java, boe.a)
        config.b(j8f::class.java, moe.a)
        config.b(h7f::class.java, lee.a)
        config.b(u8f::class.java, gqe.a)
        config.b(r8f::class.java, lqe.a)
        config.b(n8f::class.java, fqe.a)
        config.b(k5f::class.java, poe.a)
        config.b(nwe::class.java, pee.a)
        config.b(bxe::class.java, efe.a)
        config.b(xqe::class.java, e9e.a)
        config.b(tve::class.java, cee.a)
        config.b(swe::class.java, vee.a)
        config.b(ave::class.java, jde.a)
        config.b(vye::class.java, sge.a)
        config.b(sye::class.java, oge.a)
        config.b(a1e::class.java, o4e.a)
        config.b(i6f::class.java, mpe.a)
        config.b(r6f::class.java, tpe.a)
        config.b(l6f::class.java, ppe.a)
        config.b(sqe::class.java, s8e.a)
        config.b(kte::class.java, gce.a)
        config.b(fte::class.java, cce.a)
        config.b(xse::class.java, ybe.a)
        config.b(nze::class.java, phe.a)
        config.b(vze::class.java, vhe.a)
        config.b(rze::class.java, qhe.a)
        config.b(d2e::class.java, h5e.a)
        config.b(a2e::class.java, i5e.a)
        config.b(g3f::class.java, kle.a)
        config.b(z3f::class.java, ane.a)
        config.b(n3f::class.java, qme.a)
        config.b(r3f::class.java, ume.a)
        config.b(w3e::class.java, s7e.a)
        config.b(t3e::class.java, v7e.a)
        config.b(u5f::class.java, xoe.a)
        config.b(q5f::class.java, toe.a)
    }

    override fun L(factory: yp5): hy7 {
        // Mode 11 ignores the factory.
        return when (mode) {
            11 -> u91(cmf(11), 0)
            else -> zpc(factory.c(yb5::class.java, InputStream::class.java))
        }
    }

    override fun a(): Class<*> {
        return InputStream::class.java
    }

    /**
     * Returns its argument unchanged.
     */
    override fun apply(value: Any?): Any? {
        return value
    }

    override fun b() {}

    @Throws(IOException::class)
    override fun c(data: Any?) {
        (data as InputStream).close()
    }

    override fun d(input: tnb): ul4 {
        val block = zgb(input, null)
        return rg2(block, 4)
    }

    // Wraps every named component so that its factory is routed through c20.
    override fun e(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<b62>()
        for (component in registrar.components as List<b62>) {
            var result = component
            val name = component.a
            if (name != null) {
                val factory = c20(5, name, component)
                // The copy keeps every field of the component except its factory.
                result = b62(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            list.add(result)
        }
        return list
    }

    /**
     * The computed size must equal what p writes: the header under aoa.a, the values list under
     * aoa.b and entry.c under aoa.c. Keep the fields and their order in step with p.
     */
    override fun f(key: Any?, value: Any?, writerContext: uj7): Int {
        val entry = key as jj0
        val values = value as List<*>
        val header = af6.d(entry)
        // p reads an af6 back from writerContext rather than calling af6.d again.
        writerContext.a(header)
        val headerSize = vj7.e(aoa.a, header)
        val size = iib.d(aoa.b, values, aw7.g, writerContext) + headerSize
        return iib.f(aoa.c, entry.c, writerContext) + size
    }

    override fun g(): String? {
        return null
    }

    @Throws(FileNotFoundException::class)
    override fun h(file: File): Any {
        // The caller owns the stream; c is the matching close.
        return FileInputStream(file)
    }

    override fun i(name: String, value: String): String? {
        return null
    }

    // Copies the campaign and statistics tables from the source storage into the target database.
    override fun j(
        context: Context,
        sourceInstance: gqa,
        targetInstance: gqa,
        sourceDatabase: o33,
        targetDatabase: o33
    ) {
        val database = targetDatabase.a
        val sourceMapper = wx3(context, sourceInstance, 3)
        val targetMapper = wx3(context, targetInstance, 3)
        var statsCursor: Cursor? = null
        var campaignCursor: Cursor? = null
        // Each table is copied in its own try block. A failure while copying INAPP_V3 is logged,
        // INAPP_STATS is still attempted, and nothing is rethrown to the caller.
        try {
            nc7.D(targetInstance.a(), 0, null, null, s13(this, 12), 7)
            campaignCursor = sourceDatabase.a("INAPP_V3", avf(c5e.a, null, null, 0, 60))
            // A null cursor or an empty table copies nothing.
            if (campaignCursor != null && campaignCursor.moveToFirst()) {
                do {
                    // Each row is read with the source mapper and written with the target mapper,
                    // one insert per row.
                    database.p("INAPP_V3", targetMapper.d(sourceMapper.w(campaignCursor)))
                } while (campaignCursor.moveToNext())
            }
            nc7.D(targetInstance.a(), 0, null, null, s13(this, 15), 7)
        } catch (e: Throwable) {
            nc7.D(targetInstance.a(), 1, e, null, s13(this, 18), 4)
        } finally {
            // The cursor is closed even when a row fails part way.
            campaignCursor?.close()
        }
        try {
            nc7.D(targetInstance.a(), 0, null, null, qp2(this, 13), 7)
            statsCursor = sourceDatabase.a("INAPP_STATS", avf(y4e.a, null, null, 0, 60))
            if (statsCursor != null && statsCursor.moveToFirst()) {
                do {
                    database.p("INAPP_STATS", targetMapper.H(sourceMapper.G(statsCursor)))
                } while (statsCursor.moveToNext())
            }
            nc7.D(targetInstance.a(), 0, null, null, qp2(this, 19), 7)
        } catch (e: Throwable) {
            nc7.D(targetInstance.a(), 1, e, null, s13(this, 8), 4)
        } finally {
            statsCursor?.close()
        }
    }

    override fun k(): String {
        return "expected an Int value"
    }

    /**
     * Only the size is computed. The value never changes the result, which is always the tag size
     * plus 8. Example: a one-byte tag gives 9.
     */
    override fun l(value: Any?, writerContext: uj7): Int {
        val number = value as Double
        val tagSize = ww.d.c
        val marker = g22.e
        // A double is encoded in eight bytes after its tag.
        return tagSize + 8
    }

    override fun m(sdkInstance: gqa, sourceDatabase: o33, targetDatabase: o33) {}

    override fun n(source: cmf, payload: JSONObject): h2b {
        return createDefaultSettings(source)
    }

    override fun o(value: Any?): Any? {
        // Mode 1 buffers the body. Every other mode reads the body text and converts it to Short,
        // which throws NumberFormatException for non-numbers or values outside -32768..32767.
        return when (mode) {
            1 -> {
                // Reads the whole body into memory so that it can be used after the response is closed.
                val body = value as ResponseBody
                try {
                    val buffer = v51()
                    body.source().readAll(buffer)
                    val type = body.contentType()
                    val length = body.contentLength()
                    buffer.asResponseBody(type, length)
                } finally {
                    // The original body is closed even when reading fails. The returned body reads
                    // from the in-memory buffer and keeps the original type and length.
                    body.close()
                }
            }
            else -> (value as ResponseBody).string().toShort()
        }
    }

    override fun p(writer: fya, key: Any?, value: Any?, writerContext: uj7) {
        val entry = key as jj0
        val values = value as List<*>
        // The fields are written in the same order that f sizes them.
        val header = writerContext.c(af6::class.java) as af6
        writer.b(aoa.a, header)
        writer.w(aoa.b, values, aw7.g, writerContext)
        writer.G(aoa.c, entry.c, writerContext)
    }

    override fun q(writer: fya, value: Any?, writerContext: uj7) {
        val number = value as Double
        writer.R(ww.d, number)
    }

    override fun r(timestamp: Long, message: String) {}

    override fun toString(): String {
        return when (mode) {
            23 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    override fun zza(): Any? {
        return when (mode) {
            // Mode 28 reads the string flag. Every other mode reads the retry wait as a Long.
            28 -> {
                val defaults = ape.a
                val flagSource = myd.b.a.a as nyd
                nyd.c.get() as String
            }
            else -> {
                val defaults = ape.a
                yxd.b.get()
                // The default of 21600000 ms is 6 hours.
                zxd.a.i("measurement.sgtm.batch.retry_max_wait", 43, 21600000L).get() as Long
            }
        }
    }
}
