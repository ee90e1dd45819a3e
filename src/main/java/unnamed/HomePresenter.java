package unnamed;

/** The home screen's presenter; its view is the home activity, reached as {@link #getActivity()}. */
public class HomePresenter extends Presenter2 {

    /** The attached home screen, or null once it is gone. */
    public Object getActivity() {
        return getView();
    }
}
