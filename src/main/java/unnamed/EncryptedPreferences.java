/*
 * Acts as a multi-role helper whose behaviour is selected by the int type fixed at construction,
 * with two untyped slots (mAdapter, mCallback) holding that role's collaborators. The largest role
 * is an encrypted preference store: each value is packed into a byte record of a 4-byte type id
 * plus payload, encrypted with a lazily supplied secret key through SecurityHandler, and saved as
 * a string in SharedPreferences, and readEncrypted reverses this. Other roles build media
 * renderers, hold a file lock, evaluate deposit bonus windows, load extractors, release keyed
 * locks, route callbacks onto executors and run futures one after another. Most methods cast the
 * slots to the types their role expects, so an instance must only be used through the methods that
 * match the constructor that built it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.EditText;

import com.google.common.util.concurrent.ListenableFuture;
import com.moengage.core.internal.security.SecurityHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.SecretKey;

import kotlin.Lazy;

import okhttp3.ResponseBody;

public final class EncryptedPreferences
        implements SpanCallback, ResponseCallback, DataSourceFactory, ApiCallAdapter, Callback3, SentActivityStore,
        ResultListener, SharedPrefs, FutureCallable {
    /**
     * Role selector; the constructors set it, and onFailure, onSuccess and toString switch on it
     * to decide which cast and behaviour apply.
     */
    public final int type;
    /**
     * Created on first getInstance call with type 10 and both slots null.
     */
    public static EncryptedPreferences sInstance;
    /**
     * Primary collaborator for the current role, for example the SharedPreferences, the lock file
     * path, the Context or a lock map.
     */
    public Object mAdapter;
    /**
     * Secondary collaborator for the current role, for example the key registry, the open
     * FileChannel or the wrapped callable.
     */
    public Object mCallback;

    /**
     * Builds per-type defaults: 20 a growable byte buffer, 22 the tail future used by chainCall,
     * 23 a map and an empty snapshot used by updateSnapshot, any other type a map and a
     * Multipurpose(17) that releaseLock offers freed entries to.
     */
    public EncryptedPreferences(int type) {
        this.type = type;
        switch (type) {
            case 20:
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                mAdapter = byteArrayOutputStream;
                // The DataOutputStream writes into the same buffer held in mAdapter, so bytes
                // written through mCallback accumulate there, starting from 512 bytes of capacity.
                mCallback = new DataOutputStream(byteArrayOutputStream);
                break;
            case 22:
                mAdapter = new AtomicReference(ImmediateFuture.EMPTY);
                mCallback = new ModuleHelper(4);
                break;
            case 23:
                mAdapter = new HashMap();
                mCallback = MediaRequest.EMPTY;
                break;
            default:
                mAdapter = new HashMap();
                mCallback = new Multipurpose(17);
                break;
        }
    }

    /**
     * Stores both collaborators as given; chainCall uses this with type 21 to pair a RunState with
     * the callable it guards.
     */
    public EncryptedPreferences(int type, Object obj, Object obj2) {
        this.type = type;
        this.mAdapter = obj;
        this.mCallback = obj2;
    }

    /**
     * Sets only the type, so both slots stay null.
     */
    public EncryptedPreferences(int type, boolean z8) {
        this.type = type;
    }

    /**
     * The first object goes into mCallback and the second into mAdapter, the reverse of the
     * three-argument constructor.
     */
    public EncryptedPreferences(Object obj, boolean z8, Object obj2, int type) {
        this.type = type;
        this.mCallback = obj;
        this.mAdapter = obj2;
    }

    /**
     * Type 27 file lock: the path gains a ".lck" suffix, so "/data/app/db" locks
     * "/data/app/db.lck"; mCallback stays null until lockFile opens a channel.
     */
    public EncryptedPreferences(String path) {
        this.type = 27;
        this.mAdapter = path.concat(".lck");
    }

    /**
     * Type 19 encrypted preference store: mAdapter is the backing store, and mCallback provides
     * the lazily created secret key that writeEncrypted and readEncrypted both use.
     */
    public EncryptedPreferences(SharedPreferences sharedPreferences, BackendFactoryRegistry keyRegistry) {
        this.type = 19;
        this.mAdapter = sharedPreferences;
        this.mCallback = keyRegistry;
    }

    /**
     * Type 1 wraps each supplier with the same context; the two options are not stored.
     */
    public EncryptedPreferences(Context context, InstanceSupplier supplier, InstanceSupplier supplier2,
            SupplierOption option, SupplierOption option2) {
        this.type = 1;
        this.mAdapter = new ContextBoundSupplier(context, supplier, 4);
        this.mCallback = new ContextBoundSupplier(context, supplier2, 4);
    }

    /**
     * Type 8 keeps the given context and a ResourceConfigLoader for createRenderers; other types
     * keep the application context and a ContextWrapper2 for createFactory.
     */
    public EncryptedPreferences(Context context, int type) {
        this.type = type;
        switch (type) {
            case 8:
                this.mAdapter = context;
                this.mCallback = new ResourceConfigLoader(context, (byte) 0);
                break;
            default:
                ContextWrapper2 wrapper = new ContextWrapper2(3, (byte) 0);
                this.mAdapter = context.getApplicationContext();
                this.mCallback = wrapper;
                break;
        }
    }

    /**
     * Type 15 registers a text watcher on the field and installs a process-wide editable factory
     * on it.
     */
    public EncryptedPreferences(EditText editText) {
        this.type = 15;
        this.mAdapter = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.mCallback = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked locking creates the shared factory once; the class lookup uses
        // initialize=false, so the class is not initialised at this point.
        if (WatcherEditableFactory.instance == null) {
            synchronized (WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    WatcherEditableFactory factory = new WatcherEditableFactory();
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher",
                                false, WatcherEditableFactory.class.getClassLoader());
                    } catch (Throwable throwable) {
                        // the watcher class is optional; the factory works without it
                    }
                    // The factory is published even when the class lookup threw, leaving
                    // watcherClass unset.
                    WatcherEditableFactory.instance = factory;
                }
            }
        }
        // Every field built this way receives the same shared factory instance.
        editText.setEditableFactory(WatcherEditableFactory.instance);
    }

    /**
     * Plain one-collaborator role; mCallback is cleared explicitly.
     */
    public EncryptedPreferences(Object obj, int type) {
        this.type = type;
        this.mAdapter = obj;
        this.mCallback = null;
    }

    public EncryptedPreferences(HttpService localServices) {
        this.type = 24;
        this.mAdapter = localServices;
    }

    /**
     * Type 7 pairs the loader with a failure flag that createExtractor uses both as a lock and as
     * a "stop retrying" marker.
     */
    public EncryptedPreferences(ExtractorLoader loader) {
        this.type = 7;
        this.mAdapter = loader;
        this.mCallback = new AtomicBoolean(false);
    }

    public EncryptedPreferences(Callback4 callback) {
        this.type = 9;
        this.mCallback = callback;
    }

    /**
     * Returns a new request holding only the entries whose keys appear in the list, for example
     * values {a,b,c} with list [a,c] gives {a,c}; list keys absent from the request add nothing,
     * and duplicates in the list collapse in the set. The loop walks the original's keys while
     * removing from the copy, so iteration is not disturbed.
     */
    public static MediaRequest filterKeys(MediaRequest request, List<String> list) {
        HashMap map = new HashMap(request.values);
        HashSet hashSet = new HashSet(list);
        for (String key : (Set<String>) request.values.keySet()) {
            if (!hashSet.contains(key)) {
                map.remove(key);
            }
        }
        return new MediaRequest(map);
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static EncryptedPreferences getInstance() {
        if (sInstance == null) {
            sInstance = new EncryptedPreferences(10, false);
        }
        return sInstance;
    }

    /**
     * Checks a new snapshot against each registered key list and stores it only when the walk
     * finishes: an entry with a non-null key reports an invalid state and returns without storing,
     * and null-keyed entries compare both snapshots restricted to their listed keys.
     */
    public static void updateSnapshot(EncryptedPreferences drmSessionCallback, MediaRequest snapshot) {
        drmSessionCallback.getClass();
        // Iterates over a copy of the registration map, so changes to the live map do not affect
        // this walk.
        Iterator it = new HashMap((HashMap) drmSessionCallback.mAdapter).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry value = (Map.Entry) it.next();
            if (value.getKey() != null) {
                Logger4.reportInvalidState();
                return;
            }
            List list = (List) value.getValue();
            if (!filterKeys(snapshot, list).equals(filterKeys((MediaRequest) drmSessionCallback.mCallback, list))) {
                throw null;
            }
        }
        // Reached only after every entry has passed, so the stored snapshot changes only when the
        // walk completes.
        drmSessionCallback.mCallback = snapshot;
    }

    /**
     * Hands the success to the wrapping call's callback executor; the code 20 tells TaskRunnable3
     * which outcome to deliver to the stored callback.
     */
    @Override
    public void onResponse(ResultCallback2 callback, ApiResponse value) {
        Executor executor = ((CallbackExecutorCall) this.mCallback).callbackExecutor;
        ResponseCallback callback2 = (ResponseCallback) this.mAdapter;
        executor.execute(new TaskRunnable3(this, callback2, value, 20));
    }

    /**
     * Same executor hop as onResponse, with code 21 selecting failure delivery of the exception.
     */
    @Override
    public void onFailure(ResultCallback2 callback, Throwable exception) {
        Executor executor = ((CallbackExecutorCall) this.mCallback).callbackExecutor;
        ResponseCallback callback2 = (ResponseCallback) this.mAdapter;
        executor.execute(new TaskRunnable3(this, callback2, exception, 21));
    }

    @Override
    public Object getSpanned() {
        // Null until addSpan has created the spanned wrapper.
        return (SpannedText) this.mAdapter;
    }

    /**
     * Spans whose flags have bit 4 set are skipped, for example flags 5 (5 & 4 = 4), but still
     * return true. The wrapper is created on the first kept span, reusing the text if it is
     * already Spannable and otherwise copying it into a SpannableString; 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    @Override
    public boolean addSpan(CharSequence text, int start, int end, SpanFlags spanInfo) {
        if ((spanInfo.flags & 4) > 0) {
            return true;
        }
        if (((SpannedText) this.mAdapter) == null) {
            this.mAdapter = new SpannedText(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((ViewHandlerFactory) this.mCallback).getClass();
        ((SpannedText) this.mAdapter).setSpan(new SpanWrapper(spanInfo), start, end, 33);
        return true;
    }

    /**
     * Drops both collaborators; later calls that cast the slots will see null.
     */
    public void clear() {
        this.mAdapter = null;
        this.mCallback = null;
    }

    /**
     * Builds the renderer list in a fixed order: video, audio, subtitle, four metadata, motion and
     * picture, nine entries in total. The handler's looper is read for the subtitle and metadata
     * renderers, so handler must be non-null here.
     */
    public ChannelEntry[] createRenderers(Handler handler, PlayerRef videoRendererEventListener, PlayerRef audioRendererEventListener, PlayerRef textRendererOutput, PlayerRef metadataRendererOutput) {
        ArrayList arrayList = new ArrayList();
        Context context = (Context) this.mAdapter;
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
        // The same config loader goes into the video builder and, later, into the audio renderer.
        ResourceConfigLoader configLoader = (ResourceConfigLoader) (videoBuilder.configLoader = (ResourceConfigLoader) this.mCallback);
        // The video renderer is configured with 5000 ms and a threshold of 50.
        videoBuilder.durationMs = 5000L;
        videoBuilder.eventHandler = handler;
        videoBuilder.eventListener = videoRendererEventListener;
        videoBuilder.threshold = 50;
        boolean built = videoBuilder.built;
        boolean alwaysTrue = true;
        // A builder may be built only once; a second build trips this check.
        Preconditions2.check(!built);
        Handler handler2 = videoBuilder.eventHandler;
        // The event handler and listener must be supplied together or both left out.
        Preconditions2.check((handler2 == null && videoBuilder.eventListener == null) || (handler2 != null && videoBuilder.eventListener != null));
        videoBuilder.built = true;
        arrayList.add(new VideoCodecRenderer(videoBuilder));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        Preconditions2.check(!sinkBuilder.built);
        sinkBuilder.built = true;
        // Without configured stages the sink gets an empty stage chain.
        if ((TransportConfig) sinkBuilder.stageChain == null) {
            sinkBuilder.stageChain = new TransportConfig(new AudioStage[0]);
        }
        AudioOutputConfig outputConfig = (AudioOutputConfig) sinkBuilder.outputConfig;
        AudioCapabilityInfo capabilityInfo = (AudioCapabilityInfo) sinkBuilder.capabilityInfo;
        // With no explicit output config, one is built from the capability info (created from the
        // context if absent) and the repository factory (DEFAULT if absent).
        if (outputConfig == null) {
            if (capabilityInfo == null) {
                sinkBuilder.capabilityInfo = new AudioCapabilityInfo(context);
            }
            if (((RepositoryFactory) sinkBuilder.repositoryFactory) == null) {
                sinkBuilder.repositoryFactory = RepositoryFactory.DEFAULT;
            }
            ViewStyleConfig styleConfig = new ViewStyleConfig(context);
            ShapeModel repository = null;
            // The builder's shape is taken only when the context is null; with a context,
            // repository stays null.
            if (context == null) {
                repository = (ShapeModel) sinkBuilder.shape;
            }
            Context context2 = styleConfig.context;
            if (context2 == null) {
                styleConfig.shape = repository;
            }
            AudioCapabilityInfo listener = (AudioCapabilityInfo) (styleConfig.listener = (AudioCapabilityInfo) sinkBuilder.capabilityInfo);
            styleConfig.style = (RepositoryFactory) sinkBuilder.repositoryFactory;
            // Falls back to capability info built from the style config's own context when the
            // builder supplied none.
            if (listener == null) {
                styleConfig.listener = new AudioCapabilityInfo(context2);
            }
            sinkBuilder.outputConfig = new AudioOutputConfig(styleConfig);
        } else {
            // An explicit output config cannot be combined with capability info or a repository
            // factory; either one being set fails these checks.
            Preconditions2.check(capabilityInfo == null);
            Preconditions2.check(((RepositoryFactory) sinkBuilder.repositoryFactory) != null ? false : alwaysTrue);
        }
        AudioSinkImpl audioSink = new AudioSinkImpl(sinkBuilder);
        Context context3 = (Context) this.mAdapter;
        arrayList.add(new AudioCodecRenderer(context3, configLoader, handler, audioRendererEventListener, audioSink));
        Looper looper = handler.getLooper();
        arrayList.add(new SubtitleRenderer(textRendererOutput, looper));
        Looper looper2 = handler.getLooper();
        // Adds four metadata renderers that share one output and one looper.
        for (int i = 0; i < 4; i++) {
            arrayList.add(new MetadataOutputRenderer(metadataRendererOutput, looper2));
        }
        arrayList.add(new MotionRenderer());
        arrayList.add(new PictureRenderer(new PictureDecoderFactory(context)));
        // Insertion order above is preserved in the returned array.
        return (ChannelEntry[]) arrayList.toArray(new ChannelEntry[0]);
    }

    /**
     * Returns the stored value only if it decodes to a Boolean; a missing key, a value written as
     * another type, or any decrypt or decode failure yields defaultValue, and failures are logged.
     */
    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            Serializable value = readEncrypted(key);
            Boolean bol = value instanceof Boolean ? (Boolean) value : null;
            if (bol != null) {
                return bol;
            }
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 14), 4);
        }
        return defaultValue;
    }

    /**
     * Like getBoolean but accepts only a stored Integer, so a value written with putEncryptedLong
     * returns defaultValue here.
     */
    @Override
    public int getInt(String key, int defaultValue) {
        try {
            Serializable value = readEncrypted(key);
            Integer i = value instanceof Integer ? (Integer) value : null;
            if (i != null) {
                return i;
            }
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 16), 4);
        }
        return defaultValue;
    }

    /**
     * Accepts only a stored Long; an INT record is not widened and returns defaultValue.
     */
    @Override
    public long getLong(String key, long defaultValue) {
        try {
            Serializable value = readEncrypted(key);
            Long i = value instanceof Long ? (Long) value : null;
            if (i != null) {
                return i;
            }
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 19), 4);
        }
        return defaultValue;
    }

    /**
     * Any failure is logged and returns defaultValue at once; otherwise a non-String or missing
     * value also falls back to defaultValue.
     */
    @Override
    public String getString(String key, String defaultValue) {
        String str;
        try {
            Object object = readEncrypted(key);
            str = object instanceof String ? (String) object : null;
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 15), 4);
            return defaultValue;
        }
        if (str != null) {
            return str;
        }
        return defaultValue;
    }

    /**
     * Valid only for roles whose mAdapter holds a Type.
     */
    @Override
    public Type getType() {
        return (Type) this.mAdapter;
    }

    /**
     * Resolves the lazy key first and then the security handler, throwing CryptoException if no
     * handler is present. The encrypted string is written with apply(), which updates memory at
     * once and persists in the background.
     */
    public void writeEncrypted(String key, byte[] data) throws CryptoException {
        BackendFactoryRegistry keyRegistry = (BackendFactoryRegistry) this.mCallback;
        Lazy handlerLazy = SecurityModule.handlerLazy;
        SecretKey secretKey = (SecretKey) ((Lazy) keyRegistry.secretKey).getValue();
        SecurityHandler handler = SecurityModule.getHandler();
        if (handler == null) {
            throw new CryptoException("Security Module Not integrated");
        }
        String encrypt = handler.encryptUsingSecretKey(secretKey, data);
        SharedPreferences.Editor editor = ((SharedPreferences) this.mAdapter).edit();
        if (editor != null) {
            SharedPreferences.Editor apply = editor.putString(key, encrypt);
            if (apply != null) {
                apply.apply();
            }
        }
    }

    /**
     * Decrypts the stored string back into bytes; records start with a big-endian 4-byte type id,
     * ByteBuffer's default order, which matches the writers below. A missing key or unknown id
     * returns null.
     */
    public Serializable readEncrypted(String key) throws CryptoException {
        SharedPreferences sharedPreferences = (SharedPreferences) this.mAdapter;
        String string = sharedPreferences.getString(key, null);
        if (string == null) {
            return null;
        }
        BackendFactoryRegistry keyRegistry = (BackendFactoryRegistry) this.mCallback;
        Lazy handlerLazy = SecurityModule.handlerLazy;
        SecretKey secretKey = (SecretKey) ((Lazy) keyRegistry.secretKey).getValue();
        SecurityHandler handler = SecurityModule.getHandler();
        if (handler == null) {
            throw new CryptoException("Security Module Not integrated");
        }
        ByteBuffer wrap = ByteBuffer.wrap(handler.decryptUsingSecretKey(secretKey, string));
        wrap.position(0);
        int typeId = wrap.getInt();
        PreferenceType valueType = (PreferenceType) PreferenceType.map.get(typeId);
        if (valueType == null) {
            return null;
        }
        switch (valueType) {
            // The slice covers every byte after the length field (the later limit call only
            // affects wrap); it decodes to exactly the string because putString sizes its buffer
            // to length + 8 with no trailing bytes.
            case STRING:
                int length = wrap.getInt();
                ByteBuffer val = wrap.slice();
                wrap.limit(length);
                return StandardCharsets.UTF_8.decode(val).toString();
            // Each element is a 4-byte length followed by that many UTF-8 bytes; the slice does
            // not move wrap, so the position is advanced by hand. For {"ab","c"} the payload is
            // [2]ab[1]c. An id with no payload yields an empty set, and LinkedHashSet keeps write
            // order.
            case STRING_SET:
                LinkedHashSet hashSet = new LinkedHashSet();
                while (wrap.hasRemaining()) {
                    int length2 = wrap.getInt();
                    ByteBuffer byteBuffer2 = wrap.slice();
                    byteBuffer2.limit(length2);
                    wrap.position(wrap.position() + length2);
                    hashSet.add(StandardCharsets.UTF_8.decode(byteBuffer2).toString());
                }
                return hashSet;
            case INT:
                return wrap.getInt();
            case FLOAT:
                return wrap.getFloat();
            case LONG:
                return wrap.getLong();
            // Any non-zero byte reads as true.
            case BOOLEAN:
                return wrap.get() != 0;
            default:
                return null;
        }
    }

    /**
     * 5 bytes: the 4-byte type id plus one byte holding 1 or 0.
     */
    @Override
    public void putBoolean(String key, boolean value) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.allocate(5);
            byteBuffer.putInt(PreferenceType.BOOLEAN.getId());
            byteBuffer.put(value ? (byte) 1 : (byte) 0);
            byte[] array = byteBuffer.array();
            writeEncrypted(key, array);
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 20), 4);
        }
    }

    /**
     * Takes value before key, unlike the other writers; 8 bytes are the id plus the int.
     */
    @Override
    public void putEncryptedInt(int value, String key) {
        try {
            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            byteBuffer.putInt(PreferenceType.INT.getId());
            byteBuffer.putInt(value);
            byte[] array = byteBuffer.array();
            writeEncrypted(key, array);
        } catch (Throwable th) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(th, new ValueSupplier5(this, 17), 4);
        }
    }

    @Override
    public void putFloat(String key, float value) {
        try {
            // 8 bytes: the id plus a 4-byte float.
            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            byteBuffer.putInt(PreferenceType.FLOAT.getId());
            byteBuffer.putFloat(value);
            byte[] array = byteBuffer.array();
            writeEncrypted(key, array);
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 22), 4);
        }
    }

    @Override
    public void putEncryptedLong(long value, String key) {
        try {
            // 12 bytes: the id plus an 8-byte long.
            ByteBuffer byteBuffer = ByteBuffer.allocate(12);
            byteBuffer.putInt(PreferenceType.LONG.getId());
            byteBuffer.putLong(value);
            byte[] array = byteBuffer.array();
            writeEncrypted(key, array);
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 21), 4);
        }
    }

    /**
     * The length field counts UTF-8 bytes, not characters, so "é" stores length 2 in a 10-byte
     * record; a null value throws inside the try and is logged at level 5, where the other writers
     * pass 4.
     */
    @Override
    public void putString(String key, String value) {
        try {
            Charset charset = StandardCharsets.UTF_8;
            byte[] valueBytes = value.getBytes(charset);
            int length = valueBytes.length;
            ByteBuffer byteBuffer = ByteBuffer.allocate(length + 8);
            byteBuffer.putInt(PreferenceType.STRING.getId());
            byteBuffer.putInt(length);
            byteBuffer.put(valueBytes);
            byte[] array2 = byteBuffer.array();
            writeEncrypted(key, array2);
        } catch (Throwable throwable) {
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 18), 5);
        }
    }

    /**
     * Sizes the buffer in one pass: 4 bytes per element prefix plus each element's UTF-8 length,
     * then 4 for the type id; {"ab","c"} gives 2*4 + 3 + 4 = 15. Encoded bytes are kept so the
     * second pass writes them in the same order.
     */
    @Override
    public void putStringSet(String key, Set stringSet) {
        try {
            ArrayList arrayList = new ArrayList(stringSet.size());
            int size = stringSet.size() * 4;
            for (String item : (Set<String>) stringSet) {
                byte[] bytes = item.getBytes(StandardCharsets.UTF_8);
                arrayList.add(bytes);
                size += bytes.length;
            }
            ByteBuffer wrap = ByteBuffer.allocate(size + 4);
            wrap.putInt(PreferenceType.STRING_SET.getId());
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                byte[] bArr = (byte[]) it2.next();
                wrap.putInt(bArr.length);
                wrap.put(bArr);
            }
            byte[] array = wrap.array();
            writeEncrypted(key, array);
        } catch (Throwable th) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(th, new ValueSupplier5(this, 13), 4);
        }
    }

    /**
     * Reads a fixed key and returns the stored set, or the given fallback when the value is
     * missing, not a Set, or fails to decrypt.
     */
    @Override
    public Set getSentActivities(EmptyCollections2 set) {
        Set set2 = null;
        try {
            Object object = readEncrypted("sent_activity_list");
            if (object instanceof Set) {
                set2 = (Set) object;
            }
        } catch (Throwable throwable) {
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logError(throwable, new ValueSupplier5(this, 12), 4);
            return set;
        }
        if (set2 != null) {
            return set2;
        }
        return set;
    }

    /**
     * Deletes the raw entry directly; no key or handler is needed for removal.
     */
    @Override
    public void removeKey(String key) {
        SharedPreferences.Editor editor = ((SharedPreferences) this.mAdapter).edit();
        if (editor != null) {
            SharedPreferences.Editor apply = editor.remove(key);
            if (apply != null) {
                apply.apply();
            }
        }
    }

    /**
     * Does nothing while a channel is already held. Otherwise it creates parent folders, opens the
     * file for writing and takes a blocking exclusive lock; on failure the channel is closed and
     * reset to null so a later call can retry, and the error is logged rather than thrown.
     */
    public void lockFile() throws IOException {
        String path = (String) this.mAdapter;
        if (((FileChannel) this.mCallback) == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(file);
                FileChannel fileChannel = fos.getChannel();
                this.mCallback = fileChannel;
                if (fileChannel != null) {
                    fileChannel.lock();
                }
            } catch (Throwable th) {
                FileChannel fileChannel2 = (FileChannel) this.mCallback;
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
                this.mCallback = null;
                Logger4.logError(Utils.concatThreeStrings("Unable to lock file: '", path, "'."), th);
            }
        }
    }

    /**
     * Replaces every occurrence of both placeholders: the total bonus, formatted with the default
     * currency's wallet precision and the configured locale, and the bonus percent. A missing
     * status formats zero and missing info gives 0.
     */
    public String formatBonusText(String text) {
        Lazy appLazy = AppModules.appLazy;
        int walletPrecision = ServiceLocator.getInstance().dynamicConfig.getCurrency(ServiceLocator.getInstance().getDefaultCurrency()).getWalletPrecision();
        DepositBonusStatus status = (DepositBonusStatus) this.mCallback;
        String text2 = text.replace("#{TOTAL_BONUS_INR}", NumberFormatUtil.format(status != null ? status.getTotalBonus() : BigDecimal.ZERO, walletPrecision, walletPrecision, true, true, ServiceLocator.getInstance().getFormatLocale()));
        DepositBonusInfo info = (DepositBonusInfo) this.mAdapter;
        return text2.replace("#{BONUS_PERCENT}", String.valueOf(info != null ? info.bonusPercent : 0));
    }

    /**
     * True when the total bonus is positive, bonus info exists, and there is no end date or the
     * end date plus the grace minutes has not passed; an end at 12:00 with 30 grace minutes stays
     * true until 12:30.
     */
    public boolean hasUnexpiredBonus() {
        DepositBonusStatus status = (DepositBonusStatus) this.mCallback;
        if (status != null && status.getTotalBonus().compareTo(BigDecimal.ZERO) > 0) {
            DepositBonusInfo info = (DepositBonusInfo) this.mAdapter;
            if (info != null) {
                Date endDate = info.endDate;
                if (endDate == null || endDate.getTime() + info.graceMinutes * 60000 >= new Date().getTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null start date counts as already started and a null end date as never ending; the start
     * must be strictly before now, and the status must also be active.
     */
    public boolean isBonusRunning() {
        DepositBonusInfo info = (DepositBonusInfo) this.mAdapter;
        if (info != null) {
            Date startDate = info.startDate;
            if (startDate == null || startDate.getTime() < new Date().getTime()) {
                Date endDate = info.endDate;
                if (endDate == null || endDate.getTime() >= new Date().getTime()) {
                    DepositBonusStatus status = (DepositBonusStatus) this.mCallback;
                    if (status != null && status.active) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The constructor is loaded under the flag's lock on every call rather than cached. A
     * ClassNotFoundException sets the flag, so later calls skip loading and return null; other
     * load errors are rethrown wrapped, and instantiation errors are logged and return null.
     */
    public FormatExtractor createExtractor(Object... args) {
        AtomicBoolean loadFailed = (AtomicBoolean) this.mCallback;
        Constructor constructor = null;
        synchronized (loadFailed) {
            if (!loadFailed.get()) {
                try {
                    constructor = ((ExtractorLoader) this.mAdapter).loadConstructor();
                } catch (ClassNotFoundException e) {
                    // the extension is not bundled; remember that and stop retrying
                    loadFailed.set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (FormatExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            Logger4.logError("Unexpected error creating extractor", e);
            return null;
        }
    }

    /**
     * Decrements the entry's holder count under this object's monitor; at zero the entry leaves
     * the map and is offered back to the pool in mCallback. The lock itself is unlocked only after
     * the monitor is released. Releasing a key with no entry or a zero count throws.
     */
    public void releaseLock(String key) {
        WriteLockEntry entry;
        synchronized (this) {
            entry = (WriteLockEntry) ((HashMap) this.mAdapter).get(key);
            NullChecks.checkNotNull(entry, "Argument must not be null");
            int holders = entry.interestedThreads;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = holders - 1) == 0) {
                WriteLockEntry removed = (WriteLockEntry) ((HashMap) this.mAdapter).remove(key);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((Multipurpose) this.mCallback).offer(removed);
            }
        }
        entry.lock.unlock();
    }

    /**
     * Passes the styler's value through the stored transform, which must return a Long.
     */
    @Override
    public long getAsLong() {
        return ((Long) ((Action3) this.mAdapter).applyTo(((BackgroundStyler) this.mCallback).getAsLong())).longValue();
    }

    /**
     * Same transform as getAsLong, applied to the styler's position.
     */
    @Override
    public long getPosition() {
        return ((Long) ((Action3) this.mAdapter).applyTo(((BackgroundStyler) this.mCallback).getPosition())).longValue();
    }

    /**
     * Without an executor the call is returned unchanged; otherwise it is wrapped so onResponse
     * and onFailure can hop to that executor.
     */
    @Override
    public Object wrapExecutor(ApiCall command) {
        Executor executor = (Executor) this.mCallback;
        return executor == null ? command : new CallbackExecutorCall(executor, command);
    }

    /**
     * Passes the body's text to the holder's TextFormat together with the stored deserializer and
     * returns the decoded object.
     */
    @Override
    public Object convertBody(Object value) {
        ResponseBody body = (ResponseBody) value;
        body.getClass();
        TaggedHolder holder = (TaggedHolder) this.mCallback;
        ValueDeserializer deserializer = (ValueDeserializer) this.mAdapter;
        String content = body.o();
        TextFormat format = (TextFormat) holder.format;
        return format.decode(deserializer, content);
    }

    /**
     * Each call asks the ContextWrapper2 for a fresh value and pairs it with the stored context.
     */
    @Override
    public DataReader createFactory() {
        Context context = (Context) this.mAdapter;
        return new ContextDataReader(context, ((ContextWrapper2) this.mCallback).create());
    }

    /**
     * Type 14 only logs: a cancelled surface for target 2 is logged at debug level, and every
     * other failure is logged as a warning naming the target. Other types drop the pending codec
     * event and report error code 1 for codec exceptions, 0 otherwise.
     */
    @Override
    public void onFailure(Throwable exception) {
        switch (this.type) {
            case 14:
                int target = ((ViewStateHolder) this.mAdapter).target;
                if (target == 2 && (exception instanceof CancellationException)) {
                    ErrorLogger.logDebug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    ErrorLogger.logWarning("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(SurfaceTargets.nameOf(target)), exception);
                }
                return;
            default:
                CodecController mediaCodecController = ((CodecCallbackHandler) this.mCallback).controller;
                mediaCodecController.pendingEvents.remove((CodecEvent) this.mAdapter);
                if (exception instanceof MediaCodec.CodecException) {
                    Throwable codecException = (MediaCodec.CodecException) exception;
                    mediaCodecController.reportError(1, codecException.getMessage(), codecException);
                } else {
                    mediaCodecController.reportError(0, exception.getMessage(), exception);
                }
        }
    }

    /**
     * Type 14 forwards the surface request to the binding's handler; other types only remove the
     * completed codec event from the pending set.
     */
    @Override
    public void onSuccess(Object result) {
        switch (this.type) {
            case 14:
                OutputSurfaceRequest outputSurfaceRequest = (OutputSurfaceRequest) result;
                outputSurfaceRequest.getClass();
                ((SurfaceRequestHandler) ((FragmentBinding) this.mCallback).handler).accept(outputSurfaceRequest);
                return;
            default:
                Void ignored = (Void) result;
                ((CodecCallbackHandler) this.mCallback).controller.pendingEvents.remove((CodecEvent) this.mAdapter);
        }
    }

    /**
     * Type 21 instances describe themselves by the callable they guard.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 21:
                return ((FutureCallable) this.mCallback).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Runs the wrapped callable at most once: only the caller that moves the state from NOT_RUN to
     * STARTED invokes it, and any later call gets an already-completed future instead.
     */
    @Override
    public ListenableFuture call() throws ExecutionException {
        AtomicReference runState = (RunState) this.mAdapter;
        int initial = RunState.INITIAL;
        if (!runState.compareAndSet(RunStateValue.NOT_RUN, RunStateValue.STARTED)) {
            CompletedFuture future = CompletedFuture.INSTANCE;
            if (future != null) {
                return future;
            } else {
                return new CompletedFuture();
            }
        }
        return ((FutureCallable) this.mCallback).call();
    }

    /**
     * Queues the callable behind earlier ones: a new placeholder replaces the stored tail, and the
     * new task starts only when the previous tail completes, using the RunState as its executor.
     * The returned future is a non-cancelling view, and the same cleanup runs directly when either
     * it or the task completes.
     */
    public ListenableFuture chainCall(FutureCallable callable, Executor executor) {
        RunState runState = new RunState(RunStateValue.NOT_RUN);
        runState.delegate = executor;
        runState.sequencer = this;
        EncryptedPreferences task = new EncryptedPreferences(21, runState, callable);
        SettableResult settable = new SettableResult();
        ListenableFuture listenableFuture = (ListenableFuture) ((AtomicReference) this.mAdapter).getAndSet(settable);
        InterruptibleFutureTask builder = new InterruptibleFutureTask();
        builder.task = new AsyncTaskRunner(builder, task);
        listenableFuture.addListener(builder, runState);
        ListenableFuture resultFuture = FutureUtils.nonCancelling(builder);
        MultiRunnable cleanup = new MultiRunnable(builder, settable, listenableFuture, resultFuture, runState, 2);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        resultFuture.addListener(cleanup, directExecutor);
        builder.addListener(cleanup, directExecutor);
        return resultFuture;
    }
}
