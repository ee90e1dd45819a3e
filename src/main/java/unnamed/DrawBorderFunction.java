/*
 * Draw callback that first paints the content, then a border with the stored brush. With fillArea
 * set, it fills the whole rounded area. Otherwise it picks between two paths by corner radius: a
 * stroked rounded outline, or a filled rounded rectangle drawn under a clip built from the area
 * inset by the stroke width.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawBorderFunction implements Function1 {

    public final boolean fillArea;
    public final PaintBrush brush;
    public final long cornerRadius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final StrokeStyle stroke;

    public DrawBorderFunction(boolean fillArea, SolidPaintBrush brush, long cornerRadius, float halfStroke, float strokeWidth, long topLeft, long borderSize, StrokeStyle stroke) {
        this.fillArea = fillArea;
        this.brush = brush;
        this.cornerRadius = cornerRadius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.stroke = stroke;
    }

    @Override
    public final Object invoke(Object o) {
        BorderDrawScope scope = (BorderDrawScope) o;
        // Content is drawn first so the border lands on top of it.
        scope.drawContent();
        CanvasScope canvasScope = scope.canvasScope;
        PaintBrush brush = this.brush;
        long cornerRadius = this.cornerRadius;
        if (this.fillArea) {
            DrawHelpers.drawRoundRect(scope, brush, 0L, 0L, cornerRadius, null, 246);
        } else {
            // The x component of the corner radius is packed in the upper 32 bits.
            float cornerRadiusX = Float.intBitsToFloat((int) (cornerRadius >> 32));
            float halfStroke = this.halfStroke;
            // Only the x radius is compared. For example, cornerRadiusX 2 with halfStroke 4 takes
            // the clipped-fill path, while cornerRadiusX 6 takes the stroked path with a shrunk
            // radius.
            if (cornerRadiusX < halfStroke) {
                // The size packs width in the upper 32 bits and height in the lower 32 bits as
                // float bits. For a 100 by 40 area with stroke 4, the clip rectangle spans 4,4 to
                // 96,36.
                float width = Float.intBitsToFloat((int) (canvasScope.drawContext.getSize() >> 32));
                float strokeWidth = this.strokeWidth;
                float right = width - strokeWidth;
                float bottom = Float.intBitsToFloat((int) (canvasScope.drawContext.getSize() & 0xffffffffL)) - strokeWidth;
                ScopeDrawContext drawContext = canvasScope.drawContext;
                long previousSize = drawContext.getSize();
                // The canvas is saved before clipping and restored in finally, together with the
                // previous size, so the clip does not carry into later drawing even when drawing
                // throws.
                drawContext.getCanvas().save();
                try {
                    ((ScopeDrawContext) ((ScopeTransform) drawContext.transform).drawContext).getCanvas().clipRect(strokeWidth, strokeWidth, right, bottom, 0);
                    DrawHelpers.drawRoundRect(scope, brush, 0L, 0L, cornerRadius, null, 246);
                } finally {
                    drawContext.getCanvas().restore();
                    drawContext.setSize(previousSize);
                }
            } else {
                // The stroked path uses the radius reduced through CornerRadii.shrink by
                // halfStroke, plus the stored topLeft offset, borderSize and stroke style.
                long shrunkRadius = CornerRadii.shrink(halfStroke, cornerRadius);
                DrawHelpers.drawRoundRect(scope, brush, this.topLeft, borderSize, shrunkRadius, stroke, 208);
            }
        }
        return Unit.INSTANCE;
    }
}
