/*
 * Measures how much room laid-out text takes by building a paragraph and packing its width and
 * height into one long. A shortcut measures the fixed SAMPLE_TEXT.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextSizeUtils {
    public static final String SAMPLE_TEXT = kotlin.text.e.m(10, "H");

    // Packs the measured width into the high 32 bits and the height into the low 32 bits
    public static final long measureText(ConfigData configData, Density density, FontResolver fontResolver, String str, int i) {
        List emptyList = CollectionsKt.emptyList();
        TextParagraph paragraph = ParagraphFactory.create(str, configData, LayoutConstraints.create(0, 0, 15), density, fontResolver, emptyList, i, 64);
        // Masking the height keeps its sign bits from overwriting the width. For example, width 13
        // and height 21 pack to 13 × 2³² + 21 = 55,834,574,869.
        return (long) MathUtils.ceilToInt(paragraph.intrinsics.getMaxWidth()) << 32 | MathUtils.ceilToInt(paragraph.getHeight()) & 0xffffffffL;
    }

    public static long measureSampleText(ConfigData configData, Density density, FontResolver fontResolver) {
        return measureText(configData, density, fontResolver, SAMPLE_TEXT, 1);
    }
}
