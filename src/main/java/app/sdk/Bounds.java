/*
 * Rectangle edges in int coordinates plus a zoom factor; width and height are derived by
 * subtraction.
 */
package app.sdk;

public class Bounds {
    public int top;
    public int left;
    public int bottom;
    public int right;

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public float zoom;
}
