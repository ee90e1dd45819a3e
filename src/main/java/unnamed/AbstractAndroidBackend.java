/*
 * One abstract base serves many unrelated roles: the single `storage` field holds a different
 * object for each `kind`, and each constructor picks it. The roles are a lock-guarded HashMap
 * cache, a ConcurrentHashMap cache, a bounded ArrayDeque pool, a log dispatcher, a Class used for
 * ASN.1 type checks, a keyframe List, a ComponentContext or codec capabilities. Each method casts
 * `storage` to the type its role expects. A caller may invoke only the methods matching how the
 * instance was built; any other call fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class AbstractAndroidBackend implements KeyframeHolder, EventHandlerFactory, ServiceEnvironment {

    /**
     * Role-specific backing object; its runtime type depends on which constructor ran and on
     * `kind`.
     */
    public final Object storage;
    /**
     * Selects behaviour in the constructor, equals and toString, for example 8, 9 and 13 for the
     * int constructor, 12 for ComponentContext and 6 for codec capabilities.
     */
    public final int kind;

    /**
     * Fills in the arguments not selected by {@code mask} with their defaults, then logs.
     */
    public static void logDefault(AbstractAndroidBackend backend, int priority, Throwable throwable, Function0 tag, Function0 message, int mask) {
        // Each set bit replaces one argument: 1 forces priority 5, 2 drops the throwable and 4
        // swaps in a DefaultSupplier(8) tag. For example, mask 3 logs at 5 with no throwable but
        // keeps the caller's tag; the message is never replaced.
        if ((mask & 1) != 0) {
            priority = 5;
        }
        Throwable effectiveThrowable = (mask & 2) != 0 ? null : throwable;
        Function0 effectiveTag = (mask & 4) != 0 ? new DefaultSupplier(8) : tag;
        LogDispatcher dispatcher = (LogDispatcher) backend.storage;
        dispatcher.log(LogSeverityCompanion.fromValue(priority), effectiveThrowable, effectiveTag, message);
    }

    /**
     * Fills in the arguments not selected by {@code mask} with their defaults, then logs.
     */
    public static void logLazyDefault(AbstractAndroidBackend backend, int priority, Throwable throwable, Function0 message, int mask) {
        if ((mask & 1) != 0) {
            priority = 5;
        }
        Throwable effectiveThrowable = (mask & 2) != 0 ? null : throwable;
        // Unlike logDefault, the tag is replaced whatever the mask, and the int priority is passed
        // straight through without conversion by LogSeverityCompanion.
        DefaultSupplier tag = new DefaultSupplier(9);
        ((LogDispatcher) backend.storage).log(priority, effectiveThrowable, tag, message);
    }

    public Object getOrCreate(Object key) {
        // The whole check-create-put sequence holds the map's lock, so concurrent callers for one
        // key see a single created value; containsKey rather than a null check means a stored null
        // is returned, not recreated.
        synchronized ((HashMap) storage) {
            if (!((HashMap) storage).containsKey(key)) {
                Object value = createValue(key);
                ((HashMap) storage).put(key, value);
                return value;
            }
            return ((HashMap) storage).get(key);
        }
    }

    public abstract Object createValue(Object key);

    /**
     * Parses the bytes, then rejects any result that is not an instance of the Class held in
     * `storage`.
     */
    public Component parseFrom(byte[] buf) throws IOException {
        Component o = Component.fromByteArray(buf);

        checkType(o);

        return o;
    }

    /**
     * Unwraps a context-specific tagged object into the expected type. With explicit, the tag must
     * itself be explicit. Without it, explicitness 1 is rejected, 3 is rebuilt as constructed, 4
     * goes to the primitive or constructed hook by the object's actual form, and any other value
     * is type-checked directly.
     */
    public Component decodeContextSpecific(Asn1Tag tag, boolean explicit)
    {
        // 128 is the context-specific tag class
        if (128 == tag.tagClass)
        {
            int explicitness = tag.explicitness;
            EncodableObject baseObject = tag.baseObject;
            Component dEnc;
            if (explicit)
            {
                if (!tag.isExplicit())
                {
                    FailureThrower.error("object explicit - implicit expected.");
                    return null;
                }
                dEnc = baseObject.toComponent();

                checkType(dEnc);
            }
            else
            {
                if (1 == explicitness)
                {
                    FailureThrower.error("object explicit - implicit expected.");
                    return null;
                }
                dEnc = baseObject.toComponent();
                if (explicitness != 3)
                {
                    if (explicitness != 4)
                    {
                        checkType(dEnc);
                    }
                    else if (dEnc instanceof Asn1Constructed)
                    {
                        dEnc = decodeImplicitConstructed((Asn1Constructed) dEnc);
                    }
                    else
                    {
                        dEnc = decodeImplicitPrimitive((Asn1Primitive) dEnc);
                    }
                }
                else
                {
                    dEnc = decodeImplicitConstructed(tag.toConstructed(dEnc));
                }
            }
            // A final type check covers the results of the implicit hooks, which subclasses may
            // override.
            checkType(dEnc);
            return dEnc;
        }

        FailureThrower.error("this method only valid for CONTEXT_SPECIFIC tags");
        return null;
    }

    public void checkType(Component o) {
        if (! ((Class) storage).isInstance(o)) {
            FailureThrower.error("unexpected object: ".concat(o.getClass().getName()));
        }
    }

    /**
     * Default rejects implicit primitive forms; subclasses override it to accept them.
     */
    public Component decodeImplicitPrimitive(Asn1Primitive dEnc) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    public Component decodeImplicitConstructed(Asn1Constructed dEnc) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    public abstract Function1 createTransform(Descriptor propertyMetadata);

    public abstract void applyDescriptor(Descriptor propertyMetadata);

    /**
     * The storage sizing matches the methods that use it: 8 feeds getOrCreate, 13 feeds
     * getOrPutCached, and any unlisted kind gets an ArrayDeque sized for enqueueBounded's limit of
     * 20.
     */
    public AbstractAndroidBackend(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.storage = new HashMap<>();
                return;
            case 9:
                this.storage = new Object();
                return;
            case 13:
                this.storage = new ConcurrentHashMap<>();
                return;
            default:
                char[] cArr = CharTable.chars;
                this.storage = new ArrayDeque(20);
                return;
        }
    }

    public AbstractAndroidBackend(ComponentContext componentContext) {
        this.kind = 12;
        Checks.checkNotNull(componentContext);
        this.storage = componentContext;
    }

    /**
     * Capability lookup failures surface as a checked exception that names the MIME type, with the
     * original RuntimeException as the cause.
     */
    public AbstractAndroidBackend(MediaCodecInfo mediaCodecInfo, String mimeType) throws CodecCapabilitiesException {
        this.kind = 6;
        try {
            MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(mimeType);
            this.storage = capabilitiesForType;
        } catch (RuntimeException e) {
            throw new CodecCapabilitiesException("Unable to get CodecCapabilities for mime: ".concat(mimeType), e);
        }
    }

    public AbstractAndroidBackend(Object obj, int i) {
        this.kind = i;
        this.storage = obj;
    }

    public void enqueueBounded(Recyclable recyclable) {
        ArrayDeque arrayDeque = (ArrayDeque) this.storage;
        // Once 20 items are queued, further ones are silently dropped.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(recyclable);
        }
    }

    public void replaceCurrent(int level, boolean primary, boolean secondary) {
        LogDispatcher dispatcher = (LogDispatcher) this.storage;
        // Under the dispatcher's lock, the old subscription is unregistered and the new one
        // becomes current. It is registered as a listener only when at least one flag is set, but
        // it is stored as current either way.
        synchronized (dispatcher) {
            LevelSubscription current = (LevelSubscription) dispatcher.currentSubscription;
            if (current != null) {
                dispatcher.removeListener(current);
            }
            LevelSubscription subscription = new LevelSubscription(level, primary, secondary);
            dispatcher.currentSubscription = subscription;
            if (secondary || primary) {
                dispatcher.addListener(subscription);
            }
        }
    }

    public abstract void handleEvent(BroadcastHandle broadcastRecord);

    public Object getOrPutCached(CacheKey id, Clock4 typeTokenHelper) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.storage;
        // Fast path: return an existing value without allocating.
        Object obj = concurrentHashMap.get(id);
        if (obj != null) {
            return obj;
        }
        Object newValue = newValue();
        // Under contention newValue() may run for several callers, but only the one whose
        // putIfAbsent wins clears the MARKER entries from the helper; the others return the
        // winning value and discard theirs.
        obj = concurrentHashMap.putIfAbsent(id, newValue);
        if (obj == null) {
            int i = typeTokenHelper.count();
            for (int i2 = 0; i2 < i; i2++) {
                if (Constants2.MARKER.equals(typeTokenHelper.entryAt(i2))) {
                    typeTokenHelper.clearEntry(i2);
                }
            }
            return newValue;
        }
        return obj;
    }

    public abstract Object newValue();

    public abstract void onClose();

    public abstract void onReset();

    @Override
    public boolean equals(Object obj) {
        // Kind 1 compares by identity only; other kinds defer to Object.equals.
        switch (this.kind) {
            case 1:
                if (this == obj) {
                    return true;
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    /**
     * `throw null` raises NullPointerException, so calling this on the base class always fails.
     */
    @Override
    public Scheduler getScheduler() {
        throw null;
    }

    @Override
    public AppExecutor getRunner() {
        throw null;
    }

    @Override
    public List getKeyframesList() {
        return (List) this.storage;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Config getConfig() {
        throw null;
    }

    @Override
    public ServiceLogger getLogger() {
        throw null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // For kind 2, a two-keyframe list prints as "values=[a, b]" and an empty list prints
            // as an empty string.
            case 2:
                List keyframesList = (List) this.storage;
                StringBuilder builder = new StringBuilder();
                if (!keyframesList.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(keyframesList.toArray()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isEmpty() {
        List list = (List) this.storage;
        // A single static keyframe counts as empty, the same as no keyframes at all.
        if (list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).isStatic())) {
            return true;
        }
        return false;
    }

    @Override
    public EventHandler newHandler(ProgressBinding binding) {
        // The binding is ignored; the handler wraps `storage` as a HandlerSource with mode 2.
        return new HandlerWrapper((HandlerSource) this.storage, 2);
    }

    public void flush() {
        // The executor is checked for initialization before its access check runs.
        AppExecutor appExecutor = ((ComponentContext) this.storage).executor;
        ComponentContext.checkInitialized(appExecutor);
        appExecutor.checkAccess();
    }

    public void isLoggable(RuntimeException th, LogRecordData data) {
        // Reports logging failures to the Android error log; the record data is ignored.
        Log.e("AbstractAndroidBackend", "Internal logging error", th);
    }

    public abstract boolean isLoggable(Level level);

    public abstract void reportError(LogRecordData data);
}
