/*
 * Shows the help chat page, choosing the URL from the hosting activity's CHAT_URL intent extra
 * when present and the config's chat-bot link otherwise, and adds a menu whose send-message item
 * opens HelpDeskSendMessageActivity.
 */
package app.sdk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.help.HelpDeskSendMessageActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * The help centre: the chat page given to HelpActivity ("CHAT_URL"), or else the "chat_bot" link
 * of the app config; its menu opens the help-desk message (HelpDeskSendMessageActivity).
 */
public class HelpFragment extends ContentFragment {

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(arguments(null, null, true, ScreenEvent.NOT_TRACKED));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the send-message item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_help, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help_send_message) {
            HelpDeskSendMessageActivity.start(requireContext());
            return true;
        }
        // Other items fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getUrl() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        String chatUrl = requireActivity().getIntent().getStringExtra("CHAT_URL");
        if (chatUrl != null) {
            return chatUrl;
        }
        // Reached only when the extra is absent.
        return ConfigManager.getInstance().getConfig().getSettings().getLinkUrlByKey(ConfigMeta.KEY_CHAT_BOT);
    }
}
