/*
 * Drives an Android RenderNode as a drawing layer. Setters store each property in a field and
 * forward it to the node. record replays a draw block into the node's display list through a
 * shared canvas holder and draw scope, and draw emits the node into a DisplayListCanvas. Sizes
 * travel as packed longs, with width in the high 32 bits and height in the low 32. Layer type
 * follows compositingStrategy and blendMode through updateLayerType and applyLayerType. Clipping
 * follows clipRequested and hasOutline through updateClip, which only pushes flags that changed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.DisplayListCanvas;
import android.view.RenderNode;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RenderNodeGraphicsLayer implements LayerBackend {
    /**
     * Starts true; getAndSet(false) in the constructor lets exactly one instance per loaded class
     * run the accessor pass, even when instances are built on several threads.
     */
    public static final AtomicBoolean firstInstanceFlag;
    /**
     * Packed size: width 100 and height 50 are stored as (100L << 32) | 50. setPosition keeps it
     * current, and record and the pivot logic unpack it.
     */
    public long size;
    public int blendMode;
    public float scaleY;
    public long ambientShadowColor;
    public long spotShadowColor;
    public final RenderNode renderNode;
    public int compositingStrategy;
    public float alpha;
    public float elevation;
    /**
     * Outline size in the same packing, set by setOutline and used only to enlarge the recording
     * area in record.
     */
    public long outlineSize;
    public float scaleX;
    public float cameraDistance;
    public Paint layerPaint;
    public final DrawCanvasHolder canvasHolder;
    public final LayerDrawScope drawParams;
    /**
     * True after setPivotOffset received the NaN pair, telling setPosition to re-center the pivot
     * whenever the size changes.
     */
    public boolean usePivotCenter;
    /**
     * Created on the first getMatrix call and reused afterwards.
     */
    public Matrix matrix;
    /**
     * Last clip flags pushed to the node; updateClip compares against them so the node is only
     * called when a flag flips.
     */
    public boolean clipToOutlineApplied;
    public boolean clipToBoundsApplied;
    /**
     * What setClip asked for; whether it becomes bounds or outline clipping depends on hasOutline.
     */
    public boolean clipRequested;
    public boolean hasOutline;

    static {
        firstInstanceFlag = new AtomicBoolean(true);
    }

    public RenderNodeGraphicsLayer(
            ChildView ownerView,
            DrawCanvasHolder canvasHolder,
            LayerDrawScope drawParams
    ) {
        super();
        this.canvasHolder = canvasHolder;
        this.drawParams = drawParams;
        this.renderNode = RenderNode.create("Compose", ownerView);
        this.size = 0L;
        this.outlineSize = 0L;
        // The first instance touches every RenderNode accessor once.
        if(RenderNodeGraphicsLayer.firstInstanceFlag.getAndSet(false)) {
            // Each setter gets the value its getter just returned, so the node's state stays as
            // created apart from clip-to-bounds, bounds, layer type and the discarded display
            // list.
            RenderNode node = this.renderNode;
            node.setScaleX(node.getScaleX());
            node.setScaleY(node.getScaleY());
            node.setTranslationX(node.getTranslationX());
            node.setTranslationY(node.getTranslationY());
            node.setElevation(node.getElevation());
            node.setRotation(node.getRotation());
            node.setRotationX(node.getRotationX());
            node.setRotationY(node.getRotationY());
            node.setCameraDistance(node.getCameraDistance());
            node.setPivotX(node.getPivotX());
            node.setPivotY(node.getPivotY());
            node.setClipToOutline(node.getClipToOutline());
            node.setClipToBounds(false);
            node.setAlpha(node.getAlpha());
            node.isValid();
            node.setLeftTopRightBottom(0, 0, 0, 0);
            node.offsetLeftAndRight(0);
            node.offsetTopAndBottom(0);
            int sdk = Build.VERSION.SDK_INT;
            // Shadow colors exist on the node only from API 28, and discarding the display list
            // goes through the helper for the running API level.
            if(sdk >= 28) {
                RenderNodeShadowHelper.setAmbientShadowColor(node, RenderNodeShadowHelper.getAmbientShadowColor(node));
                RenderNodeShadowHelper.setSpotShadowColor(node, RenderNodeShadowHelper.getSpotShadowColor(node));
            }
            if(sdk >= 24) {
                RenderNodeApi24.discardDisplayList(node);
            }
            else {
                RenderNodeApi23.discardDisplayList(node);
            }
            node.setLayerType(0);
            node.setHasOverlappingRendering(node.hasOverlappingRendering());
        }
        // Clip-to-bounds starts off to match clipToBoundsApplied's default of false, so
        // updateClip's change detection begins in step with the node.
        this.renderNode.setClipToBounds(false);
        // Matches compositingStrategy 0: no offscreen layer, overlapping rendering on, and a layer
        // paint that is still null.
        this.applyLayerType(0);
        this.compositingStrategy = 0;
        // 3 is the only blend mode updateLayerType accepts without forcing an offscreen layer.
        this.blendMode = 3;
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.ambientShadowColor = ColorValues.DEFAULT_SHADOW_COLOR;
        this.spotShadowColor = ColorValues.DEFAULT_SHADOW_COLOR;
        // Only the field is set here; the node keeps its own camera distance until
        // setCameraDistance runs.
        this.cameraDistance = 8.0f;
    }

    @Override
    public final float getCameraDistance() {
        return this.cameraDistance;
    }

    @Override
    public final void setPosition(long newSize, int left, int top) {
        // Bounds come from the packed size: newSize (200L << 32) | 80 at left 10, top 5 gives 10,
        // 5, 210, 85.
        this.renderNode.setLeftTopRightBottom(left, top, left + ((int)(newSize >> 0x20)), top + ((int)(newSize & 0xFFFFFFFFL)));
        // The pivot is recomputed only on an actual size change and only in center mode; an
        // explicit pivot from setPivotOffset is left alone.
        if(!PopupContentSize.areEqual(this.size, newSize)) {
            if(this.usePivotCenter) {
                this.renderNode.setPivotX(((float)((int)(newSize >> 0x20))) / 2.0f);
                this.renderNode.setPivotY(((float)((int)(newSize & 0xFFFFFFFFL))) / 2.0f);
            }
            this.size = newSize;
        }
    }

    @Override
    public final float getTranslationX() {
        return 0.0f;
    }

    @Override
    public final void resetTranslationX() {
        this.renderNode.setTranslationX(0.0f);
    }

    @Override
    public final void setClip(boolean clip) {
        this.clipRequested = clip;
        // clipRequested must be stored first, because updateClip reads it together with
        // hasOutline.
        this.updateClip();
    }

    @Override
    public final float getTranslationY() {
        return 0.0f;
    }

    @Override
    public final void setCompositingStrategy(int strategy) {
        this.compositingStrategy = strategy;
        // A non-default blend mode in updateLayerType can still override the stored strategy.
        this.updateLayerType();
    }

    @Override
    public final void resetRotationZ() {
        this.renderNode.setRotation(0.0f);
    }

    @Override
    public final void setSpotShadowColor(long color) {
        // Below API 28 the call is ignored entirely, so the field and getSpotShadowColor keep the
        // previous value.
        if(Build.VERSION.SDK_INT >= 28) {
            this.spotShadowColor = color;
            RenderNodeShadowHelper.setSpotShadowColor(this.renderNode, Codes.toArgb(color));
        }
    }

    @Override
    public final Matrix getMatrix() {
        Matrix result = this.matrix;
        // One Matrix is reused, so the next getMatrix call overwrites the returned object; callers
        // that keep it must copy it.
        if(result == null) {
            result = new Matrix();
            this.matrix = result;
        }
        this.renderNode.getMatrix(result);
        return result;
    }

    @Override
    public final void setCameraDistance(float distance) {
        this.cameraDistance = distance;
        // The field keeps the caller's value for getCameraDistance while the node receives its
        // negation: 8 is stored as 8 and sent as -8.
        this.renderNode.setCameraDistance(-distance);
    }

    @Override
    public final float getElevation() {
        return this.elevation;
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final int getBlendMode() {
        return this.blendMode;
    }

    public final void updateClip() {
        boolean clip = this.clipRequested;
        // Outline presence picks the clip kind: clip with an outline gives clip-to-outline only,
        // clip without one gives clip-to-bounds only, and no clip clears both.
        boolean clipToBounds = clip && !this.hasOutline;
        boolean clipToOutline = clip && this.hasOutline;
        if(clipToBounds != this.clipToBoundsApplied) {
            this.clipToBoundsApplied = clipToBounds;
            this.renderNode.setClipToBounds(clipToBounds);
        }
        if(clipToOutline != this.clipToOutlineApplied) {
            this.clipToOutlineApplied = clipToOutline;
            this.renderNode.setClipToOutline(clipToOutline);
        }
    }

    // 1: hardware layer, 2: no layer and no overlapping rendering, otherwise no layer.
    public final void applyLayerType(int strategy) {
        RenderNode node = this.renderNode;
        if(strategy == 1) {
            node.setLayerType(2);
            // The layer paint is pushed in every branch so a Paint made by setBlendMode reaches
            // the node; it stays null until a blend mode change creates it.
            node.setLayerPaint(this.layerPaint);
            node.setHasOverlappingRendering(true);
            return;
        }
        if(strategy == 2) {
            node.setLayerType(0);
            node.setLayerPaint(this.layerPaint);
            node.setHasOverlappingRendering(false);
            return;
        }
        node.setLayerType(0);
        node.setLayerPaint(this.layerPaint);
        node.setHasOverlappingRendering(true);
    }

    // A blend mode other than the default forces an offscreen layer.
    public final void updateLayerType() {
        int strategy = this.compositingStrategy;
        // For example, strategy 2 with any blend mode other than 3 still gets applyLayerType(1),
        // the hardware layer.
        if(strategy == 1 || this.blendMode != 3) {
            this.applyLayerType(1);
            return;
        }
        this.applyLayerType(strategy);
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final void setElevation(float value) {
        this.elevation = value;
        this.renderNode.setElevation(value);
    }

    @Override
    public final void record(ScreenDensity density, LayoutDirectionValue layoutDirection, LayerHandle layer, DrawBlock block) {
        // The recording area is the larger of layer and outline size on each axis: size 100x50
        // with outline 120x40 records 120x50.
        DisplayListCanvas canvas = this.renderNode.start(
                Math.max(((int)(this.size >> 0x20)), ((int)(this.outlineSize >> 0x20))),
                Math.max(((int)(this.size & 0xFFFFFFFFL)), ((int)(this.outlineSize & 0xFFFFFFFFL))));
        try {
            CanvasWrapper canvasWrapper = this.canvasHolder.canvas;
            Canvas recordingCanvas = (Canvas) canvas;
            Canvas previousCanvas = canvasWrapper.nativeCanvas;
            // The shared canvas wrapper temporarily points at the recording canvas, so drawing
            // done through drawScope lands in this node.
            canvasWrapper.nativeCanvas = recordingCanvas;
            LayerDrawScope drawScope = this.drawParams;
            LayerDrawContext drawContext = drawScope.drawContext;
            long layerSize = SizeConverter.toSize(this.size);
            // drawParams is shared state, so its current density, direction, canvas, size and
            // layer are saved here and put back after the block runs.
            DrawState previousState = ((LayerDrawScope) drawContext.drawScope).drawState;
            ScreenDensity previousDensity = previousState.density;
            LayoutDirectionValue previousDirection = previousState.layoutDirection;
            DrawCanvas previousDrawCanvas = drawContext.getCanvas();
            long previousSize = drawContext.getSize();
            LayerHandle previousLayer = (LayerHandle) drawContext.graphicsLayer;
            drawContext.setDensity(density);
            drawContext.setLayoutDirection(layoutDirection);
            drawContext.setCanvas(canvasWrapper);
            drawContext.setSize(layerSize);
            drawContext.graphicsLayer = layer;
            // save and restore bracket the block so transforms or clips it applies do not stay on
            // the canvas.
            canvasWrapper.save();
            try {
                block.invoke(drawScope);
            }
            catch(Throwable throwable) {
                // On a throw the draw context is restored before rethrowing, and the finally below
                // still closes the recording.
                canvasWrapper.restore();
                LayerDrawContext restoredContext = drawScope.drawContext;
                restoredContext.setDensity(previousDensity);
                restoredContext.setLayoutDirection(previousDirection);
                restoredContext.setCanvas(previousDrawCanvas);
                restoredContext.setSize(previousSize);
                restoredContext.graphicsLayer = previousLayer;
                throw throwable;
            }
            canvasWrapper.restore();
            drawContext.setDensity(previousDensity);
            drawContext.setLayoutDirection(previousDirection);
            drawContext.setCanvas(previousDrawCanvas);
            drawContext.setSize(previousSize);
            drawContext.graphicsLayer = previousLayer;
            canvasWrapper.nativeCanvas = previousCanvas;
        }
        finally {
            // end runs on every path, including exceptions, so each start is paired with an end.
            this.renderNode.end(canvas);
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setOutline(Outline outline, long outlineSize) {
        this.outlineSize = outlineSize;
        this.renderNode.setOutline(outline);
        // A null outline leaves hasOutline false, so a requested clip falls back to the layer
        // bounds in updateClip.
        this.hasOutline = outline != null;
        this.updateClip();
    }

    @Override
    public final void setBlendMode(int mode) {
        // Repeating the current mode does nothing. Otherwise the paint is created on first use and
        // given the mapped Porter-Duff mode, and the layer type is re-evaluated so a non-default
        // mode gets an offscreen layer.
        if(this.blendMode != mode) {
            this.blendMode = mode;
            Paint paint = this.layerPaint;
            if(paint == null) {
                paint = new Paint();
                this.layerPaint = paint;
            }
            paint.setXfermode(new PorterDuffXfermode(BlendModeMapper.toPorterDuffMode(mode)));
            this.updateLayerType();
        }
    }

    @Override
    public final void discardDisplayList() {
        if(Build.VERSION.SDK_INT >= 24) {
            RenderNodeApi24.discardDisplayList(this.renderNode);
        }
        else {
            RenderNodeApi23.discardDisplayList(this.renderNode);
        }
    }

    @Override
    public final void draw(DrawCanvas drawCanvas) {
        Canvas emptyCanvas = CanvasUtils.emptyCanvas;
        // drawCanvas must be a CanvasWrapper whose native canvas is a DisplayListCanvas; any other
        // type fails these casts with ClassCastException.
        Canvas nativeCanvas = ((CanvasWrapper)drawCanvas).nativeCanvas;
        ((DisplayListCanvas)nativeCanvas).drawRenderNode(this.renderNode);
    }

    @Override
    public final int getCompositingStrategy() {
        return this.compositingStrategy;
    }

    @Override
    public final ColorFilterBase getColorFilter() {
        return null;
    }

    @Override
    public final void setScaleY(float value) {
        this.scaleY = value;
        this.renderNode.setScaleY(value);
    }

    @Override
    public final float getRotationX() {
        return 0.0f;
    }

    @Override
    public final boolean isValid() {
        return this.renderNode.isValid();
    }

    @Override
    public final float getRotationY() {
        return 0.0f;
    }

    /**
     * offset packs two float bit patterns, x in the high 32 bits and y in the low; masking each
     * half's sign bit lets the NaN pattern 0x7FC00000 match with either sign.
     */
    @Override
    public final void setPivotOffset(long offset) {
        // Both coordinates NaN: the pivot follows the center of the layer.
        if((offset & 0x7FFFFFFF7FFFFFFFL) == 0x7FC000007FC00000L) {
            this.usePivotCenter = true;
            // Center mode uses the current size; setPosition handles later size changes.
            this.renderNode.setPivotX(((float)((int)(this.size >> 0x20))) / 2.0f);
            this.renderNode.setPivotY(((float)((int)(this.size & 0xFFFFFFFFL))) / 2.0f);
            return;
        }
        this.usePivotCenter = false;
        // Otherwise the halves are raw float bits: high bits of 10.5f and low bits of 3f give the
        // pivot (10.5, 3).
        this.renderNode.setPivotX(Float.intBitsToFloat(((int)(offset >> 0x20))));
        this.renderNode.setPivotY(Float.intBitsToFloat(((int)(offset & 0xFFFFFFFFL))));
    }

    @Override
    public final long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    @Override
    public final void resetRotationX() {
        this.renderNode.setRotationX(0.0f);
    }

    @Override
    public final void setAlpha(float value) {
        this.alpha = value;
        this.renderNode.setAlpha(value);
    }

    @Override
    public final float getRotationZ() {
        return 0.0f;
    }

    @Override
    public final void resetTranslationY() {
        this.renderNode.setTranslationY(0.0f);
    }

    @Override
    public final void resetRotationY() {
        this.renderNode.setRotationY(0.0f);
    }

    @Override
    public final long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override
    public final void setAmbientShadowColor(long color) {
        // Same API 28 gate as setSpotShadowColor: on older devices the stored color does not
        // change.
        if(Build.VERSION.SDK_INT >= 28) {
            this.ambientShadowColor = color;
            RenderNodeShadowHelper.setAmbientShadowColor(this.renderNode, Codes.toArgb(color));
        }
    }

    @Override
    public final void invalidateLayerType() {
        // Re-applies the current strategy and blend mode to the node without changing either.
        this.updateLayerType();
    }

    @Override
    public final void setScaleX(float value) {
        this.scaleX = value;
        this.renderNode.setScaleX(value);
    }
}
