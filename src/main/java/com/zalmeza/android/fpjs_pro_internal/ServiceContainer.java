/*
 * Bundles the readers and helpers used for signal collection into one immutable object. The
 * constructor takes forty arguments and stores each one, unchecked, in the field of the same name,
 * so a null argument stays null. Field names can differ from what the field types do, so read each
 * field by its type. The class holds no logic beyond the stored references. cachedMaxMemory is a
 * static cache that is independent of every field.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ServiceContainer {
    public static int callCount;
    public static int cachedValue;
    public static int state;
    public final InputManagerHolder configStore;
    public final io.sentry.internal.debugmeta.c debugMetaLoader;
    public final HardwareReader hardwareReader;
    /**
     * Holds the wrapper around UserManager, which is read through the static
     * UserManagerHolder.getUserManager.
     */
    public final UserManagerHolder userManagerHolder;
    /**
     * A plain string, stored as given; nothing in this class derives or checks it.
     */
    public final String deviceSalt;
    public final SensorReader sensorReader;
    public final IdentityHelper networkReader;
    /**
     * A FileTimestampsReader. Its readTimestamps runs a command on a path and parses three
     * timestamps from the output.
     */
    public final FileTimestampsReader fileTimestampReader;
    public final BatteryReader batteryReader;
    public final MemoryInfo2 displayReader;
    public final RuntimeCounter localeReader;
    public final SensorSample cpuReader;
    public final ContextHolder audioReader;
    /**
     * A ComponentInvoker. Its only method reflectively calls a static component9 and returns that
     * method's Result2.
     */
    public final ComponentInvoker memoryReader;
    /**
     * One of three plain Object fields, together with mutexHolder and threadLock; this class
     * places no type constraint on them and never locks on them.
     */
    public final Object lockHolder;
    public final LocationProvider timeZoneReader;
    public final LocationProvider2 keyboardReader;
    public final StorageReader storageReader;
    public final Constants2 bluetoothReader;
    /**
     * A ListStore of SignalSnapshot entries. Its add, clear and get are synchronized on that
     * ListStore instance.
     */
    public final ListStore sessionStore;
    public final Object mutexHolder;
    public final Object threadLock;
    public final DeviceInfoCollector wifiReader;
    public final TelephonyReader telephonyReader;
    public final GpuReader gpuReader;
    public final LocationFetcher mediaDrmReader;
    public final CameraReader cameraReader;
    public final VendorReader vendorReader;
    public final PackageReader packageReader;
    public final CellInfoConverter accessibilityReader;
    public final UsbReader usbReader;
    public final NfcReader nfcReader;
    public final UidProvider printerReader;
    public final ClipboardReader clipboardReader;
    public final ContextProvider kernelReader;
    public final DisplayProvider procReader;
    public final CounterSource uptimeReader;
    public final BootReader bootReader;
    public final ByteSourceHolder dateReader;
    public final ModeHolder buildReader;

    public ServiceContainer(InputManagerHolder configStore,
                           io.sentry.internal.debugmeta.c debugMetaLoader,
                           UserManagerHolder userManagerHolder,
                           String deviceSalt,
                           SensorReader sensorReader,
                           IdentityHelper networkReader,
                           FileTimestampsReader fileTimestampReader,
                           BatteryReader batteryReader,
                           MemoryInfo2 displayReader,
                           RuntimeCounter localeReader,
                           SensorSample cpuReader,
                           ContextHolder audioReader,
                           ComponentInvoker memoryReader,
                           Object lockHolder,
                           LocationProvider timeZoneReader,
                           LocationProvider2 keyboardReader,
                           StorageReader storageReader,
                           Constants2 bluetoothReader,
                           ListStore sessionStore,
                           Object mutexHolder,
                           Object threadLock,
                           DeviceInfoCollector wifiReader,
                           TelephonyReader telephonyReader,
                           GpuReader gpuReader,
                           LocationFetcher mediaDrmReader,
                           CameraReader cameraReader,
                           VendorReader vendorReader,
                           PackageReader packageReader,
                           CellInfoConverter accessibilityReader,
                           UsbReader usbReader,
                           NfcReader nfcReader,
                           UidProvider printerReader,
                           ClipboardReader clipboardReader,
                           HardwareReader hardwareReader,
                           ContextProvider kernelReader,
                           DisplayProvider procReader,
                           CounterSource uptimeReader,
                           BootReader bootReader,
                           ByteSourceHolder dateReader,
                           ModeHolder buildReader) {
        this.configStore = configStore;
        this.debugMetaLoader = debugMetaLoader;
        this.userManagerHolder = userManagerHolder;
        this.deviceSalt = deviceSalt;
        this.sensorReader = sensorReader;
        this.networkReader = networkReader;
        this.fileTimestampReader = fileTimestampReader;
        this.batteryReader = batteryReader;
        this.displayReader = displayReader;
        this.localeReader = localeReader;
        this.cpuReader = cpuReader;
        this.audioReader = audioReader;
        this.memoryReader = memoryReader;
        this.lockHolder = lockHolder;
        this.timeZoneReader = timeZoneReader;
        this.keyboardReader = keyboardReader;
        this.storageReader = storageReader;
        this.bluetoothReader = bluetoothReader;
        this.sessionStore = sessionStore;
        this.mutexHolder = mutexHolder;
        this.threadLock = threadLock;
        this.wifiReader = wifiReader;
        this.telephonyReader = telephonyReader;
        this.gpuReader = gpuReader;
        this.mediaDrmReader = mediaDrmReader;
        this.cameraReader = cameraReader;
        this.vendorReader = vendorReader;
        this.packageReader = packageReader;
        this.accessibilityReader = accessibilityReader;
        this.usbReader = usbReader;
        this.nfcReader = nfcReader;
        this.printerReader = printerReader;
        this.clipboardReader = clipboardReader;
        this.hardwareReader = hardwareReader;
        this.kernelReader = kernelReader;
        this.procReader = procReader;
        this.uptimeReader = uptimeReader;
        this.bootReader = bootReader;
        this.dateReader = dateReader;
        this.buildReader = buildReader;
    }

    // Refreshes the cached value only once every 5791526 calls.
    public static int cachedMaxMemory() {
        int count = callCount;
        // Call 0 reads maxMemory, and calls 1 to 5791525 reuse that value. The int cast keeps the
        // low 32 bits, so 3221225472 bytes is cached as -1073741824.
        int remainder = count % 5791526;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = (int) Runtime.getRuntime().maxMemory();
    }
}
