/*
 * Contract with a spacing getter and a nested-scroll callback that takes two int arrays.
 */
package unnamed;

public interface NestedScrollHandler
{
    float getSpacing();

    void onNestedScroll(int type, Density2 configuration, int[] consumed, int[] available);
}
