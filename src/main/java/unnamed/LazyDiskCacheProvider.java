/*
 * Builds a value on first request and returns the same instance afterwards, using double-checked
 * locking on the volatile value field. Which getter applies depends on what factory holds: a
 * ProviderHolder for getDiskCache, a Function0 for getLazyValue, a u8 for getFingerprintInfo, or
 * another InstanceProvider for get. getLazyValue treats UNSET as not yet built, while the other
 * getters treat null that way, so the constructor used must match the getter.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class LazyDiskCacheProvider implements InstanceProvider {
    /** The "not built yet" marker of getLazyValue. */
    public static final Object UNSET = new Object();

    public Object factory;
    /**
     * Volatile, so the unlocked first read in each getter sees a value that another thread fully
     * published.
     */
    public volatile Object value;

    public LazyDiskCacheProvider(com.zalmeza.android.fpjs_pro_internal.u8 factory) {
        this.value = null;
        this.factory = factory;
    }

    public LazyDiskCacheProvider(Function0 factory) {
        this.factory = factory;
        this.value = UNSET;
    }

    public LazyDiskCacheProvider() {
    }

    public LazyDiskCacheProvider(Object factory) {
        this.factory = factory;
    }

    public DiskCache getDiskCache() {
        if ((DiskCache) value == null) {
            synchronized (this) {
                if ((DiskCache) value == null) {
                    File file = ((ContextProvider) ((ProviderHolder) factory).provider).context.getCacheDir();
                    File file2 = null;
                    if (file != null) {
                        file2 = new File(file, "image_manager_disk_cache");
                    }
                    // Uses an image_manager_disk_cache folder inside the app cache directory and
                    // creates it if needed; a null cache directory or a failed mkdirs leaves value
                    // null.
                    value = (file2 != null && (file2.isDirectory() || file2.mkdirs()))
                            ? new FileDiskCache(file2)
                            : null;
                }

                // no usable cache directory
                if ((DiskCache) value == null) {
                    // Keeps getDiskCache from returning null: without a usable directory, a
                    // FallbackStub is cached in place of a FileDiskCache.
                    value = new FallbackStub(15);
                }
            }
        }
        return (DiskCache) value;
    }

    public Object getLazyValue(SdkComponent component) {
        component.getClass();

        Object cached = this.value;
        Object initialized = UNSET;

        if (cached != initialized) {
            return cached;
        }

        synchronized (this) {
            if (value == initialized) {
                // Runs only under the lock after a second check, so the factory is invoked at most
                // once even when threads race.
                value = ((Function0) factory).invoke();
            }
            return value;
        }
    }

    public Object getFingerprintInfo(Context component) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    com.zalmeza.android.fpjs_pro_internal.u8 helper = (com.zalmeza.android.fpjs_pro_internal.u8) factory;
                    value = helper.e(component);
                }
            }
        }

        return value;
    }

    public void setValue(Object value, SdkComponent component) {
        component.getClass();

        synchronized (this) {
            this.value = value;
        }
    }

    @Override
    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    Object obj = ((InstanceProvider) factory).get();
                    Checks.checkNotNull(obj, "Argument must not be null");
                    value = obj;
                }
            }
        }

        return value;
    }
}
