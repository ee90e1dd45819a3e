/*
 * Accessibility delegate for a RecyclerView that runs the base class's handling first. It then
 * forwards event setup, node info and actions to a layout manager. Forwarding is skipped while the
 * held view's S() returns true or when there is no layout manager. The delegate also creates and
 * keeps an ItemDelegate built with itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends LocationRequester
{
    public final RecyclerView recyclerView;
    public final ItemDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent)
    {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Only events for a view that is a RecyclerView are forwarded. The layout manager used is
        // that view's, while S() is checked on the held recyclerView.
        if ((view instanceof RecyclerView) && !this.recyclerView.S())
        {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getLayoutManager() != null)
            {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeWrapper nodeInfo)
    {
        RecyclerView recyclerView;
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        recyclerView = this.recyclerView;
        // Node info keeps only the base class's setup in these two cases.
        if (recyclerView.S() || recyclerView.getLayoutManager() == null)
        {
            return;
        }
        recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(nodeInfo);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle)
    {
        boolean handled;
        // If the base class handles the action, the layout manager is never asked.
        if (super.performAccessibilityAction(view, action, bundle))
        {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (!recyclerView.S() && recyclerView.getLayoutManager() != null)
        {
            handled = recyclerView.getLayoutManager().performAccessibilityAction(action, bundle);
        }
        else
        {
            // Without a layout manager, or while S() is true, the action is reported as unhandled.
            handled = false;
        }
        return handled;
    }
}
