/*
 * Wraps one of two deferred actions as a no-argument function, chosen by the constructor that
 * built it. Kind 0 writes one encoded buffer to the muxer held by the owner and turns the codec's
 * buffer flags into sample flags. Kind 1 builds an error message saying a string could not be
 * interpreted, naming the list entry at the given index and a key. The untyped fields mean
 * different things for each kind.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BufferWriteTask implements Function0
{
    /**
     * Set to 0 by the buffer constructor and 1 by the string constructor; invoke casts the other
     * fields according to it.
     */
    public final int kind;

    public final Object source;

    public final Object payload;

    /**
     * Track index passed to the muxer for kind 0, position in the list for kind 1.
     */
    public final int index;

    public final Object extra;

    public BufferWriteTask(t0 owner, int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo)
    {
        this.kind = 0;
        this.source = owner;
        this.index = i;
        this.payload = byteBuffer;
        this.extra = bufferInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke()
    {
        switch (this.kind)
        {
            case 0:
            {
                t0 owner = (t0) this.source;
                ByteBuffer byteBuffer = (ByteBuffer) this.payload;
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) this.extra;
                ip5 muxerHolder = (ip5) owner.c;
                l4f.p(muxerHolder.a);
                try {
                    // lets the checked exception be caught below
                    if (false) {
                        throw (g58) null;
                    }
                    m18 muxer = (m18) muxerHolder.d;
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    int size = bufferInfo.size;
                    int flags = bufferInfo.flags;
                    String utilValue = uuc.a;
                    // Keeps only two codec flags: bit 1 is MediaCodec's key-frame flag and bit 4
                    // its end-of-stream flag. Example: flags 5 give sampleFlags 1, then 1|4 = 5;
                    // flags 4 alone give 0|4 = 4; flags 2 give 0.
                    int sampleFlags = 1;
                    if ((flags & 1) != 1) {
                        sampleFlags = 0;
                    }
                    if ((flags & 4) == 4) {
                        sampleFlags |= 4;
                    }
                    muxer.i(this.index, byteBuffer, new x51(presentationTimeUs, size, sampleFlags));
                } catch (g58 e) {
                    ji4.o(e);
                    // On a g58 failure the error goes to ji4.o and the function returns null
                    // instead of Unit, so the caller can tell the write failed.
                    return null;
                }
                return Unit.INSTANCE;
            }
            default:
            {
                String context = (String) this.source;
                wh8 listItem = (wh8) this.payload;
                vh8 key = (vh8) this.extra;
                StringBuilder sb = StringUtils3.builderOf("Can not interpret the string '", context, "");
                sb.append(((th8) listItem.a.get(this.index)).b);
                sb.append(": ");
                sb.append(key.k());
                // The message joins the given string, the b text of the list entry at index, and
                // key.k(), separated by ": ".
                return sb.toString();
            }
        }
    }

    public BufferWriteTask(String str, wh8 listItem, int i, vh8 key)
    {
        this.kind = 1;
        this.source = str;
        this.payload = listItem;
        this.index = i;
        this.extra = key;
    }
}
