/*
 * Gathers many small callbacks behind one class whose only state is the int kind, which picks the
 * text returned by toString and the flag read by get. The static helpers for attributes, events
 * and identities share one pattern: resolve an SDK instance by workspace ID or use the default
 * one, wrap the work in a named RenderEvent, submit it to that instance's TaskHandler and pass any
 * SubmitFailure to an EventReceiver2. When no instance is found, they log and throw
 * SdkNotInitializedException. Other static helpers manage snapshot observers, create and start a
 * MediaCodec, and compute window bounds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.view.Display;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

public class ViewHandlerFactory implements BitmapCache, VerticalArrangement, StringFieldCodec, MessageInfoSource, CodecAdapterFactory, ProgressListener, WindowBoundsCalculator, kotlin.coroutines.f, ListFactory, ResponseConverter, FlagSupplier, StackTraceTrimmer, MenuCallback, TextMapPropagation {
   public static final ViewHandlerFactory KIND_EIGHT;
   public static final ViewHandlerFactory KIND_FIVE;
   public static final ViewHandlerFactory KIND_ONE;
   public static final ViewHandlerFactory KIND_SEVEN;
   public static final ViewHandlerFactory KIND_SIX;
   public static final ViewHandlerFactory KIND_THREE;
   public static final ViewHandlerFactory KIND_TWENTY_EIGHT;
   public static final ViewHandlerFactory KIND_TWENTY_NINE;
   public static final ViewHandlerFactory KIND_TWO;
   /**
    * Set once in the constructor; only toString and get read it, and a kind with no case in either
    * falls back to the default branch.
    */
   public final int kind;

   static {
      // One shared instance per kind; toString also handles kinds 10, 18 and 26, which have no
      // constant here and can only come from the public constructor.
      KIND_ONE = new ViewHandlerFactory(1);
      KIND_TWO = new ViewHandlerFactory(2);
      KIND_THREE = new ViewHandlerFactory(3);
      KIND_FIVE = new ViewHandlerFactory(5);
      KIND_SIX = new ViewHandlerFactory(6);
      KIND_SEVEN = new ViewHandlerFactory(7);
      KIND_EIGHT = new ViewHandlerFactory(8);
      KIND_TWENTY_EIGHT = new ViewHandlerFactory(28);
      KIND_TWENTY_NINE = new ViewHandlerFactory(29);
   }

   public ViewHandlerFactory(int kind) {
      this.kind = kind;
   }

   /**
    * No bitmaps are pooled, so trimMemory and clearMemory have nothing to release.
    */
   @Override
   public void trimMemory(int level) {
   }

   @Override
   public float getSpacing() {
      // No gap between children, matching arrange, which packs them back to back.
      return 0.0F;
   }

   @Override
   public Object create() {
      // Returns a fresh empty ArrayList on every call, so callers never share a list.
      return new ArrayList();
   }

   @Override
   public boolean onOpenSubMenu(MenuModel selection) {
      return false;
   }

   @Override
   public void clearMemory() {
   }

   @Override
   public void onCloseMenu(MenuModel selection, boolean selected) {
   }

   @Override
   public int encodedSize(Object value, FieldOptions options) {
      // The value is cast to String, so a value of any other type fails with ClassCastException.
      return StringFieldSizes.sizeOf(StringCodec.INSTANCE, (String)value, options);
   }

   // Keeps the first and the last 512 frames of an overlong trace.
   @Override
   public StackTraceElement[] trim(StackTraceElement[] trace) {
      // Example: a 2000-frame trace keeps indices 0 to 511 and 1488 to 1999, exactly 1024 frames;
      // a trace of 1024 frames or fewer is returned as the same array.
      if (trace.length <= 1024) {
         return trace;
      }

      StackTraceElement[] res = new StackTraceElement[1024];
      System.arraycopy(trace, 0, res, 0, 512);
      System.arraycopy(trace, trace.length - 512, res, 512, 512);
      return res;
   }

   @Override
   public Object convert(Object body) {
      return Double.valueOf(((ResponseBody)body).o());
   }

   @Override
   public void arrange(int totalSize, hm7 density, int[] sizes, int[] outPositions) {
      // Places the children flush against the far end of totalSize, in their given order. For
      // example, totalSize 100 with sizes {10, 20} gives used 30, a start of 70 and outPositions
      // {70, 80}. If the sizes add up to more than totalSize, the first position is negative.
      int used = 0;
      int length = sizes.length;

      for (int index = 0; index < length; index++) {
         used += sizes[index];
      }

      int position = totalSize - used;
      int slot = 0;

      for (int index = 0; index < length; index++) {
         outPositions[slot] = position;
         position += sizes[index];
         slot++;
      }
   }

   @Override
   public void encode(fya writer, Object value, FieldOptions options) {
      writer.writeField(StringCodec.INSTANCE, (String)value, options);
   }

   @Override
   public String toString() {
      // Kind 2 embeds KIND_FIVE's text, giving
      // DefaultContextPropagators{textMapPropagator=NoopTextMapPropagator}; any kind other than 2,
      // 5, 10, 18 or 26 falls back to Object.toString.
      int value = this.kind;
      String text;
      if (value != 2) {
         if (value != 5) {
            if (value != 10) {
               if (value != 18) {
                  if (value != 26) {
                     return super.toString();
                  }

                  // Formats the identity hash in base 16, so a hashCode of 255 gives
                  // CreationExtras.Key@ff, then appends the display name of String's Kotlin class
                  // in angle brackets.
                  text = Integer.toString(this.hashCode(), CharsKt.checkRadix(16));
                  StringBuilder builder = new StringBuilder("CreationExtras.Key@");
                  builder.append(text);
                  builder.append('<');
                  builder.append(v3a.kotlinClassOf(String.class).displayName());
                  builder.append('>');
                  return builder.toString();
               } else {
                  return "Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}";
               }
            } else {
               return "Arrangement#Bottom";
            }
         } else {
            return "NoopTextMapPropagator";
         }
      } else {
         text = "DefaultContextPropagators{textMapPropagator=";
         text = text + KIND_FIVE + "}";
         return text;
      }
   }

   @Override
   public Object get() {
      // Kind 28 reads a string flag whose default is "_f,_v,_cmp"; every other kind, including all
      // the other constants here, reads a long flag whose default is 600000.
      switch (this.kind) {
         case 28: {
            List flags = FeatureFlag.flags;
            FeatureFlagProviderImpl.supplier.get();
            return (String)DescriptorHolder.descriptor.stringFlag(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get();
         }
         default: {
            List flags = FeatureFlag.flags;
            FeatureFlagProviderImpl.supplier.get();
            return (Long)DescriptorHolder.descriptor.longFlag("measurement.sgtm.upload.retry_interval", 51, 600000L).get();
         }
      }
   }

   @Override
   public boolean isSupported(Class cls) {
      // Supports DelegateFuture and its subclasses only; messageInfoFor applies the same test
      // before doing any reflection.
      return DelegateFuture.class.isAssignableFrom(cls);
   }

   @Override
   public MessageSchemaInfo messageInfoFor(Class cls) {
      if (DelegateFuture.class.isAssignableFrom(cls)) {
         try {
            // Gets the class's default instance and invokes its method with code 3; a result that
            // is not a MessageSchemaInfo fails the cast and lands in the catch below.
            return (MessageSchemaInfo)DelegateFuture.defaultInstanceOf(cls.asSubclass(DelegateFuture.class)).invokeMethod(3);
         } catch (Exception e) {
            // Reflection and cast failures are reported together with their cause; null is
            // returned only if the reporter itself does not throw.
            ErrorReporter.failWithCause("Unable to get message info for ".concat(cls.getName()), e);
            return null;
         }
      }

      ErrorReporter.failWith("Unsupported message type: ".concat(cls.getName()));
      return null;
   }

   public static void submitInstallUpdate(Context context, AppStatus update) {
      // Uses only the default instance; if none exists, the problem is logged to listeners and
      // then thrown.
      AdRequest instance = DialogRegistry.defaultInstance;
      EventReceiver2 receiver = new EventReceiver2();
      if (instance != null) {
         TaskHandler handler = instance.getTaskHandler();
         RenderEvent task = new RenderEvent("INSTALL_UPDATE_TASK", true, new TaskRunnable6(instance, context, update, receiver, 15));
         // Submits through the handler's executor; a non-null SubmitFailure is passed to the
         // receiver through SubmitResults.propagate instead of being thrown.
         SubmitFailure submitError = handler.submit(task, new ActionQueueFunction(2, handler.executor, TaskExecutor.class, "submit", "submit(Lcom/moengage/platform/internal/thread/executor/Job;Lkotlin/jvm/functions/Function1;)Z", 0, 6));
         if (submitError != null) {
            SubmitResults.propagate(receiver, submitError);
         }
      } else {
         MessageSupplier message = new MessageSupplier(" for default instance", 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         // The throw keyword only satisfies Java's flow analysis; sneakyThrow throws by itself,
         // which lets this method raise SdkNotInitializedException without declaring it.
         throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
      }
   }

   public static void setUniqueId(Context context, Object value, AdRequest instance) {
      PushHelper helper = PushHelperRegistry.forInstance(instance);
      // Stores the value under the fixed attribute name USER_ATTRIBUTE_UNIQUE_ID, with its type
      // inferred from the value.
      UserAttribute attribute = new UserAttribute("USER_ATTRIBUTE_UNIQUE_ID", value, TrackingUtils.attributeTypeOf(value));
      helper.getClass();
      context.getClass();

      try {
         // Runs through execute rather than submit, so no SubmitFailure comes back; anything
         // thrown while handing off the task is logged here and never reaches the caller.
         ProgressBinding binding = helper.binding;
         binding.getClass();
         ((AdRequest)binding.instance).getTaskHandler().execute(new RenderEvent("SET_UNIQUE_ID", false, new AttributeTrackingRunnable(binding, context, attribute, 1)));
      } catch (Throwable e) {
         AbstractAndroidBackend.logWithDefaults(helper.sdk.logger(), 1, e, null, new PushLogMessage(helper, 7), 4);
      }
   }

   public static void setUniqueIdForWorkspace(Context context, String uniqueId, String workspaceId) throws SdkNotInitializedException {
      // All three arguments must be non-null; getClass() throws NullPointerException for any that
      // is null.
      context.getClass();
      uniqueId.getClass();
      workspaceId.getClass();
      // Uses only an instance registered under this exact workspace ID, with no fallback to the
      // default; if none exists, the exception is declared and thrown directly.
      AdRequest instance = DialogRegistry.getInstance(workspaceId);
      if (instance != null) {
         setUniqueId(context, uniqueId, instance);
      } else {
         String suffix = " for Workspace ID: ".concat(workspaceId);
         MessageSupplier message = new MessageSupplier(suffix, 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         throw new SdkNotInitializedException("SDK not initialized".concat(suffix));
      }
   }

   public static EventReceiver2 trackAttribute(Context context, String name, Object value, String workspaceId, UserAttributeLevel level) {
      context.getClass();
      name.getClass();
      value.getClass();
      level.getClass();
      EventReceiver2 receiver = new EventReceiver2();
      // A null workspaceId selects the default instance, and the suffix below names whichever
      // instance was asked for in both the log and the exception.
      AdRequest instance = DialogRegistry.getInstanceOrDefault(workspaceId);
      if (instance == null) {
         String suffix;
         if (workspaceId != null) {
            suffix = " for Workspace ID: ".concat(workspaceId);
         } else {
            suffix = " for default instance";
         }

         MessageSupplier message = new MessageSupplier(suffix, 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         throw sneakyThrow(new SdkNotInitializedException("SDK not initialized".concat(suffix)));
      } else {
         // Bundles the name, the value, the type inferred from the value and the level into one
         // attribute for the background task.
         UserAttribute attribute = new UserAttribute(name, value, TrackingUtils.attributeTypeOf(value), level);
         PushHelper helper = PushHelperRegistry.forInstance(instance);
         helper.getClass();

         try {
            ProgressBinding binding = helper.binding;
            binding.getClass();
            TaskHandler handler = ((AdRequest)binding.instance).getTaskHandler();
            RenderEvent task = new RenderEvent("TRACK_ATTRIBUTE", false, new TaskRunnable6(binding, context, attribute, receiver, 5));
            // Invoked only when submit reports a failure, passing that SubmitFailure on to the
            // receiver.
            Function1 callback = new SwitchedCallback(receiver, 2);
            SubmitFailure submitError = handler.submit(task, new ActionQueueFunction(2, handler.executor, TaskExecutor.class, "submit", "submit(Lcom/moengage/platform/internal/thread/executor/Job;Lkotlin/jvm/functions/Function1;)Z", 0, 6));
            if (submitError != null) {
               callback.invoke(submitError);
            }
         } catch (Throwable e) {
            // Errors thrown while scheduling are stored on the receiver and logged, so the caller
            // still gets a receiver rather than an exception.
            receiver.setError(e);
            AbstractAndroidBackend.logWithDefaults(helper.sdk.logger(), 1, e, null, new PushLogMessage(helper, 9), 4);
         }

         // Callers observe the task's outcome through this receiver's listeners, not through a
         // return value or an exception.
         return receiver;
      }
   }

   public static EventReceiver2 trackAttributeDefault(Context context, String name, Object value, String workspaceId, int mask) {
      // The bit with value 8 in mask clears workspaceId so the default instance is used: mask 8 or
      // 9 yields null, while mask 7 keeps the given ID. The level is always PROJECT.
      if ((mask & 8) != 0) {
         workspaceId = null;
      }

      return trackAttribute(context, name, value, workspaceId, UserAttributeLevel.PROJECT);
   }

   public static void trackIsoDateAttribute(Context context, String name, String isoDate, String workspaceId) throws SdkNotInitializedException {
      UserAttributeLevel level = UserAttributeLevel.PROJECT;
      context.getClass();
      name.getClass();
      isoDate.getClass();
      level.getClass();
      EventReceiver2 receiver = new EventReceiver2();

      try {
         // Tracks only when StringsKt.H(isoDate) is false and DateChecks.isIsoDate accepts the
         // text; the parsed date, not the original string, is what gets tracked.
         if (!StringsKt.H(isoDate) && DateChecks.isIsoDate(isoDate)) {
            // trackAttribute throws SdkNotInitializedException when no instance resolves, and the
            // catch below passes it on.
            EventReceiver2 tracked = trackAttribute(context, name, IsoDates.parse(isoDate), workspaceId, level);
            // Forwards the inner receiver's success and failure to this method's own receiver.
            tracked.addOnSuccessListener(new AttributeResultCallback(receiver, name, isoDate, level, 10));
            tracked.addOnFailureListener(new SwitchedCallback(receiver, 3));
            return;
         }

         // Invalid input completes the receiver with an ERROR result instead of throwing.
         TaskResult failure = new TaskResult(ResultStatus.ERROR, "Invalid ISO date: ".concat(isoDate), null);
         receiver.result.complete(failure);
      } catch (Throwable e) {
         // A missing SDK instance is passed on to the caller; anything else is logged.
         if (e instanceof SdkNotInitializedException) {
            throw (SdkNotInitializedException)e;
         }

         // Besides being logged with its throwable, the failure is also stored as the receiver's
         // error.
         FixedMessage message = new FixedMessage(20);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(1), e, formatter, message);
         receiver.setError(e);
      }
   }

   public static void trackEvent(Context context, String eventName, EventProperties properties) {
      context.getClass();
      EventReceiver2 receiver = new EventReceiver2();
      // Follows the same submit-and-propagate path as trackEventForWorkspace, but against the
      // default instance.
      AdRequest instance = DialogRegistry.defaultInstance;
      if (instance != null) {
         TaskHandler handler = instance.getTaskHandler();
         RenderEvent task = new RenderEvent("TRACK_EVENT", false, new TrackEventTask(instance, context, eventName, properties, receiver, 4));
         SubmitFailure submitError = handler.submit(task, new ActionQueueFunction(2, handler.executor, TaskExecutor.class, "submit", "submit(Lcom/moengage/platform/internal/thread/executor/Job;Lkotlin/jvm/functions/Function1;)Z", 0, 6));
         if (submitError != null) {
            SubmitResults.propagate(receiver, submitError);
         }
      } else {
         MessageSupplier message = new MessageSupplier(" for default instance", 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
      }
   }

   public static EventReceiver2 trackEventForWorkspace(Context context, String eventName, EventProperties properties, String workspaceId) {
      context.getClass();
      eventName.getClass();
      workspaceId.getClass();
      EventReceiver2 receiver = new EventReceiver2();
      // An exact workspace lookup: unlike trackAttribute, a missing instance is never replaced by
      // the default one.
      AdRequest instance = DialogRegistry.getInstance(workspaceId);
      if (instance != null) {
         TaskHandler handler = instance.getTaskHandler();
         RenderEvent task = new RenderEvent("TRACK_EVENT", false, new TrackEventTask(instance, context, eventName, properties, receiver, 4));
         SubmitFailure submitError = handler.submit(task, new ActionQueueFunction(2, handler.executor, TaskExecutor.class, "submit", "submit(Lcom/moengage/platform/internal/thread/executor/Job;Lkotlin/jvm/functions/Function1;)Z", 0, 6));
         if (submitError != null) {
            SubmitResults.propagate(receiver, submitError);
         }

         // Returned whether or not submit failed, since any failure has already been recorded on
         // the receiver.
         return receiver;
      } else {
         String suffix = " for Workspace ID: ".concat(workspaceId);
         MessageSupplier message = new MessageSupplier(suffix, 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         throw sneakyThrow(new SdkNotInitializedException("SDK not initialized".concat(suffix)));
      }
   }

   public static final ProtoList ensureMutableList(long offset, Object message) {
      // Reads the list field at the given offset directly. If the list reports that it is not
      // mutable, the result of withCapacity is written back to the same field, so later reads get
      // the replacement. Capacity is 10 for an empty list and double the size otherwise; a size of
      // 6, for example, gives 12.
      ProtoList list = (ProtoList)UnsafeAccess.getObject(offset, message);
      if (!((AbstractProtoList)list).isMutable) {
         int size = list.size();
         list = list.withCapacity(size == 0 ? 10 : size + size);
         UnsafeAccess.putObject(message, offset, list);
      }

      return list;
   }

   public static MediaCodec createCodec(StatusBinding binding) throws IOException {
      String codecName = ((CodecInfo)binding.codecInfo).name;
      // Wraps codec creation in a trace section named createCodec: plus the codec name, so each
      // codec shows up separately in system traces.
      StringBuilder section = new StringBuilder("createCodec:");
      section.append(codecName);
      Trace.beginSection(section.toString());
      MediaCodec codec = MediaCodec.createByCodecName(codecName);
      Trace.endSection();
      return codec;
   }

   @Override
   public CodecAdapter createAdapter(StatusBinding binding) throws IOException {
      // Declared outside the try so that a codec which was created but then failed to configure or
      // start can be released below.
      MediaCodec codec = null;
      Exception failure;

      try {
         codec = createCodec(binding);
         Trace.beginSection("configureCodec");
         int flags;
         // Without an output surface the codec is configured in detached-surface mode where supported.
         if ((Surface)binding.surface == null && ((CodecInfo)binding.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
            flags = 8;
         } else {
            flags = 0;
         }

         // Configures with the binding's format, surface and crypto; a flags value of 0 selects
         // the default configuration.
         codec.configure(
            (MediaFormat)binding.mediaFormat, (Surface)binding.surface, (MediaCrypto)binding.crypto, flags
         );
         Trace.endSection();
         Trace.beginSection("startCodec");
         codec.start();
         Trace.endSection();
         // The started codec is handed to the returned adapter together with the binding's
         // controller.
         return new jtb(codec, (CodecController)binding.controller);
      } catch (IOException e) {
         failure = e;
      } catch (RuntimeException e) {
         failure = e;
      }

      // Reached only after an IOException or RuntimeException; the partly set-up codec is released
      // before the original failure is rethrown unchanged.
      if (codec != null) {
         codec.release();
      }

      throw sneakyThrow(failure);
   }

   @Override
   public void onProgress(double progress, ProgressSource source) {
   }

   @Override
   public Rect computeWindowBounds(Activity activity) {
      // Starts from getRectSize and, outside multi-window mode, adds the navigation bar's height
      // back on the side where doing so exactly reaches the real display size.
      Rect bounds = new Rect();
      Display display = activity.getWindowManager().getDefaultDisplay();
      display.getRectSize(bounds);
      if (!WindowModes.isInMultiWindowMode(activity)) {
         Point realSize = new Point();
         display.getRealSize(realSize);
         Resources resources = activity.getResources();
         // getIdentifier returns 0 when the dimension is not defined, so the height then stays 0.
         int navigationBarHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");
         if (navigationBarHeight > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeight);
         } else {
            navigationBarHeight = 0;
         }

         // Example: a bottom of 1800, a bar of 120 and a real height of 1920 extend bottom to
         // 1920. Otherwise a matching gap on the right extends right, and if neither side matches,
         // the bounds are returned as measured.
         if (bounds.bottom + navigationBarHeight == realSize.y) {
            bounds.bottom += navigationBarHeight;
         } else {
            if (bounds.right + navigationBarHeight != realSize.x) {
               return bounds;
            }

            bounds.right += navigationBarHeight;
         }
      }

      return bounds;
   }

   @Override
   public Bitmap get(int width, int height, Bitmap.Config config) {
      // Each call allocates a new Bitmap, while put recycles the given one at once, so a bitmap
      // must not be used after it is passed to put.
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public void put(Bitmap bitmap) {
      bitmap.recycle();
   }

   @Override
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      // Nothing is reused, so a dirty bitmap is simply a freshly allocated one, just as in get.
      return Bitmap.createBitmap(width, height, config);
   }

   public static SnapshotBase currentSnapshot() {
      return (SnapshotBase)wab.snapshotLocal.get();
   }

   public static UniversalLinkTracker getOrCreateStorage(AdRequest adRequest) {
      adRequest.getClass();
      // Looks up the tracker cached under this instance's ID, passing a TrackerInitializer for the
      // case where none is stored yet.
      return (UniversalLinkTracker)UniversalLinkTracker.cache.getOrPut(adRequest.instanceMeta.instanceId, new TrackerInitializer(adRequest, 0));
   }

   public static void setUserIdentities(Context context, LinkedHashMap identities, String workspaceId) throws SdkNotInitializedException {
      context.getClass();
      EventReceiver2 receiver = new EventReceiver2();
      // A null workspaceId targets the default instance; unlike the paths that use sneakyThrow,
      // the exception here is declared.
      AdRequest instance = DialogRegistry.getInstanceOrDefault(workspaceId);
      if (instance == null) {
         String suffix;
         if (workspaceId != null) {
            suffix = " for Workspace ID: ".concat(workspaceId);
         } else {
            suffix = " for default instance";
         }

         MessageSupplier message = new MessageSupplier(suffix, 1);
         ErrorFormatter formatter = new ErrorFormatter(11);
         PlatformLogLevel.Companion.getClass();
         BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
         throw new SdkNotInitializedException("SDK not initialized".concat(suffix));
      } else {
         TaskHandler handler = instance.getTaskHandler();
         RenderEvent task = new RenderEvent("TAG_USER_IDENTITY_SET", false, new TaskRunnable6(instance, context, identities, receiver, 14));
         SubmitFailure submitError = handler.submit(task, new ActionQueueFunction(2, handler.executor, TaskExecutor.class, "submit", "submit(Lcom/moengage/platform/internal/thread/executor/Job;Lkotlin/jvm/functions/Function1;)Z", 0, 6));
         if (submitError != null) {
            SubmitResults.propagate(receiver, submitError);
         }
      }
   }

   /**
    * Pairs with applyObserver. An observed snapshot owned by the calling thread is reused with its
    * read observer cleared; otherwise a new transparent snapshot without observers is created and
    * entered. The caller later passes the original snapshot and this result to applyObserver to
    * undo the change.
    */
   public static SnapshotBase unwrapTransparentSnapshot(SnapshotBase snapshot) {
      if (snapshot instanceof ObservedMutableSnapshot) {
         ObservedMutableSnapshot mutable = (ObservedMutableSnapshot)snapshot;
         // A snapshot is modified in place only when its threadId matches the calling thread.
         if (mutable.threadId == DateUtils2.currentThreadId()) {
            mutable.readObserver = null;
            return snapshot;
         }
      }

      if (snapshot instanceof ObservedReadonlySnapshot) {
         ObservedReadonlySnapshot readonly = (ObservedReadonlySnapshot)snapshot;
         if (readonly.threadId == DateUtils2.currentThreadId()) {
            readonly.readObserver = null;
            return snapshot;
         }
      }

      SnapshotBase created = wab.createTransparent(snapshot, null, false);
      created.enter();
      return created;
   }

   public static Object runInSnapshot(SwitchFunction1 switchFunction, Function0 function) {
      SnapshotBase current = (SnapshotBase)wab.snapshotLocal.get();
      // Fast path: when the current snapshot is an observed mutable one owned by this thread, its
      // observers are swapped in place instead of a new snapshot being nested.
      if (current instanceof ObservedMutableSnapshot
         && ((ObservedMutableSnapshot)current).threadId == DateUtils2.currentThreadId()) {
         ObservedMutableSnapshot mutable = (ObservedMutableSnapshot)current;
         Function1 previousRead = mutable.readObserver;
         Function1 previousWrite = mutable.writeObserver;

         Object result;
         // The new read observer merges switchFunction with the previous one, and the write
         // observer is reassigned unchanged; both are restored in finally, even when function
         // throws.
         try {
            ((ObservedMutableSnapshot)current).readObserver = wab.mergeObservers(switchFunction, previousRead, true);
            ((ObservedMutableSnapshot)current).writeObserver = previousWrite;
            result = function.invoke();
         } finally {
            mutable.readObserver = previousRead;
            mutable.writeObserver = previousWrite;
         }

         return result;
      } else {
         SnapshotBase nested;
         // Otherwise a non-writable current snapshot nests through takeNestedSnapshot, a writable
         // one becomes the parent of a new observed mutable snapshot, and with no current snapshot
         // the new one has no parent.
         if (current != null && !(current instanceof WritableSnapshot)) {
            nested = current.takeNestedSnapshot(switchFunction);
         } else if (current instanceof WritableSnapshot) {
            nested = new ObservedMutableSnapshot((WritableSnapshot)current, switchFunction, null, true, false);
         } else {
            nested = new ObservedMutableSnapshot(null, switchFunction, null, true, false);
         }

         Object result;
         try {
            // The snapshot returned by enter() is registered back as current before the nested
            // snapshot is disposed, and both steps run even when function throws.
            SnapshotBase previous = nested.enter();

            try {
               result = function.invoke();
            } finally {
               SnapshotBase.registerCurrent(previous);
            }
         } finally {
            nested.dispose();
         }

         return result;
      }
   }

   public static CallbackRegistration registerObserver(MultiActionCallback multiActionCallback) {
      // Advances the global snapshot first. Then, under the lock, applyObservers is replaced by a
      // new list with the callback appended, so any code still iterating the old list is
      // unaffected.
      wab.advanceGlobalWith(wab.emptyAction);
      Object lock = wab.lock;
      synchronized (lock) {
         wab.applyObservers = CollectionsKt.plus((Collection)wab.applyObservers, multiActionCallback);
      }

      return new CallbackRegistration(2, multiActionCallback);
   }

   public static void applyObserver(SnapshotBase snapshot, SnapshotBase snapshot2, Function1 observer) {
      // Undoes unwrapTransparentSnapshot: if the second snapshot is the reused one, its read
      // observer is put back; if a new one was created, the original is made current again and the
      // created one is disposed.
      if (snapshot == snapshot2) {
         if (snapshot instanceof ObservedMutableSnapshot) {
            ((ObservedMutableSnapshot)snapshot).readObserver = observer;
         } else if (snapshot instanceof ObservedReadonlySnapshot) {
            ((ObservedReadonlySnapshot)snapshot).readObserver = observer;
         } else {
            // Only observed mutable or readonly snapshots are ever reused, so any other type
            // arriving here is reported as a failure.
            BindingLog.fail(snapshot, "Non-transparent snapshot was reused: ");
         }
      } else {
         snapshot2.getClass();
         SnapshotBase.registerCurrent(snapshot);
         snapshot2.dispose();
      }
   }

   public static void applyPendingChanges() {
      boolean pending;
      Object lock = wab.lock;
      // Only the check runs under the lock. advanceGlobal is called after the lock is released,
      // and only when the global snapshot's modified set is non-null and non-empty.
      synchronized (lock) {
         ObjectSet2 modified = wab.globalSnapshot.modified;
         pending = false;
         if (modified != null && modified.isNotEmpty()) {
            pending = true;
         }
      }

      if (pending) {
         wab.advanceGlobal();
      }
   }

   public static void setAlias(Context context, String alias, String workspaceId) throws SdkNotInitializedException {
      context.getClass();
      alias.getClass();
      workspaceId.getClass();
      // Requires an instance for this exact workspace ID; the alias is stored under the attribute
      // name USER_ATTRIBUTE_UNIQUE_ID and queued as a SET_ALIAS task.
      AdRequest instance = DialogRegistry.getInstance(workspaceId);
      if (instance != null) {
         PushHelper helper = PushHelperRegistry.forInstance(instance);
         UserAttribute attribute = new UserAttribute("USER_ATTRIBUTE_UNIQUE_ID", alias, TrackingUtils.attributeTypeOf(alias));
         helper.getClass();

         try {
            ProgressBinding binding = helper.binding;
            binding.getClass();
            ((AdRequest)binding.instance).getTaskHandler().execute(new RenderEvent("SET_ALIAS", false, new AttributeTrackingRunnable(binding, context, attribute, 0)));
            // Returns after queueing or after logging a scheduling failure, so the not-initialized
            // path below runs only when no instance exists.
            return;
         } catch (Throwable e) {
            AbstractAndroidBackend.logWithDefaults(helper.sdk.logger(), 1, e, null, new CoreLogMessage(helper, 26), 4);
            return;
         }
      }

      String suffix = " for Workspace ID: ".concat(workspaceId);
      MessageSupplier message = new MessageSupplier(suffix, 1);
      ErrorFormatter formatter = new ErrorFormatter(11);
      PlatformLogLevel.Companion.getClass();
      BackgroundStyler.logToListeners(LogLevelCodes.of(5), null, formatter, message);
      throw new SdkNotInitializedException("SDK not initialized".concat(suffix));
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original object is thrown unchanged, checked
      // or not; the RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
