package unnamed;

/** A presenter that records which of its callers' roles (kind) it serves. */
public class BasePresenter2 extends Presenter2 {
    public final int kind;

    public BasePresenter2() {
        this(0);
    }

    public BasePresenter2(int kind) {
        this.kind = kind;
    }
}
