/*
 * Integer attribute identifiers for a card view's style, padding on each side, overall padding,
 * background colour, corner radius, elevation, maximum elevation and two padding flags.
 */
package unnamed;

public abstract class CardViewAttrs {
    public static final int cardViewStyle;
    public static final int contentPaddingLeft = 2130969088;
    public static final int contentPaddingTop = 2130969091;
    public static final int contentPaddingRight = 2130969089;
    public static final int contentPaddingBottom = 2130969086;
    public static final int contentPadding = 2130969085;
    public static final int cardBackgroundColor = 2130968794;
    public static final int cardCornerRadius = 2130968795;
    public static final int cardElevation = 2130968796;
    public static final int cardMaxElevation = 2130968798;
    public static final int cardUseCompatPadding = 2130968800;
    public static final int cardPreventCornerOverlap = 2130968799;

    static {
        // This field is assigned in the static block rather than at its declaration. So unlike the
        // other fields it is not a compile-time constant, and callers read it from the field at
        // run time instead of inlining it.
        cardViewStyle = 2130968801;
    }
}
