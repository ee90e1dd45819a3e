/*
 * Resolves fragment class names through a process-wide two-level cache, first by ClassLoader and
 * then by class name. loadFragmentClass wraps loadClass and turns lookup failures into
 * CodedRuntimeException with code 4, keeping the original exception as the cause. An instance only
 * holds the reference passed to its constructor.
 */
package unnamed;

public final class FragmentClassCache {
  public static final EntryStore FRAGMENT_CLASSES = new EntryStore(0);

  public final androidx.fragment.app.y fragmentManager;

  public FragmentClassCache(androidx.fragment.app.y y) {
	this.fragmentManager = y;
  }

  // Loaded classes are cached per class loader
  public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
      EntryStore classMaps = FragmentClassCache.FRAGMENT_CLASSES;
      // A missing inner map is created on first use, so later lookups of the same name under the
      // same loader hit the cache.
      EntryStore classMap = (EntryStore) classMaps.get(classLoader);
      if (classMap == null) {
        classMap = new EntryStore(0);
        classMaps.put(classLoader, classMap);
      }
      Class clazz = (Class) classMap.get(className);
      if (clazz == null) {
        // Passing false loads the class without running its static initializers.
        Class loaded = Class.forName(className, false, classLoader);
        classMap.put(className, loaded);
        return loaded;
      }

      return clazz;
  }

  public static Class loadFragmentClass(ClassLoader classLoader, String className) {
  try {
      return loadClass(classLoader, className);
    } catch (ClassNotFoundException e) {
      throw new CodedRuntimeException(4, CurrencyFormatter.concatThreeStrings("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
    } catch (ClassCastException e) {
      throw new CodedRuntimeException(4, CurrencyFormatter.concatThreeStrings("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), e);
    }
  }
}
