package unnamed;

/** A presenter (the name the screens' createPresenter and most presenters use). */
public class Presenter2 extends Presenter {
}
