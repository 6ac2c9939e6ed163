/*
 * Spaces and separates the rows of a RecyclerView grid. getItemOffsets asks isFullRow of each
 * child and reserves either a strip under a full-width row or half a gutter on every side of a
 * tile. onDraw fills only the strips under full-width rows with the grey paint, so tiles get
 * spacing but no line.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

/**
 * A 1dp divider under every row of a grid of spanCount columns; tiles that share a row (span
 * smaller than spanCount) get no divider, only an 8dp gutter between them.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int dividerHeight;
    private final int gutter;
    private final Paint paint = new Paint();

    public ItemDividerDecoration(Context context, int spanCount) {
        this.spanCount = spanCount;
        this.dividerHeight = UiHelper.dpToPx(context, 1);
        this.gutter = UiHelper.dpToPx(context, 8);
        paint.setColor(ContextCompat.getColor(context, R.color.ump_stub_grey));
    }

    private boolean isFullRow(View view) {
        // Children of a layout manager other than GridLayoutManager count as full rows; with
        // spanCount 2, a span size of 2 is a full row and a span size of 1 is a tile.
        return !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
                || ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize() >= spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isFullRow(view)) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            // Half a gutter on each side adds up to one gutter between neighbouring tiles; integer
            // division drops an odd pixel, so a 21px gutter gives 10px per side.
            outRect.set(gutter / 2, gutter / 2, gutter / 2, gutter / 2);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFullRow(child)) {
                // The rectangle covers exactly the strip that getItemOffsets reserved below the
                // child, so the divider does not overlap the row.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            }
        }
    }

}
