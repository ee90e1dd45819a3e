/*
 * Collects WebVTT cue settings and resolves them into a CueBuilder. A missing position and anchor
 * are derived from textAlignment, line is adjusted by lineType, and size is capped by position and
 * anchor. The float -3.4028235E38 (negative Float.MAX_VALUE) and Integer.MIN_VALUE mark a value
 * that was never set.
 */
package unnamed;

import android.text.Layout;

public final class WebvttCueBuilder {
	public CharSequence text;
   public long startTimeUs = 0L;
   public long endTimeUs = 0L;
   public int textAlignment = 2;
   public float line = -3.4028235E38F;
   public int lineType = 1;
   public int position = 0;
   public float textPosition = -3.4028235E38F;
   public int positionAnchor = Integer.MIN_VALUE;
   public float size = 1.0F;
    public int windowColor = 0x80000000;

   public CueBuilder build() {
      float computedPosition = this.textPosition;
      // An unset position falls back by alignment. With the default alignment 2 it centres at 0.5,
      // alignment 4 gives 0 and alignment 5 gives 1.
      if (computedPosition == -3.4028235E38F) {
         switch (this.textAlignment) {
            case 4:
               computedPosition = 0.0F;
               break;
            case 5:
               computedPosition = 1.0F;
               break;
            default:
               computedPosition = 0.5F;
         }
      }

      int anchor = this.positionAnchor;
      // An unset anchor also follows alignment: 1 and 4 give anchor 0, 3 and 5 give anchor 2, and
      // any other value gives anchor 1.
      if (anchor == Integer.MIN_VALUE) {
         switch (this.textAlignment) {
            case 1:
            case 4:
               anchor = 0;
               break;
            case 3:
            case 5:
               anchor = 2;
               break;
            default:
               anchor = 1;
         }
      }

      CueBuilder cue = new CueBuilder();
      Layout.Alignment alignment;
      // Alignments 1 and 4 share ALIGN_NORMAL and 3 and 5 share ALIGN_OPPOSITE. An unknown value
      // logs a warning and leaves the alignment null instead of failing.
      switch (this.textAlignment) {
         case 1:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
         case 2:
            alignment = Layout.Alignment.ALIGN_CENTER;
            break;
         case 3:
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            break;
         case 4:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
         case 5:
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            break;
         default:
            StringUtils3.logWarning(this.textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
            alignment = null;
      }

      cue.textAlignment = alignment;
      int lineType = this.lineType;
      float line = this.line;
      float computedLine;
      if (line != -3.4028235E38F && lineType == 0 && (line < 0.0F || line > 1.0F)) {
         computedLine = 1.0F;
      } else if (line != -3.4028235E38F) {
         computedLine = line;
      } else if (lineType == 0) {
         computedLine = 1.0F;
      } else {
         computedLine = -3.4028235E38F;
      }

      cue.line = computedLine;
      cue.lineType = lineType;
      cue.position = this.position;
      cue.textPosition = computedPosition;
      cue.positionAnchor = anchor;
      // Largest size that still fits the cue inside the viewport for the given anchor
      float maxSize;
      // Example: anchor 1 at position 0.3 allows size 0.6 and at 0.8 allows 0.4. Anchor 0 at 0.3
      // allows 0.7.
      if (anchor == 0) {
         maxSize = 1.0F - computedPosition;
      } else if (anchor == 1) {
         if (computedPosition <= 0.5F) {
            maxSize = computedPosition * 2.0F;
         } else {
            maxSize = (1.0F - computedPosition) * 2.0F;
         }
      } else if (anchor == 2) {
         maxSize = computedPosition;
      } else {
         // An anchor outside 0 to 2 can only come from positionAnchor. It logs a warning and build
         // returns no cue at all.
         FailureThrower.warning(String.valueOf(anchor));
         return null;
      }

      cue.size = Math.min(this.size, maxSize);
      cue.windowColor = this.windowColor;
      // A null text leaves the cue's text and bitmap as the new CueBuilder set them.
      if (this.text != null) {
         cue.text = this.text;
         cue.bitmap = null;
      }

      return cue;
   }
}
