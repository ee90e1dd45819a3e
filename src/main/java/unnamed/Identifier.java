/*
 * Value wrapper whose equality compares the wrapped objects by reference, so two Identifiers
 * wrapping equal but distinct objects are unequal.
 */
package unnamed;

public final class Identifier {
   public final Object value;
   public Identifier(Object value) {
      this.value = value;
   }
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof Identifier) {
         Identifier identifier = (Identifier)other;
         return this.value == identifier.value;
      }

      return false;
   }
   @Override
   public final int hashCode() {
      // A null value makes this throw NullPointerException.
      return this.value.hashCode() ^ 0xf4243;
   }
   @Override
   public final String toString() {
      return "Identifier{value=" + this.value + "}";
   }
}
