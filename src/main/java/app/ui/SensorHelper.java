/*
 * Shows a modal dialog built from the fragment_sensor_missing layout, with a title and an OK
 * button that closes it; dismiss closes the current dialog from outside and clears the reference.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tallenor.sunlocator.moon.R;

public class SensorHelper {

    /**
     * Holds the most recently built dialog, and is null before show or after dismiss.
     */
    Dialog dialog = null;

    public void show(Context context) {
        // Each call builds a new dialog and overwrites the field without closing any earlier one.
        buildDialog(context);
    }

    public void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void buildDialog(Context context) {
        dialog = new Dialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.fragment_sensor_missing, null);

        dialog.setTitle(R.string.title_missing_sensor);
        dialog.setContentView(v);
        Button ok = v.findViewById(R.id.ok_button);
        // Clearing the transformation method shows the button text exactly as written, not
        // case-transformed by the theme.
        ok.setTransformationMethod(null);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
