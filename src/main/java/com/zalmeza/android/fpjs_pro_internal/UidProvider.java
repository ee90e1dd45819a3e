package com.zalmeza.android.fpjs_pro_internal;

public final class UidProvider {
    public static int stateIndex;
    public static int stateFlag = 1;
    public static int uidCounter;
    public static int cachedUid;
    public final SystemInfoSource systemInfoSource;

    public UidProvider(SystemInfoSource systemInfoSource) {
        this.systemInfoSource = systemInfoSource;
    }

    // The uid is only read again once every 6416594 calls; otherwise the cached value is returned.
    public static int getUid() {
        // Counter value 0 triggers the read, so the first call always fetches the real uid.
        // Counters 1 to 6416593 then return cachedUid.
        int counter = uidCounter;
        int remainder = counter % 6416594;
        uidCounter = counter + 1;
        return remainder == 0 ? cachedUid = android.os.Process.myUid() : cachedUid;
    }
}
