/*
 * Forwards every SizeMatcher call to a delegate, swapping width with height, lower bound with
 * upper bound, and the argument order of both contains methods. getRange and isValid pass through
 * unchanged.
 */
package unnamed;

import android.util.Range;

/**
 * Wraps a size matcher and exposes it with width and height swapped.
 */
public final class SwappedRangeAdapter implements SizeMatcher {
	  public final SizeMatcher delegate;

	public SwappedRangeAdapter(SizeMatcher sizeMatcher) {
	delegate = sizeMatcher;
	// The delegate must be valid at construction; otherwise the requirement failure is reported
	// and throw null ends the constructor with a NullPointerException.
	if (!delegate.isValid()) {
	    ThrowUtils.require("Failed requirement.");
	    throw null;
	}
    }

	      @Override 
	  public final boolean containsInverted(int i, int i2) {
	return delegate.containsInverted(i2, i);
    }

	      @Override 
	  public final int getLowerBound() {
	return delegate.getUpperBound();
    }

	      @Override 
	  public final Range getRange() {
	return delegate.getRange();
    }

	      @Override 
	  public final boolean isValid() {
	return delegate.isValid();
    }

	      @Override 
	  public final Range getRangeForWidth(int i) {
	return delegate.getRangeForHeight(i);
    }

	      @Override 
	  public final Range getRangeForHeight(int i) {
	return delegate.getRangeForWidth(i);
    }

	      @Override 
	  public final int getUpperBound() {
	return delegate.getLowerBound();
    }

	      /**
	       * If the delegate's width range is 100 to 200 and its height range is 50 to 80, this
	       * returns 50 to 80.
	       */
	      @Override 
	  public final Range getWidthRange() {
	return delegate.getHeightRange();
    }

	      @Override 
	  public final boolean containsSwapped(int i, int i2) {
	return delegate.containsSwapped(i2, i);
    }

	      @Override 
	  public final Range getHeightRange() {
	return delegate.getWidthRange();
    }
}
