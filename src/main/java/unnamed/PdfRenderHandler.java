/*
 * Renders regions of PDF pages into bitmaps on the handler's looper thread. requestRender packs
 * its parameters into a RenderTask and queues it as message 1. handleMessage renders the task;
 * when postResults is set it posts the page to the view, and otherwise it recycles the bitmap. A
 * RenderException is posted back to the view as an error runnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfRenderHandler extends Handler {
    public PDFView pdfView;
    public RectF bounds;
    public Rect roundedBounds;
    public Matrix renderMatrix;
    /**
     * When false, finished bitmaps are recycled at once instead of being delivered.
     */
    public boolean postResults;

    /**
     * Parameters are stored as given: xzoom and zoom become the task's width and height,
     * validxOffset becomes its renderType, and renderType becomes its bestQuality flag.
     */
    public final void requestRender(int page, float xzoom, float zoom, RectF pageRelativeBounds, boolean annotation, int validxOffset, boolean renderType) {
        RenderTask renderTask = new RenderTask();
        renderTask.page = page;
        renderTask.width = xzoom;
        renderTask.height = zoom;
        renderTask.bounds = pageRelativeBounds;
        renderTask.annotationRender = annotation;
        renderTask.renderType = validxOffset;
        renderTask.bestQuality = renderType;
        sendMessage(obtainMessage(1, renderTask));
    }

    public final RenderedPage renderPage(RenderTask renderTask) throws RenderException {
        Bitmap bitmap;
        PageLayouter layouter = pdfView.g;
        int requestedPage = renderTask.page;
        // A negative index skips opening the page, and the flag lookup below then returns false,
        // so the task yields null.
        int pageIndex = layouter.validPageIndex(requestedPage);
        // Open the page once and remember whether that succeeded
        if (pageIndex >= 0) {
            Object lock = PageLayouter.lock;
            // The shared static lock makes the check-then-open step atomic, so each page is opened
            // at most once across threads. A failed open is recorded as false, so it is not
            // retried, and later tasks for that page return null.
            synchronized (lock) {
                if (layouter.pageFlags.indexOfKey(pageIndex) < 0) {
                    try {
                        layouter.pdfiumCore.i(layouter.document, pageIndex);
                        layouter.pageFlags.put(pageIndex, true);
                    } catch (Exception e) {
                        layouter.pageFlags.put(pageIndex, false);
                        throw new RenderException(requestedPage, e);
                    }
                }
            }
        }
        int width = Math.round(renderTask.width);
        int height = Math.round(renderTask.height);
        // Sizes are rounded first. For example, a width of 0.4 rounds to 0, and the task is
        // dropped.
        if (width == 0 || height == 0) {
            return null;
        }
        if (!layouter.pageFlags.get(layouter.validPageIndex(renderTask.page), false)) {
            return null;
        }
        try {
            // RGB_565 stores 2 bytes per pixel and has no alpha. Invalid sizes make createBitmap
            // throw, which is logged and drops the task without posting an error.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        } catch (IllegalArgumentException e) {
            Log.e("k7a", "Cannot create bitmap", e);
            return null;
        }
        RectF rectF = renderTask.bounds;
        renderMatrix.reset();
        float f = width;
        float f2 = height;
        // The matrix maps the page-relative bounds onto the bitmap by translating by their origin
        // and then scaling by 1/size. For example, bounds 0.5,0.5 to 1,1 on a 100x100 bitmap
        // translate by -50,-50 and scale by 2, so the full-page rect becomes -100,-100 to 100,100,
        // which is the offset and size at which the whole page is drawn.
        renderMatrix.postTranslate((-rectF.left) * f, (-rectF.top) * f2);
        renderMatrix.postScale(1.0f / rectF.width(), 1.0f / rectF.height());
        RectF rectF2 = bounds;
        rectF2.set(0.0f, 0.0f, f, f2);
        renderMatrix.mapRect(rectF2);
        rectF2.round(roundedBounds);
        PageLayouter validxOffset2 = layouter;
        int page = renderTask.page;
        Rect rect = roundedBounds;
        // The local annotationRender holds the task's bestQuality, and that is what the renderer
        // gets; the task's own annotationRender only goes into the RenderedPage.
        boolean annotationRender = renderTask.bestQuality;
        int validxOffset3 = validxOffset2.validPageIndex(page);
        int left = rect.left;
        int top = rect.top;
        validxOffset2.pdfiumCore.k(validxOffset2.document, bitmap, validxOffset3, left, top, rect.width(), rect.height(), annotationRender);
        return new RenderedPage(renderTask.page, bitmap, renderTask.bounds, renderTask.annotationRender, renderTask.renderType);
    }

    @Override
    public final void handleMessage(Message msg) {
        RenderTask renderTask = (RenderTask) msg.obj;
        try {
            RenderedPage proc = renderPage(renderTask);
            // A null result, from a zero size, an unopened page or a failed bitmap, produces no
            // callback at all.
            if (proc == null) {
                return;
            }
            if (postResults) {
                pdfView.post(new RenderSuccessRunnable(this, false, proc, 18));
            } else {
                proc.bitmap.recycle();
            }
        } catch (RenderException e) {
            // Only RenderException is caught here; other exceptions from rendering propagate out
            // of handleMessage.
            pdfView.post(new RenderErrorRunnable(this, false, e, 17));
        }
    }

    public PdfRenderHandler(Looper lop) {
        super(lop);
    }
}
