/*
 * NestedScrollingParent2 plus one callback taking a view, five ints and an int array.
 */
package app.sdk;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface ViewLayoutCallback extends NestedScrollingParent2 {
    void onLayoutView(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
