/*
 * Wraps a private copy of a byte array so it can be compared by content. Equality and hashing
 * follow the bytes, and toString gives hex. The ordering puts shorter arrays first, then compares
 * byte by byte as signed values.
 */
package app.sdk;

import com.google.crypto.tink.subtle.Hex;
import java.util.Arrays;

final class ByteArrayWrapper2 implements Comparable {
  private final byte[] bytes;

  ByteArrayWrapper2(byte[] data) {

    // The copy keeps later changes by the caller from altering equality or the hash; a null array
    // throws here.
    bytes = Arrays.copyOf(data, data.length);
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof ByteArrayWrapper2)) {
      return false;
    }
    return Arrays.equals(bytes, ((ByteArrayWrapper2) other).bytes);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(this.bytes);
  }

  @Override
  public final String toString() {
    return Hex.encode(bytes);
  }

  @Override
  public final int compareTo(Object o) {
    ByteArrayWrapper2 other = (ByteArrayWrapper2) o;
    int minLength;
    minLength = this.bytes.length;
    int maxLength = other.bytes.length;
    if (minLength != maxLength) {
      // Lengths 2 and 5 give -3, so the shorter array sorts first whatever its content.
      return minLength - maxLength;
    }
    for (int i = 0; i < this.bytes.length; i++) {
      // Java bytes are signed, so 0x80 reads as -128 and sorts before 0x01.
      int bite = this.bytes[i];
      int otherBite = other.bytes[i];
      if (bite != otherBite) {
        return bite - otherBite;
      }
    }
    return 0;
  }
}
