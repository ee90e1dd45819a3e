/*
 * Mixes static helpers with one stateless instance that implements several single-method
 * interfaces. The static methods either cast an object to a platform API type or throw an
 * exception whose message is built by appending values to a prefix. The instance methods serve the
 * different interfaces: forwarding HTTP log lines, ranking media codecs by name, shutting down an
 * executor, serializing a proto message to bytes, matching frame identifiers and ignoring received
 * events.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.metrics.LogSessionId;
import android.os.Build;
import android.view.textclassifier.TextClassifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.logging.HttpLoggingInterceptor;

import zendesk.guidekit.android.internal.di.module.NetworkModule;

public final class CompatUtils implements CodecScorer, ObjectConsumer, ObjectFunction, FrameIdPredicate, HttpLoggingInterceptor.Logger, EventReceiver {
   /**
    * Cast helpers: the argument must already be of the named platform type, otherwise
    * ClassCastException is thrown.
    */
   public static final MeasurementManager asMeasurementManager(Object delegate) {
      return (MeasurementManager)delegate;
   }

   public static final MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object delegate) {
      return (MediaCodecInfo.VideoCapabilities.PerformancePoint)delegate;
   }

   public static final LogSessionId getNoLogSessionId() {
      return LogSessionId.LOG_SESSION_ID_NONE;
   }

   public static final TextClassifier asTextClassifier(Object delegate) {
      return (TextClassifier)delegate;
   }

   public static final Class getMeasurementManagerClass() {
      return MeasurementManager.class;
   }

   public static final void throwNoWhenBranchMatched() {
      throw new NoWhenBranchMatchedException();
   }

   /**
    * Example: field 3 with value "x" throws IllegalStateException with the message "Source
    * subfield 3 is present but null: x".
    */
   public static final void throwNullSubfield(int fieldNumber, Object value) {
      String message = "Source subfield " + fieldNumber + " is present but null: " + value;
      throw new IllegalStateException(message);
   }

   /**
    * The index is appended after the message with no separator, so (4, "Bad index: ") gives "Bad
    * index: 4".
    */
   public static final void throwIllegalArgumentWithIndex(int index, String message) {
      throw new IllegalArgumentException(message + index);
   }

   public static final void throwUnresolvedIntent(Intent intent) throws SdkException {
      throw new SdkException("unable to resolve intent: " + intent.toString());
   }

   /**
    * The values are appended after the message in the order first, second, third, with no
    * separators between them.
    */
   public static final void throwIllegalArgumentWithValues(Object first, Object second, Object third, String message) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second);
      throw new IllegalArgumentException(builder.append(third).toString());
   }

   public static final void throwIllegalStateWithValue(Object value, String message) {
      throw new IllegalStateException((new StringBuilder(message)).append(value).toString());
   }

   public static final void throwIllegalStateWithValues(String message, Object first, Object second, Object third, Object fourth) {
      StringBuilder builder = (new StringBuilder(message)).append(first).append(second).append(third);
      throw new IllegalStateException(builder.append(fourth).toString());
   }

   public static final void throwIllegalStateWithIndex(int index, String message) {
      throw new IllegalStateException(message + index);
   }

   public static final void throwIllegalArgumentWithValue(Object value, String message) {
      throw new IllegalArgumentException((new StringBuilder(message)).append(value).toString());
   }

   @Override
   public void log(String message) {
      NetworkModule.a(message);
   }

   // Software codecs rank first; the MTK raw audio decoder ranks last before API 26.
   @Override
   public int score(Object codec) {
      // Example: a name starting with c2.android scores 1 and other names score 0; the -1 case
      // applies only below SDK 26.
      String codecName = ((CodecInfo)codec).codecName;
      if (!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
         if (Build.VERSION.SDK_INT < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
         }
         return 0;
      }
      return 1;
   }

   public CompatUtils() {
   }

   @Override
   public void onEventReceived(ReceivedEvent event) {
   }

   /**
    * The argument must be an ExecutorService; shutdown lets submitted tasks finish but accepts no
    * new ones.
    */
   @Override
   public void accept(Object obj) {
      ((ExecutorService) obj).shutdown();
   }

   /**
    * Serializes the message through the shared serializer into a fresh in-memory stream and
    * returns its bytes. The getClass calls throw NullPointerException early when the message or
    * the serializer is null.
    */
   @Override
   public Object apply(Object obj) {
      ProtoMessage message = (ProtoMessage)obj;
      message.getClass();
      MultiTypeHolder serializer = SerializerHolder.serializer;
      serializer.getClass();

      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      try {
         serializer.encode(message, stream);
      } catch (IOException e) {
         // writing to an in-memory stream; the partial output is returned
      }

      return stream.toByteArray();
   }

   /**
    * Compares the four identifier values against two fixed sequences; when majorVersion is 2 the
    * fourth value is not checked, so only the first three must match.
    */
   @Override
   public boolean isSpecialFrameId(int majorVersion, int id0, int id1, int id2, int id3) {
      return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
   }
}
