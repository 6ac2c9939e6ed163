/*
 * Base for read-only collections. Every mutator is final and throws UnsupportedOperationException.
 * toArray is built on three subclass hooks: a backing array that may be null, the start and end
 * bounds of the live range, and a copy routine. Subclasses still supply size and iterator for
 * AbstractCollection.
 */
package app.sdk;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

import javax.annotation.CheckForNull;

public abstract class ImmutableCollectionBase extends AbstractCollection implements Serializable {
  private static final Object[] EMPTY_ARRAY = new Object[0];

  @Deprecated
  public final boolean add(Object e) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean addAll(Collection newElements) {
    throw new UnsupportedOperationException();
  }

  /**
   * Copies the elements into the array starting at the given offset.
   */
  abstract int copyIntoArray(Object[] arrayOfObject, int paramInt);

  @Deprecated
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  abstract int internalArrayEnd();

  abstract int internalArrayStart();

  /**
   * A null backing array makes toArray fall back to allocating and filling a new array with
   * copyIntoArray.
   */
  @CheckForNull
  abstract Object[] internalArray();

  @Deprecated
  public final boolean remove(@CheckForNull Object object) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean removeAll(Collection oldElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public final boolean retainAll(Collection elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  public final Object[] toArray() {
    return toArray(EMPTY_ARRAY);
  }

  public final Object[] toArray(Object[] other) {
    // Calling getClass throws NullPointerException at once on a null array.
    other.getClass();
    int size = size();
    if (other.length < size) {
      Object[] array = internalArray();
      if (array != null)
        return Arrays.copyOfRange(array, internalArrayStart(), internalArrayEnd(), other.getClass());
      other = (Object[])Array.newInstance(other.getClass().getComponentType(), size);
    } else if (other.length > size) {
      // A larger array gets null right after the elements, for example length 5 and size 3 sets
      // index 3 to null; slot 4 is left as it was.
      other[size] = null;
    }
    copyIntoArray(other, 0);
    return other;
  }

  ImmutableCollectionBase() {}
}
