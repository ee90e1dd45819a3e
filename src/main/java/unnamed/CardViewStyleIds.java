/*
 * CardView style resource ids as constants; CardView alone is set in the static block.
 */
package unnamed;

public abstract class CardViewStyleIds {
    public final static int Base_CardView = 2132017178;
    public static final int CardView;
    public static final int CardView_Dark = 2132017480;
    public static final int CardView_Light = 2132017481;

    static {
        CardView = 2132017479;
    }
}
