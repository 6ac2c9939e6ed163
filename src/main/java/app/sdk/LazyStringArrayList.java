/*
 * A list of strings whose elements are stored as String, ByteString or byte[] and converted only
 * when read in the other form. get caches the decoded String only when the bytes are valid UTF-8,
 * so invalid bytes are kept for a later getByteString. getByteString caches the ByteString form.
 * Structural changes bump modCount, so AbstractList iterators fail fast.
 */
package app.sdk;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import kotlin.reflect.jvm.internal.impl.protobuf.LazyStringList;
import kotlin.reflect.jvm.internal.impl.protobuf.UnmodifiableLazyStringList;

public class LazyStringArrayList extends AbstractList<String> implements RandomAccess, LazyStringList {
  /**
   * A shared, unmodifiable view of an empty list.
   */
  public static final LazyStringList EMPTY = new LazyStringArrayList().getUnmodifiableView();
  private final List<Object> list;
  public LazyStringArrayList() {
    this.list = new ArrayList<Object>();
  }
  public boolean addAll(Collection<? extends String> c) {
    return addAll(size(), c);
  }
  public kotlin.reflect.jvm.internal.impl.protobuf.ByteString getByteString(int index) {
    Object obj = this.list.get(index);
    kotlin.reflect.jvm.internal.impl.protobuf.ByteString byteStringObj = asByteString(obj);
    // The ByteString replaces the stored element, so a later get decodes it again.
    if (byteStringObj != obj)
      this.list.set(index, byteStringObj);
    return byteStringObj;
  }
  private static kotlin.reflect.jvm.internal.impl.protobuf.ByteString asByteString(Object obj) {
    if (obj instanceof kotlin.reflect.jvm.internal.impl.protobuf.ByteString)
      return (kotlin.reflect.jvm.internal.impl.protobuf.ByteString)obj;
    if (obj instanceof String)
      return kotlin.reflect.jvm.internal.impl.protobuf.ByteString.copyFromUtf8((String)obj);
    // Any element that is not a String or ByteString is treated as byte[]; other types throw
    // ClassCastException.
    return kotlin.reflect.jvm.internal.impl.protobuf.ByteString.copyFrom((byte[])obj);
  }
  public void add(int index, String element) {
    this.list.add(index, element);
    this.modCount++;
  }
  public void clear() {
    this.list.clear();
    this.modCount++;
  }
  public void add(kotlin.reflect.jvm.internal.impl.protobuf.ByteString element) {
    this.list.add(element);
    this.modCount++;
  }
  private static String asString(Object obj) {
    if (obj instanceof String)
      return (String)obj; 
    if (obj instanceof kotlin.reflect.jvm.internal.impl.protobuf.ByteString)
      return ((kotlin.reflect.jvm.internal.impl.protobuf.ByteString)obj).toStringUtf8(); 
    return kotlin.reflect.jvm.internal.impl.protobuf.Internal.toStringUtf8((byte[])obj);
  }
  public String get(int index) {
    Object obj = this.list.get(index);
    if (obj instanceof String)
      return (String)obj; 
    if (obj instanceof kotlin.reflect.jvm.internal.impl.protobuf.ByteString) {
      kotlin.reflect.jvm.internal.impl.protobuf.ByteString byteString = (kotlin.reflect.jvm.internal.impl.protobuf.ByteString)obj;
      String str = byteString.toStringUtf8();
      // Invalid UTF-8 is not cached, because replacing the bytes with the decoded String would
      // lose them.
      if (byteString.isValidUtf8())
        this.list.set(index, str); 
      return str;
    } 
    byte[] bytes = (byte[])obj;
    String str1 = kotlin.reflect.jvm.internal.impl.protobuf.Internal.toStringUtf8(bytes);
    if (kotlin.reflect.jvm.internal.impl.protobuf.Internal.isValidUtf8(bytes))
      this.list.set(index, str1); 
    return str1;
  }
  public String remove(int index) {
    Object obj = this.list.remove(index);
    this.modCount++;
    return asString(obj);
  }
  public String set(int index, String s) {
    // Replacing an element is not structural, so modCount is left alone; the old element is
    // returned as a String.
    return asString(this.list.set(index, s));
  }
  public int size() {
    return this.list.size();
  }
  public boolean addAll(int index, Collection<? extends String> c) {
    Collection<?> collection2;
    // Another LazyStringList gives its raw elements, so they are copied without any conversion.
    if (c instanceof LazyStringList) {
      collection2 = ((LazyStringList)c).getUnderlyingElements();
    } else {
      collection2 = c;
    } 
    boolean ret = this.list.addAll(index, collection2);
    // modCount is bumped even when c is empty.
    this.modCount++;
    return ret;
  }
  public LazyStringArrayList(LazyStringList from) {
    // The backing list is sized to the source before the elements are copied in.
    this.list = new ArrayList<Object>(from.size());
    addAll(from);
  }
  public List<?> getUnderlyingElements() {
    // The returned list is a read-only view that reflects later changes, not a copy.
    return Collections.unmodifiableList(this.list);
  }
  public LazyStringList getUnmodifiableView() {
    return new UnmodifiableLazyStringList(this);
  }
}
