/*
 * Offers two helpers: an acceptance check over value types, and Gson conversion through the
 * app-wide Gson returned by AppContextProvider.app(). Every conversion catches any Throwable,
 * prints a message to standard output and returns null instead of throwing, so callers must handle
 * null results.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import com.taldaria.wazirx.app.WazirApp;

import kotlin.Function;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class GsonUtils {

    /**
     * The check loop scans exactly seven entries, so a new entry here is ignored unless that bound
     * changes too.
     */
    public static final Class[] SAFE_TYPES = new Class[] {
            Serializable.class,
            Parcelable.class,
            String.class,
            SparseArray.class,
            Binder.class,
            Size.class,
            SizeF.class
    };

    /**
     * SnapshotMutableState values are accepted only for the three policies neverEqual, structuralEquality
     * and referentialEquality. They are judged by their value recursively, and a null value counts as accepted.
     */
    public static final boolean isSafeForJson(Object obj) {
        if (obj instanceof SnapshotMutableState) {
            SnapshotMutableState state = (SnapshotMutableState) obj;
            // Policies are compared by identity against the three shared instances, so any custom
            // policy is rejected.
            if (state.getPolicy() == SnapshotStateKt.neverEqualPolicy()
                    || state.getPolicy() == SnapshotStateKt.structuralEqualityPolicy()
                    || state.getPolicy() == SnapshotStateKt.referentialEqualityPolicy()
            ) {
                Object value = state.getValue();
                if (value != null) {
                    // Judges the held value recursively; a state holding a String gives true, and
                    // a state holding another state with a custom policy gives false.
                    value = isSafeForJson(value);
                } else {
                    value = true;
                }
                return (boolean) value;
            } else {
                return false;
            }
        }
        // Serializable lambdas are rejected here, since the Serializable entry in the list below
        // would otherwise accept them.
        if (obj instanceof Function && obj instanceof Serializable) {
            return false;
        }
        // A null obj matches no class through isInstance, so it ends up false.
        for (int i = 0; i < 7; i++) {
            if (GsonUtils.SAFE_TYPES[i].isInstance(obj)) {
                return true;
            }
        }
        return false;
    }

    public static final
    List fromJsonList(String jsonString) {
        List ref;
        try {
            WazirApp app = WazirApp.getInstance();
            // The raw ArrayList class gives Gson no element type, so elements come back as its
            // default types, such as Double for numbers.
            ref = (java.util.List) AppContextProvider.app().getGson().fromJson(
                    jsonString, new ArrayList().getClass());
        } catch (Throwable throwable) {
            System.out.print("Json object conversion failed: " + throwable);
            ref = null;
        }
        // Gson returns null for a JSON null literal, which reaches callers the same way a parse
        // failure does.
        if (ref == null) {
            return null;
        }
        return ref;
    }

    public static final HashMap<String, Object> fromJsonMap(String jsonString) {
        HashMap ref;
        try {
            WazirApp app = WazirApp.getInstance();
            // With a raw HashMap target, nested objects and numbers come back as Gson's default
            // types rather than typed values.
            ref = (HashMap) AppContextProvider.app().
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

    public static final Object fromJson(Class klass,
                                        String jsonString) {
        try {
            WazirApp app = WazirApp.getInstance();
            // Returns the instance built for klass, or null if parsing or the lookup of the Gson
            // instance throws.
            return AppContextProvider.app().getGson().fromJson(jsonString, klass);
        } catch (Throwable throwable) {
            System.out.print("Json object conversion failed: " + throwable);
            return null;
        }
    }

    public static final String toJson(Object obj) {
        try {
            WazirApp app = WazirApp.getInstance();
            // Serialisation failures, including errors from AppContextProvider, give null rather
            // than an exception.
            return AppContextProvider.app().getGson().toJson(obj);
        } catch (Throwable throwable) {
            System.out.print("Json string conversion failed: " + throwable);
            return null;
        }
    }
}
