/*
 * Widget description that passes its id and the constant 3 to DragCallback, then stores the view
 * type, component, action list and focus navigation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InAppWidget extends DragCallback {
	public final RatingType viewType;
	public final ModuleHelper component;
	public final List actions;
	public final NextFocusNavigation nextFocusNavigation;

	public InAppWidget(int id, RatingType viewType, ModuleHelper component, ArrayList actions, NextFocusNavigation nextFocusNavigation) {
		super(id, 3);
		this.viewType = viewType;
		this.component = component;
		this.actions = actions;
		this.nextFocusNavigation = nextFocusNavigation;
	}

	@Override
	public final String toString() {
		// Prints the inherited flags field under the label id, then appends the parent's own
		// string after the closing parenthesis.
		return "InAppWidget(id=" + this.flags + ", viewType=" + this.viewType + ", component=" + this.component + ", actions=" + this.actions + ", nextFocusNavigation=" + this.nextFocusNavigation + ") " + super.toString();
	}

}
