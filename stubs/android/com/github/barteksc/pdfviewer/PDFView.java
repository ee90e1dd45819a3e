// Stand-in for the AndroidPdfViewer library's PDFView (the served fork needs native pdfium, which can't load here): takes the document's bytes and shows a placeholder with its page count.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFView extends RelativeLayout {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label = "";

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Starts the setup of a document given as bytes; load() shows it. */
    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** The pages of the document (read by the platform's PdfRenderer), or -1 when it is not a readable PDF. */
    static int countPages(Context context, byte[] bytes) {
        File file = null;
        try {
            file = File.createTempFile("document", ".pdf", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                return renderer.getPageCount();
            }
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (file != null) file.delete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /** The setup of one document. */
    public class Configurator {
        private final byte[] bytes;

        Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        /** Shows the document: its page count, or that it can't be read. */
        public void load() {
            int pages = countPages(getContext(), bytes);
            label = pages < 0 ? "This document can't be shown" : "PDF document, " + pages + (pages == 1 ? " page" : " pages");
            invalidate();
        }
    }
}
