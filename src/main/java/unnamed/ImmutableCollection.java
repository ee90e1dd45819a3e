/*
 * Base for read-only collections: every mutator is final and throws UnsupportedOperationException,
 * while subclasses supply iteration, containment, element copying and a list view. Array
 * conversion copies straight from a backing array when a subclass exposes one through
 * internalArray and its bounds, and otherwise uses copyIntoArray. Stream, spliterator and forEach
 * calls go through the j$ companion and wrapper classes, which convert between those types and the
 * java.util ones.
 */
package unnamed;

import j$.lang.Iterable$_CC;
import java.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator$Wrapper;
import java.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ImmutableCollection extends AbstractCollection
    implements Serializable, Collection {
  /**
   * Shared empty array that toArray() passes on, so the sizing branch always allocates a fresh
   * array of exactly size() elements.
   */
  public static final Object[] EMPTY_ARRAY = new Object[0];

  public abstract boolean isPartialView();

  @Override
  public final boolean add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(java.util.Collection newElements) {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns null unless a subclass exposes a backing array. A subclass that returns one must also
   * override internalArrayStart and internalArrayEnd, since their defaults throw.
   */
  public Object[] internalArray() {
    return null;
  }

  public int internalArrayStart() {
    throw new UnsupportedOperationException();
  }

  public int internalArrayEnd() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  public abstract UnmodifiableIterator unmodifiableIterator();

  @Override
  public Iterator iterator() {
    return unmodifiableIterator();
  }

  @Override
  public abstract boolean contains(Object o);

  @Override
  public void forEach(Consumer action) {
    Iterable$_CC.$default$forEach(this, action);
  }

  @Override
  public Stream parallelStream() {
    return Stream$Wrapper.convert(parallelStreamCompat());
  }

  @Override
  public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(java.util.Collection oldElements) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean removeIf(Predicate filter) {
    return Collection$_CC.$default$removeIf(this, filter);
  }

  @Override
  public final boolean retainAll(java.util.Collection elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Spliterator spliterator() {
    return Spliterator$Wrapper.convert(spliteratorCompat());
  }

  @Override
  public Stream stream() {
    return Stream$Wrapper.convert(streamCompat());
  }

  /**
   * toArray calls this with offset 0 after making sure the target array holds at least size()
   * elements.
   */
  public abstract int copyIntoArray(int i, Object[] objArr);

  @Override
  public final Object[] toArray(Object[] other) {
    // getClass() serves as a null check: a null argument throws NullPointerException before any
    // other work.
    other.getClass();
    int size = size();
    // Example: an empty array for 3 elements either gets a copy of the backing array's range, or a
    // new length-3 array of the same component type.
    if (other.length < size) {
      Object[] internalArray = internalArray();
      if (internalArray != null) {
        return Arrays.copyOfRange(
            internalArray, internalArrayStart(), internalArrayEnd(), other.getClass());
      }
      // Truncating to length 0 first keeps the caller's old contents from being copied into the
      // new array.
      if (other.length != 0) {
        other = Arrays.copyOf(other, 0);
      }
      other = Arrays.copyOf(other, size);
    } else if (other.length > size) {
      // A larger array gets null right after the last element so callers can find the end. For
      // example, length 5 with 3 elements sets index 3 to null.
      other[size] = null;
    }
    copyIntoArray(0, other);
    return other;
  }

  @Override
  public java.util.stream.Stream parallelStreamCompat() {
    return Collection$_CC.$default$parallelStream(this);
  }

  @Override
  public final java.util.Spliterator spliteratorCompat() {
    // The spliterator is built over this collection with a fixed characteristics value.
    return Spliterators.spliterator(
        this,
        1296);
  }

  @Override
  public java.util.stream.Stream streamCompat() {
    return Collection$_CC.$default$stream(this);
  }

  @Override
  public final Object[] toArray() {
    return toArray(EMPTY_ARRAY);
  }

  @Override
  public Object[] toArray(IntFunction intFunction) {
    return Collection$_CC.$default$toArray(this, intFunction);
  }

  public abstract ImmutableList asList();
}
