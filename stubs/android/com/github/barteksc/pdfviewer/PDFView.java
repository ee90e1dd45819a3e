// Stand-in for the AndroidPdfViewer library's PDFView (the served fork needs native pdfium, which can't load here): takes the
// document's bytes and shows its pages one under the other, drawn by pdfbox-android, or a message when they are no PDF.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends RelativeLayout {

    /** Pixels per PDF point of a drawn page (a page 612 points wide becomes 918 pixels). */
    private static final float PAGE_SCALE = 1.5f;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // pdfbox-android reads its fonts and glyph lists from the app's assets (the build packs them in)
        PDFBoxResourceLoader.init(context);
    }

    /** Starts the setup of a document given as bytes; load() shows it. */
    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** The document's pages drawn as pictures, or null when the bytes are no readable PDF. */
    static List<Bitmap> renderPages(byte[] bytes) {
        try (PDDocument document = PDDocument.load(bytes)) {
            PDFRenderer renderer = new PDFRenderer(document);
            List<Bitmap> pages = new ArrayList<>();
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                pages.add(renderer.renderImage(i, PAGE_SCALE));
            }
            return pages.isEmpty() ? null : pages;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The setup of one document. */
    public class Configurator {
        private final byte[] bytes;

        Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        /** Shows the document: its pages in a scrolling column, or that it can't be shown. */
        public void load() {
            removeAllViews();
            List<Bitmap> pages = renderPages(bytes);
            Context context = getContext();
            if (pages == null) {
                TextView message = new TextView(context);
                message.setText("This document can't be shown");
                message.setTextColor(Color.DKGRAY);
                message.setTextSize(16);
                message.setGravity(Gravity.CENTER);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(CENTER_IN_PARENT);
                addView(message, params);
                return;
            }
            int gap = (int) (8 * getResources().getDisplayMetrics().density);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(gap, gap, gap, 0);
            column.setBackgroundColor(Color.LTGRAY);
            for (Bitmap page : pages) {
                ImageView view = new ImageView(context);
                view.setImageBitmap(page);
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = gap;
                column.addView(view, params);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(column);
            addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
