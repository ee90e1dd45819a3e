package unnamed;

/** What a screen is to its presenter (BaseActivity and the fragments implement it). */
public interface BaseView {
    /** Keeps the screen on while a long task (an upload) runs; screens without a window ignore it. */
    default void setKeepScreenOn(Boolean keepOn) {
    }
}
