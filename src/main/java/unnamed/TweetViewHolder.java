package unnamed;

/**
 * Holds one dashboard tweet card. cardMargin is the tweet list's start padding, which the adapter
 * takes off both sides of the screen width when it sizes the card.
 */
public final class TweetViewHolder extends BaseViewHolder {
    public final TweetCardBinding binding;
    public final int cardMargin;

    public TweetViewHolder(TweetCardBinding binding, int cardMargin) {
        super(binding.root);
        this.binding = binding;
        this.cardMargin = cardMargin;
    }
}
