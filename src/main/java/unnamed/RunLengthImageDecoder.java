/*
 * Holds decoder state: a four-entry palette, a pixel buffer, size, crop rectangle and timing. It
 * fills an int pixel array from run-length codes read four bits at a time, coloring each run from
 * the palette.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class RunLengthImageDecoder {

    public boolean hasCropRect;
    public boolean hasPalette;
    public int[] pixels;
    public int width;
    public int height;
    public Rect cropRect;
    public long positionUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public final int[] palette = new int[4];
    public int previousIndex = -1;
    public int currentIndex = -1;

    // Keeps the low 24 bits of the color and puts the 4-bit alpha, scaled to 8 bits, in the top byte.
    public static int packColor(int color, int alpha) {
        return color & 0xffffff | alpha * 17 << 24;
    }

    /**
     * Out-of-range indices fall back to entry 0 instead of throwing.
     */
    public static int getPaletteColor(int paletteIndex, int[] pal) {
        return paletteIndex >= 0 && paletteIndex < pal.length ? pal[paletteIndex] : pal[0];
    }

    // Decodes every second line of a run-length encoded field into dst.
    public final void decodeRuns(BitReader r, boolean isIFrame, Rect dstRect, int[] dst) {
        int width = dstRect.width();
        int height = dstRect.height();

        int lineNum = isIFrame ? 0 : 1;
        int pos = lineNum * width;

        while (true) {
            int x = 0;
            while (true) {
                int limit = 1;
                int code = 0;
                int colorIdx;
                int runLength;
                while (true) {
                    // Reads 4-bit nibbles while the code is below a limit that grows 1, 4, 16, 64,
                    // so a code takes one to four nibbles. A first nibble of 0x5 is already at
                    // least 4, which ends the code at once as run 1 of color 1.
                    if (code >= limit || limit > 64) {
                        colorIdx = code & 3;
                        // The low two bits pick the palette entry and the rest give the run
                        // length. A code below 4, such as four zero nibbles, fills the rest of the
                        // line.
                        runLength = code < 4 ? width : code >> 2;
                        break;
                    }
                    // Fewer than 4 bits left: the field ends here and nothing more is drawn.
                    if (r.bitsLeft() < 4) {
                        colorIdx = -1;
                        runLength = 0;
                        return;
                    }
                    code = code << 4 | r.readBits(4);
                    limit <<= 2;
                }

                // Runs are cut at the line end, so a run never spills into the next line.
                int count = Math.min(runLength, width - x);
                if (count > 0) {
                    int end = pos + count;
                    Arrays.fill(dst, pos, end, palette[colorIdx]);
                    x += count;
                    pos = end;
                }

                // After a full line it skips the other field's line, byte-aligns the reader and
                // restarts code parsing. It returns once the line number reaches height.
                if (x >= width) {
                    lineNum += 2;
                    if (lineNum >= height) {
                        return;
                    }
                    pos = lineNum * width;
                    r.byteAlign();
                    break;
                }
            }
        }
    }
}
