package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.taldaria.wazirx.app.WazirApp;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class JsonUtils2 {


    /**
     * Parses into a raw ArrayList, so element types are decided by the parser, not the caller. Any
     * Throwable is printed and turned into null; nothing propagates.
     */
    public static final
    List fromJsonList(String jsonString) {
        List ref;
        try {
            WazirApp app = WazirApp.getInstance();
            ref = (java.util.List) AppContextProvider.b().getGson().fromJson(
                    jsonString, new ArrayList().getClass());
        } catch (Throwable throwable) {
            System.out.print("Json object conversion failed: " + throwable);
            ref = null;
        }
        if (ref == null) {
            return null;
        }
        return ref;
    }

    /**
     * Same contract as fromJsonList: a raw HashMap, or null on any failure.
     */
    public static final HashMap<String, Object> fromJsonMap(String jsonString) {
        HashMap ref;
        try {
            WazirApp app = WazirApp.getInstance();
            ref = (HashMap) AppContextProvider.b().
                    getGson().fromJson(jsonString, new HashMap().getClass());
        } catch (Throwable throwable) {
            System.out.print("Json object conversion failed: " + throwable);
            ref = null;
        }
        if (ref == null) {
            return null;
        }
        return ref;
    }

    /**
     * Returns null on any failure, which callers cannot tell apart from a parsed null.
     */
    public static final Object fromJson(Class klass,
                                        String jsonString) {
        try {
            WazirApp app = WazirApp.getInstance();
            return AppContextProvider.b().getGson().fromJson(jsonString, klass);
        } catch (Throwable throwable) {
            System.out.print("Json object conversion failed: " + throwable);
            return null;
        }
    }

    /**
     * Any Throwable during serialization is printed and yields null instead of a string.
     */
    public static final String toJson(Object obj) {
        try {
            WazirApp app = WazirApp.getInstance();
            return AppContextProvider.b().getGson().toJson(obj);
        } catch (Throwable throwable) {
            System.out.print("Json string conversion failed: " + throwable);
            return null;
        }
    }
}
