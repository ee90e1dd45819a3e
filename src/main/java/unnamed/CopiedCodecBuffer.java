/*
 * Makes a standalone copy of one encoded frame. The constructor copies the source's valid bytes
 * into a new heap buffer and clones its BufferInfo with the offset reset to 0, so the copy no
 * longer depends on the source buffer. The getters answer from that copy, key-frame status comes
 * from the flags, and close() touches only the ze1 completer built in the constructor, so the
 * copied bytes stay readable after close.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class CopiedCodecBuffer implements EncodedFrameSource {
    public final MediaCodec.BufferInfo bufferInfo;
    public final ByteBuffer data;
    public final ze1 resource;

    public CopiedCodecBuffer(EncodedFrameSource encodedFrameSource) {
        MediaCodec.BufferInfo bufferInfo = encodedFrameSource.getBufferInfo();
        MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
        // The offset becomes 0 because the data is copied to the start of the new buffer; size,
        // presentation time and flags are kept.
        bufferInfo2.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        this.bufferInfo = bufferInfo2;
        ByteBuffer buffer = encodedFrameSource.getBuffer();
        MediaCodec.BufferInfo bufferInfo3 = encodedFrameSource.getBufferInfo();
        // Narrowing the source buffer to offset..offset+size changes that buffer's position and
        // limit, and the put below then moves its position up to the limit.
        buffer.position(bufferInfo3.offset);
        buffer.limit(bufferInfo3.offset + bufferInfo3.size);
        ByteBuffer allocate = ByteBuffer.allocate(bufferInfo3.size);
        allocate.order(buffer.order());
        allocate.put(buffer);
        // flip() resets position to 0 and limit to size, so readers see exactly the copied bytes.
        allocate.flip();
        this.data = allocate;
        AtomicReference atomicReference = new AtomicReference();
        ze1 completer = new ze1();
        completer.c = new kba();
        RecursiveAudioOutputCallback recursiveAudioOutputCallback = new RecursiveAudioOutputCallback(completer);
        completer.b = recursiveAudioOutputCallback;
        completer.a = JavaCodec.class;
        try {
            atomicReference.set(completer);
            completer.a = "Data closed";
        } catch (Exception e) {
            recursiveAudioOutputCallback.setException(e);
        }
        Object obj = atomicReference.get();
        obj.getClass();
        this.resource = (ze1) obj;
    }

    @Override // unnamed.EncodedFrameSource
    public final long getPresentationTimeUs() {
        return this.bufferInfo.presentationTimeUs;
    }

    @Override // unnamed.EncodedFrameSource
    public final MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }

    @Override // unnamed.EncodedFrameSource
    public final boolean isKeyFrame() {
        // Bit 1 is MediaCodec.BUFFER_FLAG_KEY_FRAME.
        return (this.bufferInfo.flags & 1) != 0;
    }

    @Override // unnamed.EncodedFrameSource, java.lang.AutoCloseable
    public final void close() {
        this.resource.b(null);
    }

    @Override // unnamed.EncodedFrameSource
    public final ByteBuffer getBuffer() {
        return this.data;
    }

    @Override // unnamed.EncodedFrameSource
    public final long size() {
        return this.bufferInfo.size;
    }
}
