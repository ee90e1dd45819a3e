/*
 * Five text decoration kinds: None, underline, overline, line-through and blink.
 */
package unnamed;

public enum TextDecoration {
    None,
    Underline,
    Overline,
    LineThrough,
    Blink,
}
