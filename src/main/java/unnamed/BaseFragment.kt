package unnamed

/** A fragment with a presenter (see BaseMvpFragment; the name the market and order screens use). */
abstract class BaseFragment<V, P> : BaseMvpFragment<V, P>()
