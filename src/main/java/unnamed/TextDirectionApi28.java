/*
 * Copies a TextView's text direction heuristic onto a StaticLayout builder and reports horizontal
 * scrollability straight from the TextView.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextDirectionApi28 extends TextDirectionApplier {
    @Override // unnamed.TextDirectionApplier
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection(textView.getTextDirectionHeuristic());
    }

    @Override // unnamed.TextDirectionApplier
    public boolean canScrollHorizontally(TextView textView) {
        return textView.isHorizontallyScrollable();
    }
}
