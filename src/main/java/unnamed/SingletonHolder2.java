/*
 * Holds one shared instance; the class declares nothing beyond it.
 */
package unnamed;

public final class SingletonHolder2 implements SingletonSource {
   public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
