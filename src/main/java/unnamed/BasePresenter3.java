package unnamed;

/** A presenter with no logic of its own, for screens that need none. */
public class BasePresenter3 extends Presenter2 {
}
