package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * View lookups used by the generated binding classes, and small touch helpers. Every find
 * method looks for id among the direct children of rootView first and then, child by child,
 * in their subtrees; it returns null when no view has the id.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** As findChildViewById, typed as the caller expects (the cast is unchecked). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View rootView, int id) {
        return (T) findChildViewById(rootView, id);
    }

    public static View findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Gives a tappable view the shrink-on-press feedback. */
    public static void applyPressEffect(View view) {
        if (view != null) {
            view.setOnTouchListener(new PressScaleTouchListener());
        }
    }

    /** Gives a tappable view the shrink-on-press feedback. */
    public static void setEmptyTouchListener(View view) {
        if (view != null) {
            view.setOnTouchListener(new PressScaleTouchListener());
        }
    }

    /** Shows the tabs' labels as written (not in capitals); the caller sets their colours. */
    public static void styleTabs(TabLayout tabs) {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab == null) {
                continue;
            }
            TabLayout.TabView tabView = tab.view;
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof android.widget.TextView) {
                    ((android.widget.TextView) child).setAllCaps(false);
                }
            }
        }
    }
}
