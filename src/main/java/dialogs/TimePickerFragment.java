/*
 * Time dialog that edits the hour and minute of the observer state held in the activity's
 * SunLocatorViewModel. It opens on the current calendar's time. On confirm it clones that
 * calendar, sets the two fields, and passes the copy to setDate, leaving the day alone.
 */
package dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallenor.sunlocator.app.SunLocatorViewModel;

import java.util.GregorianCalendar;

/**
 * Chooses the main screen's hour and minute; the day stays as it is.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private SunLocatorViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(SunLocatorViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GregorianCalendar c = viewModel().getObserverState().getValue().getCalendar();
        // The dialog follows the device's 12/24-hour setting, and HOUR_OF_DAY is always 0 to 23
        // whichever display is used.
        return new TimePickerDialog(requireActivity(), this, c.get(GregorianCalendar.HOUR_OF_DAY),
                c.get(GregorianCalendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // A clone, so the shared calendar is not changed before setDate publishes the new one.
        GregorianCalendar date = (GregorianCalendar) viewModel().getObserverState().getValue().getCalendar().clone();
        // Only hour and minute are set; seconds and the date carry over from the current calendar.
        date.set(GregorianCalendar.HOUR_OF_DAY, hour);
        date.set(GregorianCalendar.MINUTE, minute);
        viewModel().setDate(date);
    }
}
