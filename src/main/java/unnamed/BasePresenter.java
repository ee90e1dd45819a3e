package unnamed;

/** A presenter with no logic of its own, for screens that need none. */
public class BasePresenter extends Presenter2 {
}
