/*
 * Reserves height pixels beneath every row through getItemOffsets, then in onDraw paints a
 * rectangle of that height into the gap below each child currently laid out, spanning the list's
 * padded width minus the two margins.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Solid divider of the given colour and height under each row, inset by the left and right margins.
 */
public class ItemDecorationDivider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;
    private final float marginLeft;
    private final float marginRight;

    public ItemDecorationDivider(int color, int height, float marginLeft, float marginRight) {
        paint.setColor(color);
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so the gap sits below each row, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With width 1080, padding 16 on both sides and margins 24 and 24, left is 40 and right is
        // 1080 − 16 − 24 = 1040.
        float left = parent.getPaddingLeft() + marginLeft;
        float right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        // Only children currently laid out are visited; rows scrolled away have no divider drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider starts at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            float top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
