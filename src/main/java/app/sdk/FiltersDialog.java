/*
 * Builds its UI in code from the serialized FiltersData argument. The UI is a vertical list with a
 * title for each filter and a radio group or checkboxes for its options, followed by an apply
 * button, all inside a scroll view. Each widget's change listener writes straight into its
 * FilterOption, so the FiltersData object also holds the edit state. Apply asks it for the
 * resulting FiltersState, passes that to the controller if one was set, and dismisses.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.filters.model.Filter;
import com.dorronor.andraise.merchantpage.filters.model.FilterOption;
import com.dorronor.andraise.merchantpage.filters.model.FiltersData;

/**
 * The brand page's filters: sort, card type and delivery (one choice each) and card values (any
 * number). Apply hands the chosen state to the listings (BrandListingsViewModel.applyFilters).
 */
public class FiltersDialog extends BottomSheetDialogFragment {

    private static final String ARG_FILTERS_DATA = "ARG_FILTERS_DATA";

    private FiltersData filtersData;
    /**
     * Set by the host through the setter and not kept in the arguments. After the fragment is
     * recreated it stays null, and apply then only dismisses.
     */
    private ListingsCallbacks brandController;

    public static FiltersDialog newInstance(FiltersData filtersData) {
        FiltersDialog dialog = new FiltersDialog();
        Bundle args = new Bundle();
        // Passing the data through the arguments lets the dialog rebuild its view after the
        // fragment is recreated.
        args.putSerializable(ARG_FILTERS_DATA, filtersData);
        dialog.setArguments(args);
        return dialog;
    }

    public void setBrandController(ListingsCallbacks brandController) {
        this.brandController = brandController;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here so that filtersData is set before any widget is built from it or the apply
        // listener uses it.
        filtersData = (FiltersData) requireArguments().getSerializable(ARG_FILTERS_DATA);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels for the device's density and applies it on all four sides.
        int padding = UiHelper.dpToPx(requireContext(), 16);
        content.setPadding(padding, padding, padding, padding);
        for (Filter filter : filtersData.getFilters()) {
            TextView title = new TextView(requireContext());
            title.setText(filter.getTitle());
            content.addView(title);
            // isMultipleSelection picks the widget: checkboxes allow several options, a radio
            // group allows one.
            content.addView(filter.isMultipleSelection() ? multipleChoice(filter) : singleChoice(filter));
        }
        Button apply = new Button(requireContext());
        apply.setText(R.string.ump_apply_filters);
        apply.setOnClickListener(v -> {
            if (brandController != null) {
                // getFiltersState turns the current selected flags of the options into the state
                // the listings apply.
                brandController.applyFilters(filtersData.getFiltersState());
            }
            // Dismisses even when no controller is set, so the button always closes the sheet.
            dismiss();
        });
        content.addView(apply);
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(content);
        return scrollView;
    }

    private View singleChoice(Filter filter) {
        RadioGroup group = new RadioGroup(requireContext());
        for (FilterOption option : filter.getFilterOptions()) {
            RadioButton button = new RadioButton(requireContext());
            button.setText(option.getTitle());
            // The button joins the group before it is checked, so the group's single-selection
            // rule also covers the initial check. If the data marks several options, only the last
            // one stays checked.
            group.addView(button);
            button.setChecked(option.isSelected());
            // When the group unchecks one button for another, this listener fires with false, so
            // the old option is deselected and the model keeps a single choice.
            button.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> option.setSelected(checked));
        }
        return group;
    }

    private View multipleChoice(Filter filter) {
        LinearLayout group = new LinearLayout(requireContext());
        group.setOrientation(LinearLayout.VERTICAL);
        for (FilterOption option : filter.getFilterOptions()) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(option.getTitle());
            // The checked state is set before the listener is attached, so the initial state does
            // not write back into the option.
            box.setChecked(option.isSelected());
            box.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> option.setSelected(checked));
            group.addView(box);
        }
        return group;
    }
}
