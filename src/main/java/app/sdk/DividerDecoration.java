/*
 * Draws a drawable as a horizontal divider below chosen RecyclerView rows. getItemOffsets reserves
 * the drawable's intrinsic height under each qualifying row, and onDraw paints the drawable in
 * that gap. Both use hasDivider, so the reserved space and the drawing always agree.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drawable as a divider under each row up to lastItemPosition (included), e.g. 2 puts
 * dividers under the first three rows only.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int lastItemPosition;

    public DividerDecoration(Context context, int drawableResId, int lastItemPosition) {
        this.divider = ContextCompat.getDrawable(context, drawableResId);
        this.lastItemPosition = lastItemPosition;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // The check uses the adapter position, not the child index, so rows scrolled into view are
        // judged by their place in the data. A child with NO_POSITION gets neither space nor a
        // divider.
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position <= lastItemPosition;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The divider spans the parent's width inside its horizontal padding and runs from
                // the child's bottom down by the intrinsic height. For example, a child ending at
                // y=200 with a 2px drawable fills 200 to 202.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}
