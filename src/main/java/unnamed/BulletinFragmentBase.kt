/*
 * Fragment base that ties a presenter's lifetime to the fragment's view. It creates the presenter
 * in onCreateView and attaches a view from createView through a weak reference in onViewCreated.
 * In onDestroyView it clears that reference, so the presenter holds no strong link to the
 * destroyed view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

abstract class BulletinFragmentBase<V : BaseView2, P : Presenter2> : Fragment() {
    var presenter: Presenter2? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.let { p: Presenter2 ->
            val view = createView()
            p.viewRef = WeakReference(view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // A new presenter replaces any earlier one each time the view is recreated.
        presenter = createPresenter()
        return result
    }

    override fun onDestroyView() {
        if (presenter != null) {
            // The reference is cleared before super runs, so the presenter drops the view before
            // the fragment tears it down.
            presenter?.viewRef?.clear()
            presenter?.viewRef = null
        }
        super.onDestroyView()
    }

    abstract fun createPresenter(): Presenter2
    abstract fun createView(): BaseView2
}
