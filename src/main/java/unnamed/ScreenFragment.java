/*
 * Fragment that posts a ComposableDispatcher with argument 17 through sjf.c on detach, and one
 * with argument 16 when a0 runs. It returns false from b0 and y and true from d.
 */
package unnamed;

public final class ScreenFragment extends uy7 implements fva {
    public ComposableDispatcher viewModel;

    public final void onDetach() {
        super.onDetach();
        sjf.c(this, jn2.g, new ComposableDispatcher(17));
    }

    @Override
    public final void a0(qva receiver) {
        sjf.c(this, jn2.g, new ComposableDispatcher(16));
        this.viewModel.getClass();
    }

    @Override
    public final boolean b0() {
        return false;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final boolean y() {
        return false;
    }
}
