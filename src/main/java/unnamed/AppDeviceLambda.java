package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.internal.Excluder;
import com.taldaria.wazirx.app.WazirApp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose kind picks the result. Kind 0 yields a device name, and any other value builds a
 * JsonConverter from the app's builder.
 */
public final class AppDeviceLambda implements Function0 {
    public final int kind;
    public final WazirApp app;

    public AppDeviceLambda(WazirApp app, int i) {
        this.kind = i;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        WazirApp owner = this.app;
        switch (i) {
            case 0:
                WazirApp instance = WazirApp.getInstance();
                ContentResolver resolver = owner.getContentResolver();
                String o = Settings.Global.getString(resolver, "device_name");
                // Falls back to Build.DEVICE when the setting is null, empty, or rejected by
                // DateParser.isValid.
                return o != null && o.length() != 0 && DateParser.isValid(o) ? o : Build.DEVICE;
            default:
                GsonBuilderWrapper builder = (GsonBuilderWrapper) owner.deferredTracker.getValue();
                builder.getClass();
                ArrayList factories = builder.factories;
                int i2 = factories.size();
                ArrayList hierarchyFactories = builder.hierarchyFactories;
                // The three spare slots hold the default date adapter and, when enabled, the two
                // extra date adapters.
                ArrayList arrayList = new ArrayList(i2 + hierarchyFactories.size() + 3);
                arrayList.addAll(factories);
                // Reversing puts the most recently registered factories first. The hierarchy
                // factories are reversed separately and follow them.
                Collections.reverse(arrayList);
                ArrayList arrayList2 = new ArrayList(hierarchyFactories);
                Collections.reverse(arrayList2);
                arrayList.addAll(arrayList2);
                String str = builder.datePattern;
                int i4 = builder.dateStyle;
                int i5 = builder.timeStyle;
                boolean extraTypes = ExtraDateTypes.ENABLED;
                com.google.gson.internal.bind.b defaultDateTypeAdapter = com.google.gson.internal.bind.b.b;
                AdapterFactory dateType = null;
                // A non-blank date pattern takes precedence over the date and time styles.
                if (str == null || str.trim().isEmpty()) {
                    // Both styles at 2 mean no date adapter is registered
                    if (i4 != 2 || i5 != 2) {
                        AdapterFactory f2 = defaultDateTypeAdapter.a(i4, i5);
                        AdapterFactory dateType2 = null;
                        // The extra date adapters are created and added only when
                        // ExtraDateTypes.ENABLED is set, and always right after the default one.
                        if (extraTypes) {
                            dateType = ExtraDateTypes.firstDateType.a(i4, i5);
                            dateType2 = ExtraDateTypes.secondDateType.a(i4, i5);
                        }
                        arrayList.add(f2);
                        if (extraTypes) {
                            arrayList.add(dateType);
                            arrayList.add(dateType2);
                        }
                    }
                } else {
                    AdapterFactory f3 = defaultDateTypeAdapter.b(str);
                    AdapterFactory secondType = null;
                    if (extraTypes) {
                        AdapterFactory firstType = ExtraDateTypes.firstDateType.b(str);
                        secondType = ExtraDateTypes.secondDateType.b(str);
                        dateType = firstType;
                    }
                    arrayList.add(f3);
                    if (extraTypes) {
                        arrayList.add(dateType);
                        arrayList.add(secondType);
                    }
                }
                Object obj = JsonConverter.sentinel;
                Excluder excluder = builder.excluder;
                NamingPolicy fieldNamingPolicy = builder.fieldNamingPolicy;
                // The converter gets its own copies of the creator map, the factory lists and the
                // filters, so later builder changes do not reach it.
                HashMap hashMap = new HashMap(builder.instanceCreators);
                boolean serializeNulls = builder.serializeNulls;
                boolean z = builder.complexMapKeySerialization;
                OutputStyle formattingStyle = builder.formattingStyle;
                boolean serializeSpecialFloats = builder.serializeSpecialFloatingPointValues;
                SerializationPolicy longSerializationPolicy = builder.longSerializationPolicy;
                ArrayList arrayList3 = new ArrayList(factories);
                ArrayList arrayList4 = new ArrayList(hierarchyFactories);
                NumberStrategy objectStrategy = builder.objectToNumberStrategy;
                NumberStrategy longAdapter = builder.numberToNumberStrategy;
                ArrayDeque reflectionFilters = builder.reflectionFilters;
                ArrayList filters = new ArrayList(reflectionFilters);
                return new JsonConverter(excluder, fieldNamingPolicy, hashMap, serializeNulls, z, formattingStyle, serializeSpecialFloats, longSerializationPolicy, arrayList3, arrayList4, arrayList, objectStrategy, longAdapter, filters);
        }
    }
}
