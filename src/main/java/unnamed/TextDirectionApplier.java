/*
 * Sets a StaticLayout builder's text direction from the TextView. The heuristic is read
 * reflectively by name through TextViewReflection.invokeOrDefault, which is given FIRSTSTRONG_LTR
 * as its default.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApplier extends LayoutBuilderConfigurer {
    @Override
    public void applyTextDirection(StaticLayout.Builder builder, TextView textView) {
        builder.setTextDirection((TextDirectionHeuristic) TextViewReflection.invokeOrDefault(textView, TextDirectionHeuristics.FIRSTSTRONG_LTR, "getTextDirectionHeuristic"));
    }
}
