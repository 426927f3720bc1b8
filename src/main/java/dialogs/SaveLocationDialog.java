/*
 * Dialog that names the observer's current place and appends it to the saved-place list. The place
 * is read once when the dialog is built. The coordinates show in the message with 4 decimals, and
 * any existing name fills the text box. Confirming makes the name safe for the record format,
 * writes one line, and then updates the view model so the place carries its new name. A Snackbar
 * reports success or an I/O error.
 */
package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.moon.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Saves the main screen's place under a name by appending "name;lat;lon" to the private file
 * SunLocatorPositionList, which PositionListActivity reads.
 */
public class SaveLocationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SunLocatorViewModel viewModel = new ViewModelProvider(requireActivity()).get(SunLocatorViewModel.class);
        // The state is captured here, so the saved coordinates are the ones shown even if the
        // place changes while the dialog is open.
        ObserverState state = viewModel.getObserverState().getValue();

        final EditText input = new EditText(getActivity());
        if (!state.getLocationName().isEmpty()) {
            input.setText(state.getLocationName());
        }
        input.setHint(R.string.LocationSavingNewPosition);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.LocationSavingSaveLocatoin)
                .setMessage(getString(R.string.TagLatitude) + ": " + String.format("%.4f", state.getLatitude()) + "\n"
                        + getString(R.string.TagLongitude) + ": " + String.format("%.4f", state.getLongitude()))
                .setView(input)
                .setPositiveButton(getString(R.string.TagYes), (dialog, which) -> save(viewModel, state, input.getText().toString()))
                .setNegativeButton(getString(R.string.TagCancel), null)
                .create();
    }

    private void save(SunLocatorViewModel viewModel, ObserverState state, String name) {
        String cleanName = name.trim();
        // A blank or all-space name falls back to the hint text, so no record has an empty name.
        if (cleanName.isEmpty()) cleanName = getString(R.string.LocationSavingNewPosition);
        // One record per line with exactly three ';'-separated fields.
        cleanName = cleanName.replace(";", "");
        // Newlines become spaces so a name cannot split its record across lines.
        cleanName = cleanName.replace("\n", " ");
        // US format with at most 4 fraction digits and no trailing zeros: 52.52004 becomes
        // "52.52", and the line is "Berlin;52.52;13.405".
        NumberFormat nf = DecimalFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(4);
        String text = cleanName + ";" + nf.format(state.getLatitude()) + ";" + nf.format(state.getLongitude()) + "\n";
        View root = requireActivity().findViewById(android.R.id.content);
        try {
            // MODE_APPEND adds to the end of the existing list instead of replacing it.
            FileOutputStream fos = requireActivity().openFileOutput("SunLocatorPositionList", Activity.MODE_APPEND);
            fos.write(text.getBytes());
            fos.close();
            // The view model is renamed only after the write succeeded; on IOException the state
            // keeps its old name.
            viewModel.setNamedLocation(state.getLatitude(), state.getLongitude(), cleanName);
            Snackbar.make(root, getString(R.string.LocationSavingLocationSaved), Snackbar.LENGTH_LONG).show();
        } catch (IOException e) {
            Snackbar.make(root, getString(R.string.LocationSavingErrorSaving), Snackbar.LENGTH_LONG).show();
        }
    }
}
