/*
 * Read-only ListIterator over a StringList's backing list that starts at a given index and
 * delegates all navigation to it. Every mutating call throws UnsupportedOperationException.
 */
package app.sdk;

import java.util.ListIterator;

final class UnmodifiableStringIterator implements ListIterator {
   final int index;
   final ListIterator iterator;
   final StringList outer;

   UnmodifiableStringIterator(StringList list, int startIndex) {
      this.outer = list;
      this.index = startIndex;
      // The delegate starts at startIndex, so the first next returns that element.
      this.iterator = StringList.getBackingList(list).listIterator(startIndex);
   }

   public final void add(Object element) {
      // The cast runs before the throw, so a non-String argument raises ClassCastException rather
      // than UnsupportedOperationException.
      String value = (String)element;
      throw new UnsupportedOperationException();
   }

   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   public final boolean hasPrevious() {
      return this.iterator.hasPrevious();
   }

   public final Object next() {
      // An element that is not a String fails here with ClassCastException.
      return (String)this.iterator.next();
   }

   public final int nextIndex() {
      return this.iterator.nextIndex();
   }

   public final Object previous() {
      return (String)this.iterator.previous();
   }

   public final int previousIndex() {
      return this.iterator.previousIndex();
   }

   public final void remove() {
      throw new UnsupportedOperationException();
   }

   public final void set(Object element) {
      String value = (String)element;
      throw new UnsupportedOperationException();
   }
}
