package unnamed;

/**
 * Cloneable holder of a single value that may be {@code null}; equality and hash code
 * follow the held value.
 */
public final class CloneableValueHolder implements Cloneable {

  /**
   * Copies share this object, since clone copies only the reference.
   */
  public MultiRoleHelper value;

  @Override
  public final CloneableValueHolder clone() {
    try {
      // Shallow copy
      CloneableValueHolder copy = (CloneableValueHolder) super.clone();
      return copy;
    } catch (CloneNotSupportedException e) {
      // Cannot occur while the class implements Cloneable; on failure null is returned.
      ErrorReporter.report(e);
      return null;
    }
  }

  public final boolean contentEquals(Object o) {
    if (o instanceof CloneableValueHolder) {
      CloneableValueHolder rhs = (CloneableValueHolder) o;
      return EqualityUtils.areEqual(value, rhs.value);
    }
    return false;
  }

  public final int contentHashCode() {
    int hc = 0;
    // A null value hashes to 0.
    hc += (value != null ? value.hashCode() : 0);
    return hc;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof CloneableValueHolder) {
      return contentEquals(o);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return contentHashCode();
  }

}
