package unnamed;

/**
 * The switch map for FavoritesState: stateSwitchMap[state.ordinal()] gives the case number
 * FavoriteMarketsViewHolder.updateList switches on (1 Favourites, 2 Gainers, 3 Losers, 4 Volume).
 */
public final class FavoritesStateMapping {
    public static final int[] stateSwitchMap;

    static {
        int[] map = new int[FavoritesState.values().length];
        map[FavoritesState.Favourites.ordinal()] = 1;
        map[FavoritesState.Gainers.ordinal()] = 2;
        map[FavoritesState.Losers.ordinal()] = 3;
        map[FavoritesState.Volume.ordinal()] = 4;
        stateSwitchMap = map;
    }

    private FavoritesStateMapping() {
    }
}
