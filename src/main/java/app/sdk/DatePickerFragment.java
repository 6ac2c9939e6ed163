package app.sdk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.joda.time.DateTime;

/**
 * Date picker dialog opened at the given date (today when none). The date picked is handed to the
 * host activity, which must be a {@link Listener}, as a DateTime at the start of that day.
 */
public class DatePickerFragment extends DialogFragment {
    private static final String ARG_DATE = "ARG_DATE";

    public interface Listener {
        void onDateSelected(DateTime date);
    }

    public static DatePickerFragment newInstance(DateTime date) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DateTime date = (DateTime) requireArguments().getSerializable(ARG_DATE);
        if (date == null) {
            date = DateTime.now();
        }
        // DatePickerDialog counts months from 0, Joda from 1.
        return new DatePickerDialog(requireContext(), (view, year, month, day) ->
                ((Listener) requireActivity()).onDateSelected(new DateTime(year, month + 1, day, 0, 0)),
                date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
    }
}
