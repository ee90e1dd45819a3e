/*
 * Renderer that reads metadata samples from its source, decodes them and delivers each bundle once
 * playback reaches its presentation time. render keeps at most one decoded bundle in
 * pendingMetadata and stores its time relative to the offset recorded by onStreamChanged. When the
 * bundle is due, render dispatches it through a Handler on the given looper, or directly when
 * there is none. Dispatch merges the entries into the player's metadata, queues a change event
 * only if the combined metadata differs, and always queues a raw metadata event before flushing.
 * Entries that wrap another format are decoded recursively into their inner entries.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class MetadataRenderer extends ChannelEntry implements Handler.Callback {
   public final PlayerRef player;
   public final Handler handler;
   public final RepositoryFactory decoderFactory;
   public final MetadataBuffer buffer;
   public MetadataBundle pendingMetadata;
   public long presentationOffset;
   public MetadataDecoder decoder;
   public boolean inputEnded;
   public boolean outputEnded;
   public long formatFlag;

   public MetadataRenderer(PlayerRef player, Looper looper) {
      super(5);
      RepositoryFactory defaultFactory = RepositoryFactory.DEFAULT;
      // This value is Long.MIN_VALUE + 1 and marks the offset as unset; toRelativeTime fails its
      // check until onStreamChanged replaces it.
      this.presentationOffset = -9223372036854775807L;
      this.player = player;
      // With a null looper there is no handler, and render dispatches metadata on its own thread.
      Handler messageHandler = looper == null ? null : new Handler(looper, this);
      this.handler = messageHandler;
      this.decoderFactory = defaultFactory;
      this.buffer = new MetadataBuffer(1);
   }

   @Override
   public final int supportsFormat(AudioConfig format) {
      if (this.decoderFactory.isSupported(format)) {
         // Supported formats report 4 when protectionType is 0 and 2 otherwise; unsupported
         // formats report 0.
         int support = format.protectionType == 0 ? 4 : 2;
         return CurrencyFormatter.combineFlags(support, 0, 0, 0);
      }
      return CurrencyFormatter.combineFlags(0, 0, 0, 0);
   }

   // Unwraps entries that carry nested metadata; other entries are collected as they are.
   public final void collectDecodedEntries(MetadataBundle metadata, ArrayList targetList) {
      for(int i = 0; i < metadata.entries.length; ++i) {
         MetadataEntry[] entries = metadata.entries;
         AudioConfig wrappedFormat = entries[i].getWrappedFormat();
         if (wrappedFormat != null && this.decoderFactory.isSupported(wrappedFormat)) {
            MetadataDecoder wrappedDecoder = this.decoderFactory.createDecoder(wrappedFormat);
            byte[] bytes = entries[i].getWrappedBytes();
            bytes.getClass();
            MetadataBuffer inputBuffer = this.buffer;
            // The one shared input buffer is cleared and refilled with the wrapped bytes; render
            // calls this only after its own decode of that buffer has returned.
            inputBuffer.clear();
            inputBuffer.ensureSpaceForWrite(bytes.length);
            inputBuffer.data.put(bytes);
            inputBuffer.flip();
            MetadataBundle decoded = wrappedDecoder.decode(inputBuffer);
            if (decoded != null) {
               // Recursion unwraps nested wrappers to any depth, and a null decode result drops
               // that entry.
               this.collectDecodedEntries(decoded, targetList);
            }
         } else {
            targetList.add(entries[i]);
         }
      }
   }

   /**
    * Example: with presentationOffset 1,000,000, a timeUs of 1,500,000 becomes 500,000; both
    * values must be set, or checkState fails.
    */
   public final long toRelativeTime(long timeUs) {
      Preconditions2.checkState(timeUs != -9223372036854775807L);
      Preconditions2.checkState(this.presentationOffset != -9223372036854775807L);
      return timeUs - this.presentationOffset;
   }

   public final void dispatchMetadata(MetadataBundle metadata) {
      PlayerRef playerRef = this.player;
      PlayerImpl playerImpl = playerRef.owner;
      PlayerMetadata baseMetadata = playerImpl.metadataBase;
      ListenerSet listenerInvoker = playerImpl.listeners;
      PlayerMetadataBuilder builder = baseMetadata.toBuilder();

      for(int i = 0; i < metadata.entries.length; ++i) {
         metadata.entries[i].populate(builder);
      }

      playerImpl.metadataBase = new PlayerMetadata(builder);

      PlayerMetadata newMetadata = playerImpl.buildMetadata();
      // Event 14 is queued only when the combined player metadata changed, while event 28 carries
      // every bundle; flushEvents sends whatever was queued.
      if (!newMetadata.equals(playerImpl.currentMetadata)) {
         playerImpl.currentMetadata = newMetadata;
         listenerInvoker.queueEvent(14, new Action3(playerRef, 25));
      }

      listenerInvoker.queueEvent(28, new Action3(metadata, 26));
      listenerInvoker.flushEvents();
   }

   @Override
   public final boolean handleMessage(Message msg) {
      // Only message 1, posted by render, is handled here; any other code calls an external helper
      // and reports the message as unhandled.
      if (msg.what == 1) {
         MetadataBundle metadata = (MetadataBundle)msg.obj;
         this.dispatchMetadata(metadata);
         return true;
      } else {
         com.zalmeza.android.fpjs_pro_internal.u8.g();
         return false;
      }
   }

   @Override
   public final void onStreamStarted(long positionUs, boolean joining, boolean mayRenderStartOfStream) {
      this.pendingMetadata = null;
      this.inputEnded = false;
      this.outputEnded = false;
   }

   @Override
   public final String getName() {
      return "MetadataRenderer";
   }

   @Override
   public final boolean isReady() {
      // True only after input has ended and the last pending bundle has gone out.
      return this.outputEnded;
   }

   @Override
   public final boolean alwaysReady() {
      return true;
   }

   @Override
   public final void onReset() {
      this.pendingMetadata = null;
      // With the decoder and offset cleared, onStreamChanged must run before the next render.
      this.decoder = null;
      this.presentationOffset = -9223372036854775807L;
   }

   @Override
   public final void onStreamChanged(AudioConfig[] formats, long startPositionUs, long offsetUs, StampedValue mediaPeriodId) {
      AudioConfig format = formats[0];
      this.decoder = this.decoderFactory.createDecoder(format);
      MetadataBundle pending = this.pendingMetadata;
      if (pending != null) {
         long timeUs = pending.presentationTimeUs;
         // Moves the pending bundle into the new offset's frame so it keeps its absolute position.
         // Example: old offset 1,000, pending time 200 and new offset 1,500 give 1,000 + 200 -
         // 1,500 = -300.
         long adjustedTimeUs = this.presentationOffset + timeUs - offsetUs;
         if (timeUs != adjustedTimeUs) {
            pending = new MetadataBundle(adjustedTimeUs, this.pendingMetadata.entries);
         }

         this.pendingMetadata = pending;
      }

      this.presentationOffset = offsetUs;
   }

   @Override
   public final void render(long positionUs, long elapsedRealtimeUs) {
      boolean keepRendering = true;
      while (keepRendering) {
         // A new sample is read only when no bundle is waiting, so at most one bundle is held at a
         // time.
         if (!this.inputEnded && this.pendingMetadata == null) {
            MetadataBuffer inputBuffer = this.buffer;
            inputBuffer.clear();
            RequestData formatHolder = this.formatHolder;
            formatHolder.clear();
            int result = this.readSource(formatHolder, inputBuffer, 0);
            if (result == -4) {
               if (inputBuffer.hasFlag(4)) {
                  this.inputEnded = true;
               } else if (inputBuffer.timeUs >= this.lastResetPosition) {
                  inputBuffer.subsampleOffsetUs = this.formatFlag;
                  inputBuffer.flip();
                  MetadataDecoder currentDecoder = this.decoder;
                  String tag = Constants5.TAG;
                  MetadataBundle decoded = currentDecoder.decode(inputBuffer);
                  if (decoded != null) {
                     ArrayList entries = new ArrayList(decoded.entries.length);
                     this.collectDecodedEntries(decoded, entries);
                     if (!entries.isEmpty()) {
                        // A bundle whose entries all unwrap to nothing is dropped.
                        this.pendingMetadata = new MetadataBundle(this.toRelativeTime(inputBuffer.timeUs), (MetadataEntry[])entries.toArray(new MetadataEntry[0]));
                     }
                  }
               }
            } else if (result == -5) {
               // On a format read the holder carries the format, and only its subsampleOffset is
               // kept, for the next decoded sample.
               AudioConfig format = (AudioConfig)formatHolder.secondary;
               format.getClass();
               this.formatFlag = format.subsampleOffset;
            }
         }

         // Pending metadata is delivered once playback reaches its time.
         if (this.pendingMetadata != null && this.pendingMetadata.presentationTimeUs <= this.toRelativeTime(positionUs)) {
            MetadataBundle metadata = this.pendingMetadata;
            Handler messageHandler = this.handler;
            if (messageHandler != null) {
               messageHandler.obtainMessage(1, metadata).sendToTarget();
            } else {
               this.dispatchMetadata(metadata);
            }

            this.pendingMetadata = null;
            // After a delivery the loop runs again to read the next sample, so several due bundles
            // can go out in one render call.
            keepRendering = true;
         } else {
            keepRendering = false;
         }

         if (this.inputEnded && this.pendingMetadata == null) {
            this.outputEnded = true;
         }
      }
   }
}
