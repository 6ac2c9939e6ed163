/*
 * Shows every adapter item as a child of a vertical LinearLayout rather than a scrolling list. An
 * inflated delimiter goes between consecutive items, and an optional blank footer view goes at the
 * end. setAdapter registers an inner DataSetObserver, so any data change rebuilds all children
 * through refreshViews and an invalidation detaches the adapter.
 */
package com.dorronor.andraise.widget.viewgroup;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorronor.andraise.R;

import app.sdk.DelimitedAdapter;
import app.sdk.StyleableAttrs;

/**
 * Class that displays homescreen feed list view
 */
public class HomescreenFeedListView extends LinearLayout {
    /**
     * Default constructor
     * @param context the context
     * @param attrs teh attr set
     */
    public HomescreenFeedListView(Context context, AttributeSet attrs) {
        // Delegates with a default style of 0, so both constructors run init and read the
        // delimiter attributes.
        this(context, attrs, 0);
    }

    /**
     * Must be a DelimitedAdapter; setAdapter casts to it, so any other BaseAdapter throws
     * ClassCastException.
     */
    private DelimitedAdapter adapter;
    private LayoutInflater inflater;
    private AdapterDataObserver dataObserver;
    private int delimiterLayoutId;
    /**
     * Inflated once without a parent and never added; it only carries the configured visibility
     * that each new delimiter copies.
     */
    private View delimiterView;

    private void init(Context context) {
        setOrientation(VERTICAL);
        dataObserver = new AdapterDataObserver();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Refreshes the views
     */
    protected void refreshViews() {
        int adapterCount = adapter.getCount();
        // Every child is dropped first, so the lookup below at twice the item index falls past the
        // last child and returns null. Each item is therefore added with fresh layout params and a
        // preceding delimiter.
        removeAllViews();

        for (int i = 0; i < adapterCount; i++) {
            View existingView = getChildAt(toChildIndex(i));
            boolean addView = existingView == null;
            View view = adapter.getView(i, existingView, this);
            if (addView) {
                view.setOnClickListener(itemClickListener);
                LayoutParams lp = new LayoutParams(view.getLayoutParams());
                // Children alternate item, delimiter, item, so n items give 2n - 1 children; 3
                // items produce 5.
                if (i > 0) {
                    addView(getDelimiterView());
                }
                addView(view, lp);
            }
        }
        int childCount = getChildCount();
        // The footer is added only when every item was laid out: for 3 items, (5 + 1) / 2 = 3
        // matches the count. A zero or negative footer height skips it.
        if (((childCount + 1) / 2) == adapterCount && adapterCount > 0 && adapter.getFooterHeight() > 0) {
            Resources r = getResources();
            // With COMPLEX_UNIT_PX the footer height comes back unchanged, as pixels.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    adapter.getFooterHeight(),
                    r.getDisplayMetrics());
            addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, (int) px));
        }
    }

    /**
     * Sets adapter to the list view
     * @param adapter the adapter to be set
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
            removeAllViews();
        }
        // A null argument leaves the view empty with no observer registered.
        this.adapter = (DelimitedAdapter) adapter;
        if (this.adapter == null) {
            return;
        }
        // Children are built before the observer is registered, so the observer only triggers
        // refreshViews for later data changes.
        refreshViews();
        this.adapter.registerDataSetObserver(dataObserver);
    }

    /**
     * Observes the adapter data sets
     */
    private class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // Invalidation unregisters the observer and clears all children through
            // setAdapter(null).
            setAdapter(null);
        }
    }

    public HomescreenFeedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before the attributes are read, since the delimiter is inflated with the
        // inflater it creates.
        init(context);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                StyleableAttrs.HomescreenFeedListView,
                0, 0);
        try {
            // Index 0 picks the delimiter layout, defaulting to view_input_delimiter; index 1 sets
            // its visibility, defaulting to visible.
            delimiterLayoutId = ta.getResourceId(0, R.layout.view_input_delimiter);
            delimiterView = inflater.inflate(delimiterLayoutId, null);
            boolean delimiterVisible = ta.getBoolean(1, true);
            int visibility = delimiterVisible ? VISIBLE : GONE;
            delimiterView.setVisibility(visibility);
        } finally {
            ta.recycle();
        }
    }

    private View getDelimiterView() {
        View delimiter = inflater.inflate(delimiterLayoutId, this, false);
        delimiter.setVisibility(delimiterView.getVisibility());
        return delimiter;
    }

    /**
     * Gets view childs index
     * @param dataIndex index in the adapter
     * @return : item index in the child half of the index space
     */
    protected int toChildIndex(int dataIndex) {
        return dataIndex * 2;
    }

    /**
     * Click listener for the list view
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Sets on item click listener
     * @param clickListener the listener to be set
     */
    public void setOnItemClickListener(ItemClickListener clickListener){

    }

    /**
     * Interface for addressing on item click events
     */
    public interface ItemClickListener {

    }

}
