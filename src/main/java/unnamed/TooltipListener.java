package unnamed;

/** Told when the user acts on a TooltipView: its action button, or a tap outside the bubble that closes it. */
public interface TooltipListener {
    void onTooltipAction(TooltipView tooltipView);

    void onTooltipDismissed(TooltipView tooltipView);
}
