package unnamed;

/** Which side of its anchor a tooltip is shown on (START/END follow the layout direction). */
public enum TooltipGravity {
    START,
    END,
    TOP,
    BOTTOM
}
