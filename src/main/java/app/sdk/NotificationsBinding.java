/*
 * Data-binding base for the notifications list screen. The constructor stores the root and the
 * four child views it is given in public final fields. The view model field stays unset until a
 * subclass's setViewModel runs.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_notifications_list: permission banner, fix button, empty view and
 * list. Subclasses must implement setViewModel.
 */
public abstract class NotificationsBinding extends ViewDataBinding {

    public final TextView permissionErrorText;
    public final Button fixErrorButton;
    public final TextView emptyView;
    public final RecyclerView notificationsList;
    /**
     * The constructor never assigns this, so it is null until a subclass stores a view model
     * through setViewModel.
     */
    protected MessageInboxViewModel viewModel;

    protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView permissionErrorText, Button fixErrorButton, TextView emptyView, RecyclerView notificationsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionErrorText = permissionErrorText;
        this.fixErrorButton = fixErrorButton;
        this.emptyView = emptyView;
        this.notificationsList = notificationsList;
    }

    public abstract void setViewModel(MessageInboxViewModel viewModel);

}
