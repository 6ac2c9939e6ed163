/*
 * Shows the signed-in user's cash balance, with a spinner while it loads, and can open the cash
 * history screen when tapped. The amount comes from the cart repository: a direct sum when the
 * view is built, then a stream of totals observed on the main thread that keeps the text current.
 * The last amount lives in a static field shared by all instances, with a sentinel meaning nothing
 * is known yet. The subscription is opened when the view is built or becomes visible and disposed
 * when it is hidden or detached, while refresh asks the repository to reload so the stream can
 * emit again.
 */
package com.dorronor.andraise.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.instant.CashHistoryActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;

import app.sdk.CartRepository;
import io.reactivex.disposables.Disposable;
import app.sdk.SessionStore;
import app.sdk.StyleableAttrs;
import app.sdk.Logger;
import app.sdk.StringUtils;
import app.sdk.AppSchedulers;
import app.sdk.Analytics;
import io.reactivex.observers.DisposableObserver;

public class CashBalanceView extends FrameLayout
{
    /**
     * Sentinel for "no balance yet": while cashBalance holds it, the loading text is shown instead
     * of an amount.
     */
    protected static final double BALANCE_NOT_DISPLAYED = Integer.MIN_VALUE;
    protected static double cashBalance = BALANCE_NOT_DISPLAYED;

    private ProgressBar loadingIndicator;
    private String loadingText;
    private TextView balanceText;
    private int styleRes;
    private View rootView;
    private Disposable balanceSubscription;

    /**
     * Goes through init, which passes no attributes, so this constructor always uses the default
     * button style.
     */
    public CashBalanceView( Context context )
    {
        super( context );
        init( context );
    }

