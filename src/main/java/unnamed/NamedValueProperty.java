/*
 * Wraps a dictionary holding a name, a value, a formatted value and a hidden flag, and tells its
 * owner when a setter changes one of them. Each setter reads the current entry, calls
 * propertyChanged on the owner if the new value differs, and only then writes the dictionary. As a
 * result, the owner is notified before the stored value changes.
 */
package unnamed;

public class NamedValueProperty extends DictionaryWrapper {
  private final PropertyOwner owner;

  /**
   * This constructor leaves the dictionary to the superclass's no-argument constructor.
   */
  public NamedValueProperty(PropertyOwner owner) {
    this.owner = owner;
  }

  /**
   * Null-aware comparison: null to null is unchanged, null to anything else is a change, and
   * otherwise equals decides.
   */
  private boolean isDifferent(Object oldVal, Object newVal) {
    if (oldVal == null) {
      return newVal != null;
    }
    return !oldVal.equals(newVal);
  }

  private void notifyIfChanged(Object oldVal, Object newVal) {
    if (isDifferent(oldVal, newVal)) {
      owner.propertyChanged(this);
    }
  }

  public String getFormattedValue() {
    return getDictionary().getText(CosObjectKey.FORMATTED_VALUE);
  }

  public String getName() {
    return getDictionary().getNameValue(CosObjectKey.NAME);
  }

  public CosBase getValue() {
    return getDictionary().getEntry(CosObjectKey.VALUE);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // Besides the superclass check and an exact class match, the owners must be equal or both
    // null.
    if (!super.equals(obj)) return false;
    if (getClass() != obj.getClass()) return false;
    NamedValueProperty other = (NamedValueProperty) obj;
    if (owner == null) {
      if (other.owner != null) return false;
    } else if (!owner.equals(other.owner)) return false;
    return true;
  }

  public boolean isHidden() {
    return getDictionary().getFlag(CosObjectKey.HIDDEN);
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + ((owner == null) ? 0 : owner.hashCode());
    return result;
  }

  public void setFormattedValue(String formattedValue) {
    notifyIfChanged(getFormattedValue(), formattedValue);
    getDictionary().setText(CosObjectKey.FORMATTED_VALUE, formattedValue);
  }

  public void setHidden(boolean isHidden) {
    // The booleans are boxed for the comparison, so the owner is notified only when the flag
    // actually flips.
    notifyIfChanged(isHidden(), isHidden);
    getDictionary().setEntry(CosObjectKey.HIDDEN, isHidden ? BooleanValue.TRUE : BooleanValue.FALSE);
  }

  public void setName(String newName) {
    notifyIfChanged(getName(), newName);
    getDictionary().setNameValue(CosObjectKey.NAME, newName);
  }

  public void setValue(CosBase newValue) {
    notifyIfChanged(getValue(), newValue);
    getDictionary().setEntry(CosObjectKey.VALUE, newValue);
  }

  @Override
  public String toString() {
    return "Name=" + getName()
        + ", Value=" + getValue()
        + ", FormattedValue=" + getFormattedValue()
        + ", Hidden=" + isHidden();
  }

  public NamedValueProperty(CosDictionary dictionary, PropertyOwner owner) {
    super(dictionary);
    this.owner = owner;
  }
}
