/*
 * Computes fitted page sizes and scroll offsets for a PDF document laid out as one continuous
 * strip of pages. The constructor reads every page's original size through PdfiumCore, keeps the
 * widest and tallest pages, and then calls recalculatePageSizes. That method fits each page with a
 * PageScaler, fills the per-page gap list when autoSpacing is on, and builds totalLength and
 * pageOffsetsList. The query methods read those lists by page index and scale the stored values by
 * the caller's zoom. Calling recalculatePageSizes again with a new view size rebuilds every
 * derived list.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.util.ArrayList;
import java.util.Iterator;

public final class PdfPageLayout {
    public static final Object LOCK = new Object();

    public final PdfiumCore pdfiumCore;
    public PdfDocumentHandle document;
    public final FitMode fitPolicy;
    public int pageCount = 0;

    public final boolean isHorizontal;
    public final int spacing;

    public final boolean autoSpacing;
    public final boolean fitEachPage;

    /**
     * Unscaled page sizes in page order, filled once by the constructor and read again on every
     * recalculation.
     */
    public final ArrayList originalSizes = new ArrayList<>();
    /**
     * Fitted FloatPair per page, cleared and rebuilt by recalculatePageSizes; pages with a
     * non-positive side hold (0,0).
     */
    public final ArrayList scaledSizes = new ArrayList<>();
    public final SparseBooleanArray pageFlags = new SparseBooleanArray();
    /**
     * Start at 0x0 so any page with a positive side replaces them; the comparison is strict, so on
     * a tie the earlier page is kept.
     */
    public Size maxWidthPage = new Size(0, 0);
    public Size maxHeightPage = new Size(0, 0);
    /**
     * Both are set from the PageScaler on each recalculation; getViewSize picks one of them
     * according to the layout direction.
     */
    public FloatPair startOffset = new FloatPair(0.0F, 0.0F);
    public FloatPair contentOffset = new FloatPair(0.0F, 0.0F);

    /**
     * Start of each page along the scroll axis at zoom 1, in page order.
     */
    public final ArrayList pageOffsetsList = new ArrayList<>();
    /**
     * Per-page gap, filled and read only when autoSpacing is on.
     */
    public final ArrayList pageSpacingList = new ArrayList<>();
    public float totalLength = 0.0F;

    /**
     * Half of what is left between the view and the page along the axis, times zoom. Example: view
     * 1000, page 800, zoom 2 gives (1000 - 800) * 2 / 2 = 200; the result is negative when the
     * page is the larger of the two.
     */
    public final float getCenterOffset(float zoom, int page) {
        FloatPair size = this.getPageSize(page);
        float result;
        float viewSize;
        float pageSize;
        if (this.isHorizontal) {
            viewSize = this.getViewSize().width;
            pageSize = size.width;
        } else {
            viewSize = this.getViewSize().height;
            pageSize = size.height;
        }

        result = (viewSize - pageSize) * zoom / 2.0F;
        return result;
    }

    public final FloatPair getScaledPageSizeOffset(float zoom, int page) {
        FloatPair size = this.getPageSize(page);
        float pageWidth = size.width * zoom;
        float pageHeight = size.height * zoom;
        return new FloatPair(pageWidth, pageHeight);
    }

    /**
     * An out-of-range index yields a new (0,0) pair instead of throwing.
     */
    public final FloatPair getPageSize(int pageIndex) {
        int index = validPageIndex(pageIndex);
        return index < 0 ? new FloatPair(0.0F, 0.0F) : (FloatPair) scaledSizes.get(index);
    }

    public final float getPageOffset(float zoom, int page) {
        int index = validPageIndex(page);
        return index < 0 ? 0.0F : (Float) pageOffsetsList.get(index) * zoom;
    }

    /**
     * Returns the same side that recalculatePageSizes uses as a page's length (height when
     * horizontal, width otherwise), scaled by zoom.
     */
    public final float getScaledPageSize(float zoom, int page) {
        FloatPair size = this.getPageSize(page);
        return this.isHorizontal ? size.height * zoom : size.width * zoom;
    }


    /**
     * Counts the pages whose start, moved back by half of their gap, lies before positionOffset,
     * and returns the last of them. Example: offsets 0, 110, 220, spacing 10, zoom 1, position
     * 150: the edges -5 and 105 lie before 150 but 215 does not, so the count is 2 and the index
     * is 1. A position before the first edge, or an empty document, gives 0.
     */
    public final int findPageIndex(float positionOffset, float zoom) {
        int count = 0;

        for(int index = 0; index < this.pageCount; ++index) {
            if ((Float) pageOffsetsList.get(index) * zoom - (this.autoSpacing ? (Float) pageSpacingList.get(index) : (float)this.spacing) * zoom / 2.0F >= positionOffset) {
                break;
            }

            ++count;
        }

        int newIndex = count - 1;
        return newIndex >= 0 ? newIndex : 0;
    }

    /**
     * Maps any index outside 0..pageCount-1 to -1, which callers turn into zero results.
     */
    public final int validPageIndex(int pageIndex) {
        return pageIndex >= 0 && pageIndex < pageCount ? pageIndex : -1;
    }

    /**
     * Returns the fitted size taken from the PageScaler: contentOffset when horizontal,
     * startOffset otherwise.
     */
    public final FloatPair getViewSize() {
        return this.isHorizontal ? this.contentOffset : this.startOffset;
    }


    public PdfPageLayout(PdfiumCore pdfiumCore, PdfDocumentHandle pdfDocument, FitMode fitPolicy, Size viewSize, boolean isHorizontal, int spacingPx, boolean autoSpacing, boolean fitEachPage) {
        this.pdfiumCore = pdfiumCore;
        this.document = pdfDocument;
        this.fitPolicy = fitPolicy;
        this.isHorizontal = isHorizontal;
        this.spacing = spacingPx;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;

        // The value returned here becomes pageCount, which bounds every loop and every index
        // check.
        this.pageCount = pdfiumCore.c(this.document);

        for(int index = 0; index < this.pageCount; ++index) {
            // Field a of each size is compared for maxWidthPage and field b for maxHeightPage, and
            // every size is kept in page order.
            Size size = pdfiumCore.e(this.document, this.validPageIndex(index));
            if (size.a > this.maxWidthPage.a) {
                this.maxWidthPage = size;
            }

            if (size.b > this.maxHeightPage.b) {
                this.maxHeightPage = size;
            }

            this.originalSizes.add(size);
        }

        // Runs only after every original size has been read, because the PageScaler is built from
        // the two maxima.
        this.recalculatePageSizes(viewSize);
    }


    /**
     * Rebuilds scaledSizes, then pageSpacingList, then totalLength and pageOffsetsList for the
     * given view size. Each step reads the lists built before it, so this order has to be kept.
     */
    public final void recalculatePageSizes(Size viewSize) {
        Size fittedSize;
        FloatPair scaledSize;
        this.scaledSizes.clear();
        Size maxHeightPage = this.maxHeightPage;
        boolean fitEachPage = this.fitEachPage;
        FitMode fitPolicy = this.fitPolicy;
        Size maxWidthPage = this.maxWidthPage;

        // A single calculator, built from the largest pages and the view, supplies the fitted
        // sizes and ratios that every page shares.
        PageScaler calculator = new PageScaler(fitPolicy, maxWidthPage, maxHeightPage, viewSize, fitEachPage);
        this.contentOffset = (FloatPair) calculator.fittedHeightSize;
        this.startOffset = (FloatPair) calculator.fittedWidthSize;

        for (Iterator iterator = this.originalSizes.iterator(); iterator.hasNext(); this.scaledSizes.add(scaledSize)) {
            Size originalSize = (Size) iterator.next();
            fittedSize = (Size) calculator.fittedMaxSize;
            int width = originalSize.a;
            int height = originalSize.b;
            // A page with a non-positive side gets (0,0) and adds no length; the for-update still
            // appends it, so the indexes stay aligned.
            if (width <= 0 || height <= 0) {
                scaledSize = new FloatPair(0.0F, 0.0F);
                continue;
            }

            // With fitEachPage every page is bounded by the fitted maximum size; otherwise a
            // page's own size times the calculator's ratio is used.
            float maxWidth = calculator.fitEachPage ? (float) fittedSize.a : (float) width * calculator.widthRatio;
            float maxHeight = calculator.fitEachPage ? (float) fittedSize.b : (float) height * calculator.heightRatio;
            // HEIGHT and BOTH pick their own fitters; every other mode fits by width.
            switch ((FitMode) calculator.fitMode) {
                case HEIGHT:
                    scaledSize = PageScaler.fitHeight(originalSize, maxHeight);
                    break;
                case BOTH:
                    scaledSize = PageScaler.fitBoth(originalSize, maxWidth, maxHeight);
                    break;
                default:
                    scaledSize = PageScaler.fitWidth(originalSize, maxWidth);
                    break;
            }
        }


        int pageCount = this.pageCount;
        // global spacing
        int spacing = this.spacing;
        // layout direction
        boolean horizontal = this.isHorizontal;
        // page-specific spacing
        ArrayList spacingList = this.pageSpacingList;
        // use page-specific spacing?
        boolean useAutoSpacing = this.autoSpacing;

        // Each page's gap is the room left across the other axis, clamped at 0, plus the fixed
        // spacing except after the last page. Example: vertical layout, view width 1080, page
        // width 900, spacing 10 gives 190 for a middle page and 180 for the last.
        if (this.autoSpacing) {
            spacingList.clear();

            for(int index = 0; index < pageCount; ++index) {
                FloatPair pageSize = (FloatPair)this.scaledSizes.get(index);
                float gap;
                if (horizontal) {
                    gap = Math.max(0.0F, viewSize.b - pageSize.height);
                } else {
                    gap = Math.max(0.0F, viewSize.a - pageSize.width);
                }

                if (index < pageCount - 1) {
                    gap += (float) spacing;
                }

                spacingList.add(gap);
            }
        }

        // With auto spacing the length includes every page's gap, the last page's too; with fixed
        // spacing it adds the spacing only between pages.
        float total = 0.0F;

        int page;
        for(page = 0; page < pageCount; ++page) {
            scaledSize = (FloatPair)this.scaledSizes.get(page);
            total += horizontal ? scaledSize.height : scaledSize.width;
            if (useAutoSpacing) {
                total += (Float) pageSpacingList.get(page);
            } else if (page < pageCount - 1) {
                total += (float) spacing;
            }
        }

        this.totalLength = total;
        this.pageOffsetsList.clear();
        float offset = 0.0F;

        // With auto spacing each page sits half of its gap into its slot, with half the fixed
        // spacing taken off the first page and added to the last. With fixed spacing pages are
        // placed end to end. Example: lengths 100 and spacing 10 give offsets 0, 110, 220.
        for(page = 0; page < pageCount; ++page) {
            scaledSize = (FloatPair) this.scaledSizes.get(page);
            float length = horizontal ? scaledSize.height : scaledSize.width;
            if (useAutoSpacing) {
                float pageOffset = offset + (Float) this.pageSpacingList.get(page) / 2.0F;
                if (page == 0) {
                    pageOffset -= (float) spacing / 2.0F;
                } else if (page == pageCount - 1) {
                    pageOffset += (float) spacing / 2.0F;
                }

                this.pageOffsetsList.add(pageOffset);
                offset = pageOffset + (Float) this.pageSpacingList.get(page) / 2.0F + length;
            } else {
                this.pageOffsetsList.add(offset);
                offset += length + (float) spacing;
            }
        }

    }
}
