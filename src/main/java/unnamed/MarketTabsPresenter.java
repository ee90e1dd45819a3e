package unnamed;

/** The market tabs fragment's presenter; the fragment rebuilds its tabs itself when markets change. */
public class MarketTabsPresenter extends Presenter2 {
}
