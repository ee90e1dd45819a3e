/*
 * Dash pattern that copies float values out of a CosArray and writes them back as a two-item
 * array: the values as a nested array, then a phase.
 */
package unnamed;

import java.util.Arrays;

public final class LineDashPattern implements Provider {
    public final float[] dashArray;

    public LineDashPattern(CosArray CosArray) {
        this.dashArray = CosArray.toFloatArray();
    }

    @Override
    public final CosBase getDataSource() {
        CosArray CosArray = new CosArray();
        CosArray CosArray2 = new CosArray();
        CosArray2.items.clear();
        for (float n : this.dashArray) {
            CosArray2.add(new xb1(n));
        }
        CosArray.add(CosArray2);
        // The phase is always written as integer 0, the same value toString reports.
        CosArray.add(CosInteger.valueOf(0L));
        return CosArray;
    }

    @Override
    public final String toString() {
        return "PDLineDashPattern{array=" + Arrays.toString(this.dashArray) + ", phase=" + 0 + "}";
    }
}
