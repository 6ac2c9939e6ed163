package app.sdk;

import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * The help centre: the chat page given to HelpActivity ("CHAT_URL"), or else the "chat_bot" link
 * of the app config.
 */
public class HelpFragment extends ContentFragment {

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(arguments(null, null, true, ScreenEvent.NOT_TRACKED));
        return fragment;
    }

    @Override
    protected String getUrl() {
        String chatUrl = requireActivity().getIntent().getStringExtra("CHAT_URL");
        if (chatUrl != null) {
            return chatUrl;
        }
        return ConfigManager.getInstance().getConfig().getSettings().getLinkUrlByKey(ConfigMeta.KEY_CHAT_BOT);
    }
}
