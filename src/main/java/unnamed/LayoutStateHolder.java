/*
 * Calls the base class's createStructure and createFormat once in the constructor and returns
 * those cached objects from the overrides, so each later call yields the same instances.
 */
package unnamed;

import java.util.List;

public final class LayoutStateHolder extends ConcatenatedFormatStructure {
  public final LayoutState layoutState;
  public final SizeSpec sizeSpec;

  public LayoutStateHolder(List readers) {
    super(readers);
    this.layoutState = super.createStructure();
    this.sizeSpec = super.createFormat();
  }

  @Override
  public final LayoutState createStructure() {
    return this.layoutState;
  }

  @Override
  public final SizeSpec createFormat() {
    return this.sizeSpec;
  }
}
