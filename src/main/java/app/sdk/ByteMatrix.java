/*
 * Fixed-size grid of bytes stored row by row and addressed as (x, y), with x the column and y the
 * row. It prints as a text picture of 0 and 1 cells.
 */
package app.sdk;

import java.util.Arrays;

public final class ByteMatrix {

  private final byte[][] matrix;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    // Rows come first, as matrix[y][x], so width is the length of each row.
    matrix = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return matrix[y][x];
  }

  /**
   * Returns the backing array itself, so writes through it change this matrix.
   */
  public byte[][] getMatrix() {
    return matrix;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, int value) {
    // The narrowing cast keeps only the low 8 bits: 300 stores 44, and 255 reads back as -1.
    matrix[y][x] = (byte) value;
  }

  public void setBit(int x, int y, boolean value) {
    matrix[y][x] = (byte) (value ? 1 : 0);
  }

  public void fill(byte value) {
    for (byte[] bytes : matrix) {
      Arrays.fill(bytes, value);
    }
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] bytesY = matrix[y];
      for (int x = 0; x < width; x++) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            // Any cell other than 0 or 1 prints as two spaces, so every cell takes two characters.
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
