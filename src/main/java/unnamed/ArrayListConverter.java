/*
 * Abstract hook that turns a raw ArrayList into one ConfigValue.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ArrayListConverter {
	public abstract ConfigValue convertList(ArrayList values);
}
