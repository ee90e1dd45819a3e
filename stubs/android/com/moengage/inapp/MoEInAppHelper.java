// Stand-in for MoEngage's MoEInAppHelper (marketing SDK, served by no registry): keeps the app's click listener; no
// campaigns are fetched, so showInApp shows nothing.
package com.moengage.inapp;

import android.content.Context;

import com.moengage.inapp.listeners.OnClickActionListener;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoEInAppHelper {
    private static volatile MoEInAppHelper instance;

    private volatile OnClickActionListener clickActionListener;
    private volatile Set<String> inAppContext = Collections.emptySet();

    private MoEInAppHelper() {
    }

    public static MoEInAppHelper getInstance() {
        if (instance == null) {
            synchronized (MoEInAppHelper.class) {
                if (instance == null) {
                    instance = new MoEInAppHelper();
                }
            }
        }
        return instance;
    }

    public void setClickActionListener(OnClickActionListener listener) {
        this.clickActionListener = listener;
    }

    /** The listener given to setClickActionListener, or null. */
    public OnClickActionListener getClickActionListener() {
        return clickActionListener;
    }

    /** Campaigns limited to one of these contexts (e.g. the screen shown) become eligible. */
    public void setInAppContext(Set<String> contexts) {
        this.inAppContext = Collections.unmodifiableSet(new LinkedHashSet<>(contexts));
    }

    public void resetInAppContext() {
        this.inAppContext = Collections.emptySet();
    }

    /** The contexts given to setInAppContext (empty after resetInAppContext). */
    public Set<String> getInAppContext() {
        return inAppContext;
    }

    /** Shows the in-app campaign due on this screen; the stand-in has none. */
    public void showInApp(Context context) {
    }
}
