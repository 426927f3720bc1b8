/*
 * Date dialog that edits the day of the observer state held in the activity's SunLocatorViewModel.
 * It opens on the current calendar's day. On confirm it copies that calendar, changes year, month
 * and day, and passes the copy to setDate.
 */
package dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallenor.sunlocator.app.SunLocatorViewModel;

import java.util.GregorianCalendar;

/**
 * Chooses the main screen's day; the hour and minute stay as they are.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private SunLocatorViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(SunLocatorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GregorianCalendar c = viewModel().getObserverState().getValue().getCalendar();
        // Calendar and DatePickerDialog both count months from 0, so MONTH passes straight
        // through.
        return new DatePickerDialog(requireActivity(), this, c.get(GregorianCalendar.YEAR),
                c.get(GregorianCalendar.MONTH), c.get(GregorianCalendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Works on a clone so the shared observer calendar is not changed before setDate.
        GregorianCalendar date = (GregorianCalendar) viewModel().getObserverState().getValue().getCalendar().clone();
        // Only year, month and day change; hour, minute, second and time zone come from the clone.
        date.set(year, month, day);
        viewModel().setDate(date);
    }
}
