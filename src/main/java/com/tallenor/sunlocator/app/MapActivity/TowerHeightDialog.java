/*
 * Builds its form in code: a number field and a metres/feet choice, with metres preselected. Every
 * way of leaving reaches report, which forwards to the host activity only if it implements
 * Listener. The positive button sends the parsed height and the unit; the negative button and
 * cancel send 0 and metric.
 */
package com.tallenor.sunlocator.app.MapActivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.tallenor.sunlocator.moon.R;

/**
 * Asks for the height of the object whose shadow the map shows, in metres or feet. The host
 * activity hears the height, or 0 when the input is empty, not positive or the dialog is cancelled.
 */
public class TowerHeightDialog extends DialogFragment {

    public interface Listener {
        void onTowerHeightSet(int height, boolean imperial);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(requireContext());
        // The number class has no signed or decimal flag, so the keyboard offers digits only.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.MapsSundialHeight);
        layout.addView(input);
        RadioGroup units = new RadioGroup(requireContext());
        units.setOrientation(RadioGroup.HORIZONTAL);
        RadioButton metres = new RadioButton(requireContext());
        metres.setText("m");
        // The fixed ids let units.check(1) select metres; only feet.isChecked() is read later.
        metres.setId(1);
        final RadioButton feet = new RadioButton(requireContext());
        feet.setText("ft");
        feet.setId(2);
        units.addView(metres);
        units.addView(feet);
        units.check(1);
        layout.addView(units);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.MapsSundialHeight)
                .setView(layout)
                .setPositiveButton(R.string.ok, (dialog, which) -> report(parse(input.getText().toString()), feet.isChecked()))
                .setNegativeButton(R.string.TagCancel, (dialog, which) -> report(0, false))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(0, false);
    }

    private static int parse(String text) {
        try {
            // Empty text and overflowing numbers throw and give 0, "0005" gives 5, and a negative
            // value is clamped to 0.
            return Math.max(0, Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void report(int height, boolean imperial) {
        // A host without Listener gets no callback at all.
        if (getActivity() instanceof Listener)
            ((Listener) getActivity()).onTowerHeightSet(height, imperial);
    }
}
