/*
 * Wraps the inflated help-desk form. mapBindings fills a 7-slot array: slot 0 is the root, and
 * slots 1–6 are the views whose ids are registered in sViewsWithIds. The private constructor casts
 * each slot into a public final field. The constructor never calls invalidateAll and every binding
 * method is empty, so the object never schedules or runs a rebind, and callers work on the views
 * directly.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Views of activity_helpdesk_send_message: the guest's name and email, the subject choice, the
 * message, and the progress bar shown in place of the content. It binds no values.
 */
public class ActivityHelpdeskSendMessageBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns. The numbers must match the
     * indexes cast in the private constructor, or a cast there fails at runtime.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.name_input, 2);
        sViewsWithIds.put(R.id.email_input, 3);
        sViewsWithIds.put(R.id.subject_spinner, 4);
        sViewsWithIds.put(R.id.message_input, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public final LinearLayout contentLayout;
    public final EditText nameInput;
    public final EditText emailInput;
    public final Spinner subjectSpinner;
    public final EditText messageInput;
    public final ProgressBar progressBar;

    public ActivityHelpdeskSendMessageBinding(DataBindingComponent component, View view) {
        // 7 is the slot count: the root plus the six mapped ids, one more than the highest slot
        // number.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ActivityHelpdeskSendMessageBinding(DataBindingComponent component, View view, Object[] objects) {
        // The binding watches no observable fields, so onFieldChange has nothing to react to.
        super(component, view, 0);
        contentLayout = (LinearLayout) objects[1];
        nameInput = (EditText) objects[2];
        emailInput = (EditText) objects[3];
        subjectSpinner = (Spinner) objects[4];
        messageInput = (EditText) objects[5];
        progressBar = (ProgressBar) objects[6];
        ((View) objects[0]).setTag(null);
        setRootTag(view);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no bindings to run, so executePendingBindings always finds nothing pending.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
