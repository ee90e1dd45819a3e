/*
 * Looks up three non-public selection methods of AbsListView and AdapterView once, when the class
 * loads, and makes them callable. It publishes them as static fields, with a flag that is true
 * only if every lookup succeeded. Callers should test reflectionAvailable before invoking any of
 * the Method fields.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class AbsListViewReflection {
    public static final boolean reflectionAvailable;
    public static final Method positionSelectorMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final Method setNextSelectedPositionIntMethod;

    static {
        Method positionSelectorMethod2 = null;
        Method setNextSelectedPositionIntMethod2 = null;
        Method setSelectedPositionIntMethod2 = null;
        // This only becomes true after all three lookups succeed. A NoSuchMethodException skips
        // the remaining steps, so a missing setSelectedPositionInt leaves positionSelectorMethod
        // set while the flag stays false.
        boolean reflectionAvailable2 = false;
        try {
            positionSelectorMethod2 = AbsListView.class.getDeclaredMethod("positionSelector", Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE);
            positionSelectorMethod2.setAccessible(true);
            setSelectedPositionIntMethod2 = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", Integer.TYPE);
            setSelectedPositionIntMethod2.setAccessible(true);
            setNextSelectedPositionIntMethod2 = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", Integer.TYPE);
            setNextSelectedPositionIntMethod2.setAccessible(true);
            reflectionAvailable2 = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }


        // The results are copied from locals because a static final field must be assigned exactly
        // once, and that cannot happen inside the try.
        positionSelectorMethod = positionSelectorMethod2;
        setNextSelectedPositionIntMethod = setNextSelectedPositionIntMethod2;
        setSelectedPositionIntMethod = setSelectedPositionIntMethod2;
        reflectionAvailable = reflectionAvailable2;
    }
}