    public CashBalanceView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initView( context, attrs );
    }

    public CashBalanceView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        initView( context, attrs );
    }

    private void init( Context context )
    {
        initView( context, null );
    }

    public static CashBalanceView attachToMenu( Context context, Menu menu, String screenName )
    {
        return attachToMenuItem( context, menu, true, screenName );
    }

    /**
     * Returns the action view of the action_raise_cash item, or null when it has none; with
     * enableAction false the view only shows the balance and gets no listener here.
     */
    public static CashBalanceView attachToMenuItem( Context context, Menu menu, boolean enableAction, String screenName )
    {
        MenuItem raiseItem = menu.findItem( R.id.action_raise_cash );
        CashBalanceView balanceView = ( CashBalanceView )raiseItem.getActionView();

        if( enableAction && balanceView != null )
            balanceView.setOnClickListener( createClickListener( context, screenName ) );

        return balanceView;
    }

    private static View.OnClickListener createClickListener( Context context, String screenName )
    {
        return view -> openCashHistory( screenName, context, view );
    }

    private static void openCashHistory( String screenName, Context context, View view )
    {
        Bundle paramsScreen = new Bundle();
        // Falls back to the context's simple class name, such as the hosting activity's, so the
        // event always carries a screen_name.
        paramsScreen.putString( "screen_name", screenName != null ? screenName : context.getClass().getSimpleName() );

        GTMEvent screenEvent = new GTMEvent( "click_cash_activity_rp", paramsScreen );
        Analytics.getInstance().trackEvent( screenEvent );

        context.startActivity( new Intent( context, CashHistoryActivity.class ) );
    }

    private void initView( Context context, AttributeSet attrs )
    {
        styleRes = R.style.CashBalanceButton;

        if( attrs != null )
        {
            TypedArray a = getContext().obtainStyledAttributes( attrs, StyleableAttrs.CashBalanceView );
            // Index 0 of the styleable array is the show-text flag; true switches to the simple
            // style.
            boolean showText = a.getBoolean( 0, false );
            if( showText )
                styleRes = R.style.CashBalanceButton_Simple;
            a.recycle();
        }

        // The theme wrapper makes the inflated layout take its attributes from the chosen style.
        ContextThemeWrapper wrapper = new ContextThemeWrapper( context, styleRes );

        SessionStore sessionStore = SessionStore.INSTANCE;
        loadingText = context.getString( sessionStore.isLoggedIn() ? R.string.loading_state_cash_balance_logged_in_user : R.string.loading_state_cash_balance );

        rootView = LayoutInflater.from( wrapper ).inflate( R.layout.view_cash_balance, null );
        balanceText = ( TextView )rootView.findViewById( R.id.txt_balance );
        loadingIndicator = ( ProgressBar )rootView.findViewById( R.id.balance_loading_dialog );

        // The static balance is overwritten from the repository on every construction; if the sum
        // comes back as the sentinel, a refresh is started so the stream will deliver a value.
        cashBalance = CartRepository.getInstance().sumCredits( true );

        if( cashBalance == BALANCE_NOT_DISPLAYED )
            refresh();

        subscribeBalance();

        updateBalanceText();

        // Signed-out users get GONE, so the view takes no space in the toolbar.
        rootView.setVisibility( sessionStore.isLoggedIn() ? VISIBLE : GONE );

        addView( rootView );
    }

    private void setLoadingVisible( boolean isVisible )
    {
        loadingIndicator.setVisibility( isVisible ? VISIBLE : INVISIBLE );
    }

    private void subscribeBalance()
    {
        if( balanceSubscription == null )
        {
            // The null check keeps one subscription at a time; disposeSubscription resets the
            // field to null so a later visibility change can subscribe again.
            balanceSubscription = CartRepository.getInstance().getCreditsTotal().observeOn( AppSchedulers.mainThread() ).subscribeWith( new DisposableObserver<Double>()
            {
                @Override
                public void onNext( Double result )
                {
                    // The spinner is hidden on every emission, even one that leaves the text
                    // unchanged.
                    setLoadingVisible( false );

                    // Used when the shown text does not parse, such as the loading text or the
                    // empty text set by refresh; it differs from any real total, for example 0.0,
                    // so the new value still gets written.
                    Double oldBalance = Double.MIN_NORMAL;
                    try
                    {
                        oldBalance = Double.parseDouble( StringUtils.stripFormatting( balanceText.getText().toString() ) );
                    }
                    catch( Exception e )
                    {
                        // do nothing oldBalance already set
                    }

                    // An emission equal to the amount already on screen returns here and skips
                    // rewriting the text.
                    if( Double.compare( result, oldBalance ) == 0 )
                        return;

                    cashBalance = result;
                    updateBalanceText();
                }

                @Override
                public void onError( Throwable t )
                {
                    Logger.logError( new CloudException( t ), t.getMessage() );
                    // On error the balance is shown as zero rather than left on the loading text.
                    cashBalance = 0;
                    updateBalanceText();
                    setLoadingVisible( false );
                }

                @Override
                public void onComplete()
                {

                }

            } );
        }
    }

    private void updateBalanceText()
    {
        // The same string feeds the spoken description, so screen readers hear the amount or the
        // loading text.
        String balance = cashBalance == BALANCE_NOT_DISPLAYED ? loadingText : StringUtils.formatCurrency( cashBalance );
        balanceText.setText( balance );
        String fullBalance = getContext().getString( R.string.raise_cash_widget_voice, balance );
        balanceText.setContentDescription( fullBalance );
    }

    public void refresh()
    {
        if( SessionStore.INSTANCE.isLoggedIn() && balanceText != null )
        {
            setLoadingVisible( true );
            // Clearing the text makes the next emission fail to parse against the old value, so it
            // is always redrawn.
            balanceText.setText( "" );
            CartRepository.getInstance().refreshPaymentMethods();
        }
    }

    private void disposeSubscription()
    {
        if( balanceSubscription != null && !balanceSubscription.isDisposed() )
        {
            balanceSubscription.dispose();
            balanceSubscription = null;
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        disposeSubscription();
    }

    @Override
    protected void onVisibilityChanged( View changedView, int visibility )
    {
        super.onVisibilityChanged( changedView, visibility );

        // Also fires when an ancestor's visibility changes, so hiding the toolbar stops the
        // stream.
        if( visibility == VISIBLE )
            subscribeBalance();
        else
            disposeSubscription();
    }

    @Override
    public void setOnClickListener( View.OnClickListener l )
    {
        // Clicks are routed to the inflated root that fills this frame, so listeners set by
        // attachToMenuItem receive taps on the visible content.
        rootView.setOnClickListener( l );
    }
}
