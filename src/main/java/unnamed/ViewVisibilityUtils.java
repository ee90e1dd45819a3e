/*
 * Holds a platform transition implementation and a support implementation created through
 * reflection. It also provides a helper that gives every view in a list the same visibility.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class ViewVisibilityUtils {
    public static final PlatformTransitionImpl DEFAULT_HELPER;
    public static final TransitionImplBase IMPL;

    static {
        PlatformTransitionImpl helper = new PlatformTransitionImpl();
        DEFAULT_HELPER = helper;
        TransitionImplBase impl = null;
        // Stays null when the support implementation cannot be instantiated.
        try {
            impl = (TransitionImplBase)SupportTransitionImpl.class.getDeclaredConstructor().newInstance();
        }
        catch (Exception e) {
        }
        IMPL = impl;
    }

    /**
     * Each element must be a View. The size is read once, so the list must not change length
     * during the loop, and an empty list does nothing.
     */
    public static final void setAllVisibility(int visibility, ArrayList views) {
        int size = views.size();
        int i = 0;
        while(i < size) {
            Object view = views.get(i);
            i++;
            ((View)view).setVisibility(visibility);
        }
    }
}
