/*
 * Contract for placing sized items within a total size, plus a spacing value.
 */
package unnamed;

public interface Arrangement {
    void arrange(DensityProvider density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);

    float getSpacing();
}
