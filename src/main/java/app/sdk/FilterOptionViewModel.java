/*
 * Exposes a FilterOption to a data-bound view and styles the second line of the title for the USPS
 * shipping option. setContext and setFilterOption must be called before the getters run.
 */
package app.sdk;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import androidx.databinding.BaseObservable;

import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.filters.model.DeliveryMethod;
import com.dorronor.andraise.merchantpage.filters.model.FilterOption;

public class FilterOptionViewModel extends BaseObservable {
    private FilterOption filterOption;

    public SpannableString getStyledTitle() {
        SpannableString sb = new SpannableString(filterOption.getTitle());
        // split second line, apply secondary style
        if (filterOption.getFilterObject() instanceof DeliveryMethod && filterOption.getFilterObject() == DeliveryMethod.SHIPS_USPS) {
            // The span runs from the newline to the title's end, so a title "A\nB" of length 3 is
            // styled from index 1 to 3; a title with no newline gives -1 here.
            int start = filterOption.getTitle().indexOf("\n");
            sb.setSpan(new TextAppearanceSpan(context, R.style.App_TextAppearance_Small), start, filterOption.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    public void setFilterOption(FilterOption filterOption) {
        this.filterOption = filterOption;
        // notifyChange refreshes every bound property, so both the styled title and the selection
        // are read again.
        notifyChange();
    }

    public boolean isSelected() {
        return filterOption.isSelected();
    }

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
