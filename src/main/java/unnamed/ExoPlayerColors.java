/*
 * Holds seven int constants named for colors; six are compile-time constants, and one is set in
 * the static block instead.
 */
package unnamed;

public abstract class ExoPlayerColors {
   public static final int exo_black_opacity_60 = 2131099876;
   public static final int exo_black_opacity_70 = 2131099877;
   public static final int exo_bottom_bar_background = 2131099878;
   public static final int exo_edit_mode_background_color;
   public static final int exo_styled_error_message_background = 2131099880;
   public static final int exo_white = 2131099881;
   public static final int exo_white_opacity_70 = 2131099882;

   static {
      // Assigned here rather than at the declaration, so the field is not a constant variable and
      // other classes read it at run time instead of inlining the number.
      exo_edit_mode_background_color = 2131099879;
   }
}
