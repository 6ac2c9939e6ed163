package app.sdk;

import java.util.List;

/** A list of strings, read through UnmodifiableStringIterator. */
final class StringList {
   private final List<String> list;

   StringList(List<String> list) {
      this.list = list;
   }

   static List<String> getBackingList(StringList list) {
      return list.list;
   }
}
