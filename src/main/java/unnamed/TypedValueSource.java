/*
 * Interface for a resettable source that reports a size, a type and a current value.
 */
package unnamed;

public interface TypedValueSource {
   void reset();

   int size();

   Class getType();

   Object get();
}
