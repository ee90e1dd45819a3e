package unnamed;

/** What a screen is to its presenter (BaseActivity and the fragments implement it). */
public interface BaseView {
}
