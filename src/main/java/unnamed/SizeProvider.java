/*
 * Reports three int sizes: a minimum, a maximum and the current one.
 */
package unnamed;

public interface SizeProvider {

    int getMinimum();

    int getMaximum();

    int getCurrent();

}
