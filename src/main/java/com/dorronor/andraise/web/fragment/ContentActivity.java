/*
 * Hosts a single content fragment in its own activity, with the title, content key, authentication
 * flag and screen event passed as intent extras. Callers either launch it at once through start,
 * which always sets the authentication flag and forwards a screen event, or build an intent
 * through createIntent, which leaves the flag to them and marks the screen as not tracked.
 * onCreate reads the extras back, shows the title with an up button in the action bar, and adds
 * the fragment only on first creation.
 */
package com.dorronor.andraise.web.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import app.sdk.ContentFragment;

public class ContentActivity extends BaseActivity
{

    /**
     * These keys are shared by both builders and onCreate; the title key is also read by its
     * literal string in onCreate, so its value must not change.
     */
    private static final String EXTRA_CONTENT_KEY = "EXTRA_CONTENT_KEY";
    private static final String EXTRA_CONTENT_TITLE = "EXTRA_CONTENT_TITLE";
    private static final String EXTRA_SEND_AUTH = "EXTRA_SEND_AUTH";
    private static final String EXTRA_SCREEN_EVENT = "EXTRA_SCREEN_EVENT";

    public static void start( Context context, String title, String key, ScreenEvent event )
    {
        Intent contentActivity = new Intent( context, ContentActivity.class );
        contentActivity.putExtra( EXTRA_CONTENT_TITLE, title );
        contentActivity.putExtra( EXTRA_CONTENT_KEY, key );
        contentActivity.putExtra( EXTRA_SEND_AUTH, true );
        contentActivity.putExtra( EXTRA_SCREEN_EVENT, event );
        context.startActivity( contentActivity );
        // Runs after startActivity so the custom enter animation applies to the activity just
        // launched.
        Transitions.overrideEnterTransition( context, ContentActivity.class );
    }

    public static Intent createIntent( Context context, String title, String key, boolean sendAuth )
    {
        Intent bannerActivity = new Intent( context, ContentActivity.class );
        bannerActivity.putExtra( EXTRA_CONTENT_TITLE, title );
        bannerActivity.putExtra( EXTRA_CONTENT_KEY, key );
        bannerActivity.putExtra( EXTRA_SEND_AUTH, sendAuth );
        bannerActivity.putExtra( EXTRA_SCREEN_EVENT, ScreenEvent.NOT_TRACKED );
        return bannerActivity;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_fragment_container );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        String mTitle = getIntent().getStringExtra( "EXTRA_CONTENT_TITLE" );
        ScreenEvent event = ( ScreenEvent )getIntent().getSerializableExtra( ContentActivity.EXTRA_SCREEN_EVENT );
        getSupportActionBar().setTitle( mTitle );
        // A non-null saved state means the fragment manager is already restoring the earlier
        // fragment; replacing it again would create a second instance and drop its state.
        if( savedInstanceState == null )
        {
            // If the authentication extra is absent, the default of true matches what start always
            // sends.
            replaceFragment( R.id.container_fragment,
                    ContentFragment.newInstance( getIntent().getStringExtra( EXTRA_CONTENT_KEY ), mTitle, getIntent().getBooleanExtra( EXTRA_SEND_AUTH, true ), event ) );
        }
    }
}
