/*
 * Takes drag and swipe direction flags and passes each finished swipe to an OnSwipeListener.
 */
package app.sdk;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-only ItemTouchHelper callback: a swiped row is reported with its adapter position.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private final OnSwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, OnSwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false rejects every move, so drag flags passed in never reorder rows.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read when the swipe ends; getAdapterPosition gives NO_POSITION while an
        // adapter change awaits layout.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    public interface OnSwipeListener {

        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
