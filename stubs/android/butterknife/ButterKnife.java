// Stand-in for ButterKnife's entry point (the `butterknife` artifact; the build carries only butterknife-runtime): binds a target
// through its generated `_ViewBinding` class (10.x) or `$$ViewBinder` class (7.x Finder/ViewBinder API).
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
    private ButterKnife() {
        throw new AssertionError("No instances.");
    }

    /** A 7.x generated binder: sets the target's fields from the source and clears them again. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** How a 7.x binder finds a view in its source (a view, an activity or a dialog). */
    public enum Finder {
        VIEW {
            @Override
            protected View findView(Object source, int id) {
                return ((View) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((View) source).getContext();
            }
        },
        ACTIVITY {
            @Override
            protected View findView(Object source, int id) {
                return ((Activity) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return (Activity) source;
            }
        },
        DIALOG {
            @Override
            protected View findView(Object source, int id) {
                return ((Dialog) source).findViewById(id);
            }

            @Override
            public Context getContext(Object source) {
                return ((Dialog) source).getContext();
            }
        };

        protected abstract View findView(Object source, int id);

        public abstract Context getContext(Object source);

        public <T> T findOptionalView(Object source, int id, String who) {
            return castView(findView(source, id), id, who);
        }

        public <T> T findRequiredView(Object source, int id, String who) {
            T view = findOptionalView(source, id, who);
            if (view == null) {
                String name = getContext(source).getResources().getResourceEntryName(id);
                throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                        + " was not found. If this view is optional add '@Nullable' annotation.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            try {
                return (T) view;
            } catch (ClassCastException e) {
                throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
            }
        }
    }

    private static final Map<Class<?>, Object> BINDINGS = new LinkedHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), Finder.DIALOG, target);
    }

    public static Unbinder bind(Object target, Activity source) {
        return bind(target, source.getWindow().getDecorView(), Finder.ACTIVITY, source);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    public static Unbinder bind(Object target, Dialog source) {
        return bind(target, source.getWindow().getDecorView(), Finder.DIALOG, source);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(final Object target, View sourceView, Finder finder, Object source) {
        Object binding = findBindingForClass(target.getClass());
        if (binding == null) {
            return Unbinder.EMPTY;
        }
        try {
            if (binding instanceof Constructor) {
                return (Unbinder) ((Constructor<?>) binding).newInstance(target, sourceView);
            }
            // A new `$$ViewBinder` instance is made on every bind here, and only its class is
            // cached in BINDINGS. ButterKnife 7 cached one binder instance per target class and
            // reused it.
            final ViewBinder viewBinder = (ViewBinder) ((Class<?>) binding).getDeclaredConstructor().newInstance();
            viewBinder.bind(finder, target, source);
            return () -> viewBinder.unbind(target);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance for " + target.getClass().getName(), e);
        }
    }

    /** The `_ViewBinding(T, View)` constructor or the `$$ViewBinder` class of cls or its nearest superclass; null if none. */
    private static synchronized Object findBindingForClass(Class<?> cls) {
        if (BINDINGS.containsKey(cls)) {
            return BINDINGS.get(cls);
        }
        String clsName = cls.getName();
        if (clsName.startsWith("android.") || clsName.startsWith("java.") || clsName.startsWith("androidx.")) {
            return null;
        }
        Object binding;
        ClassLoader loader = cls.getClassLoader();
        try {
            Class<?> bindingClass = Class.forName(clsName + "_ViewBinding", true, loader);
            binding = bindingClass.getConstructor(cls, View.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            try {
                binding = Class.forName(clsName + "$$ViewBinder", true, loader);
            } catch (ClassNotFoundException e2) {
                binding = findBindingForClass(cls.getSuperclass());
            }
        }
        BINDINGS.put(cls, binding);
        return binding;
    }
}
