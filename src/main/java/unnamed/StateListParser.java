/*
 * Reads the item children of a state-list XML element into two parallel arrays: one state set and
 * one ViewHolderAdapter per item. Each item's width change is read as a pixel size or a fraction,
 * and its other attributes become a signed state set. The pair is appended at stateCount, and both
 * arrays grow as needed. The chosen default item is kept in defaultState. stateSets and states
 * must already be allocated before parseItems is called.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateListParser {
    public int[][] stateSets;
    public ViewHolderAdapter[] states;
    public int stateCount;
    public ViewHolderAdapter defaultState;

    public final void parseItems(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items are the direct children of the element the parser is positioned on, one level
        // below its current depth.
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        // The loop stops at the end of the document (type 1 is XmlPullParser.END_DOCUMENT) or at
        // the end tag of the enclosing element, whose depth is below innerDepth. End tags of
        // deeper elements keep the loop going.
        while (((type = parser.next()) != 1)
                && (((depth = parser.getDepth()) >= innerDepth)
                || (type != XmlPullParser.END_TAG))) {
            // Only item start tags at innerDepth are taken, so nested elements are skipped.
            if ((type == XmlPullParser.START_TAG)
                    && (depth <= innerDepth)
                    && parser.getName().equals("item")) {
                Resources res = context.getResources();

                TypedArray a;
                // Without a theme, attributes are resolved from resources alone, so theme
                // references are not resolved.
                if (theme == null) {
                    a = res.obtainAttributes(attrs, StyleableIds.StateListSizeChange);
                } else {
                    a = theme.obtainStyledAttributes(attrs, StyleableIds.StateListSizeChange, 0, 0);
                }
                DimensionValue bounds = null;
                TypedValue value = a.peekValue(StyleableIds.StateListSizeChange_widthChange);

                if (value != null) {
                    int valueType = value.type;
                    // A dimension such as 10dp becomes a pixel size through the display metrics,
                    // for example 20 px at density 2. A fraction such as 50% becomes 0.5 stored as
                    // a percent. Any other type, or a missing value, leaves bounds null.
                    if (valueType == TypedValue.TYPE_DIMENSION) {
                        bounds = new DimensionValue(DimensionUnit.PIXELS, TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
                    } else if (valueType == TypedValue.TYPE_FRACTION) {
                        bounds = new DimensionValue(DimensionUnit.PERCENT, value.getFraction(1.0F, 1.0F));
                    }

                }

                a.recycle();

                // Every attribute except widthChange is a state; false states are stored negated.
                int j = 0;
                final int numAttrs = attrs.getAttributeCount();
                int[] states = new int[numAttrs];
                for (int i = 0; i < numAttrs; i++) {
                    final int stateResId = attrs.getAttributeNameResource(i);
                    if (stateResId != AttributeIds.widthChange) {
                        states[j++] = attrs.getAttributeBooleanValue(i, false)
                                ? stateResId : -stateResId;
                    }
                }
                // Example: widthChange, state_pressed=true and state_enabled=false give {pressed,
                // -enabled}, trimmed to length 2.
                states = StateSet.trimStateSet(states, j);

                final ViewHolderAdapter item = new ViewHolderAdapter(19);
                item.target = bounds;

                // The first item becomes the default even if it has states, and any later item
                // with no states replaces it.
                if (stateCount == 0 || states.length == 0) {
                    defaultState = item;
                }

                // When the arrays are full, both are replaced by arrays of stateCount + 10 slots
                // with the existing entries copied, so index i of stateSets stays paired with
                // states[i].
                if (stateCount >= stateSets.length) {
                    int size = stateCount + 10;
                    int[][] nsets = new int[size][];
                    System.arraycopy(stateSets, 0, nsets, 0, stateCount);
                    stateSets = nsets;

                    ViewHolderAdapter[] ndrawables = new ViewHolderAdapter[size];
                    System.arraycopy(this.states, 0, ndrawables, 0, stateCount);
                    this.states = ndrawables;
                }
                stateSets[stateCount] = states;
                this.states[stateCount] = item;
                stateCount++;
            }
        }
    }
}
