package unnamed;

/** A news row of the dashboard's news list (NewsAdapter); the row scales while pressed. */
public final class NewsRowHolder extends BaseViewHolder {
    public final NewsRowBinding binding;

    public NewsRowHolder(NewsRowBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnTouchListener(new PressScaleTouchListener());
    }
}
