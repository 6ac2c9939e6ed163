/*
 * Lets the user choose a sort column for a card list from four radio buttons and shows an
 * ascending or descending arrow on the chosen one. Checking a different button moves the selection
 * and the arrow to it, while tapping the button that is already checked flips the direction. Both
 * kinds of tap reach this view through the same click and checked-change listeners, so a shared
 * flag tells onClick to skip the click that follows a selection change. State starts as percent
 * off, descending.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.dorronor.andraise.R;

public class CardListHeaderView extends FrameLayout implements
        CompoundButton.OnCheckedChangeListener,
        View.OnClickListener
{
    private RadioButton typeButton, valueButton, percentOffButton, priceButton;
    private SortOptions.SortColumn sortColumn;
    private boolean ascending;
    /**
     * The button that currently carries the arrow; it must match sortColumn so icon updates land
     * on the right view.
     */
    private RadioButton checkedButton;
    /**
     * Set by onCheckedChanged because a tap on a new button fires the checked change before the
     * click; without it the first tap on a new column would also flip the direction.
     */
    private boolean ignoreNextClick = false;

    public interface SortOptions
    {
        enum SortColumn { TYPE, VALUE, PERCENT_OFF, PRICE };
    }

    public CardListHeaderView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initViews( context );
    }

    public CardListHeaderView( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        initViews( context );
    }

    public void setOnCardListSortChangedListener( SortOptions listener )
    {
    }

    public SortOptions.SortColumn getCurrentSortColumn()
    {
        return sortColumn;
    }

    private void onSortChanged()
    {
    }

    private void initViews( Context context )
    {
        LayoutInflater inflater = LayoutInflater.from( context );
        // Inflated without attaching and then added explicitly, so the header becomes the single
        // child of this frame.
        View headerList = inflater.inflate( R.layout.view_card_list_header, this, false );
        addView( headerList );
        typeButton = ( RadioButton )headerList.findViewById( R.id.btn_card_type );
        valueButton = ( RadioButton )headerList.findViewById( R.id.btn_card_value );
        percentOffButton = ( RadioButton )headerList.findViewById( R.id.btn_card_percent_off );
        priceButton = ( RadioButton )headerList.findViewById( R.id.btn_card_price );

        // Runs before the listeners are attached, so checking the default button here does not go
        // through onCheckedChanged.
        resetSortDefaults();

        setupRadioButtonListeners( typeButton );
        setupRadioButtonListeners( valueButton );
        setupRadioButtonListeners( percentOffButton );
        setupRadioButtonListeners( priceButton );
    }

    private void resetSortDefaults()
    {
        sortColumn = SortOptions.SortColumn.PERCENT_OFF;
        checkedButton = percentOffButton;
        ascending = false;
        checkedButton.setChecked( true );
        refreshSortIcon();
    }

    private void setupRadioButtonListeners( RadioButton button )
    {
        button.setOnClickListener( this );
        button.setOnCheckedChangeListener( this );
    }

    @Override
    public void onClick( View v )
    {
        if( ignoreNextClick )
        {
            ignoreNextClick = false;
            return;
        }

        // Reached when the tapped button was already checked, since a checked radio button does
        // not toggle; for example descending becomes ascending and the arrow switches to
        // ic_order_asc.
        ascending = !ascending;

        refreshSortIcon();

        onSortChanged();
    }

    private void refreshSortIcon()
    {
        updateSortIcon( false );
    }

    private void updateSortIcon( boolean removeIcon )
    {
        // A resource id of 0 clears the drawable, which is how the old button loses its arrow.
        int resId = 0;

        if( !removeIcon )
            resId = ascending ? R.drawable.ic_order_asc : R.drawable.ic_order_desc;

        // Only the end-side drawable is set; the other three sides are cleared.
        checkedButton.setCompoundDrawablesWithIntrinsicBounds( 0, 0, resId, 0 );
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean checked )
    {
        if( !checked )
            return;

        ignoreNextClick = true;
        // Unchecks and clears the arrow on the old button before checkedButton moves to the new
        // one.
        checkedButton.setChecked( false );
        updateSortIcon( true );

        // An id outside the four cases leaves the previous column in place.
        switch( compoundButton.getId() )
        {
            case R.id.btn_card_type:
                sortColumn = SortOptions.SortColumn.TYPE;
                break;

            case R.id.btn_card_value:
                sortColumn = SortOptions.SortColumn.VALUE;
                break;

            case R.id.btn_card_percent_off:
                sortColumn = SortOptions.SortColumn.PERCENT_OFF;
                break;

            case R.id.btn_card_price:
                sortColumn = SortOptions.SortColumn.PRICE;
                break;
        }

        // The direction is kept from the previous column, so the arrow on the new button shows the
        // same order.
        checkedButton = ( RadioButton )compoundButton;

        refreshSortIcon();

        onSortChanged();
    }
}
