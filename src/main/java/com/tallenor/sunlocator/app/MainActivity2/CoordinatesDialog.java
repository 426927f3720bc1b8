package com.tallenor.sunlocator.app.MainActivity2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tallenor.sunlocator.moon.R;

import java.util.Locale;

// Definiert ein Interface mit einer Methode, welches auf das viewcontrollerspezifische Interface der Elternviews
// aufgerufen wird, um die gesammelten Koordinaten an das Objekt zu geben, das den Dialog erzeugt hat

public class CoordinatesDialog extends DialogFragment {
    // Interface, welches den Aufruf zum Versernden der Daten in das viewcontrollerspezifische Interface leitet
    public interface CoordinatesListener {
        /**
         * When ok is false, latitude and longitude are always 0. When ok is true, the signs are
         * already applied, and a negative value means that axis's toggle was checked.
         */
        void onCoordinatesEntered(boolean ok, double latitude, double longitude);
    }

    private CoordinatesListener listener;

    // Der Rest des Codes ist nur für UIs und Tastaturevents bestimmt
    private String firstArgument;
    private String secondArgument;

    public CoordinatesDialog() { }

    /**
     * The host must implement CoordinatesListener, or attaching throws a RuntimeException. The
     * listener is kept until onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CoordinatesListener) {
            listener = (CoordinatesListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CoordinatesListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            firstArgument = getArguments().getString(ARG_PARAM1);
            secondArgument = getArguments().getString(ARG_PARAM2);
        }

        // hierdurch wird das Verhalten des Keyboards beim Aufrufen des Dialogs eingestellt
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";

    // Edittext-Elemente für alle Koordinatenformate
    EditText decimalLatitudeField;
    EditText decimalLongitudeField;
    EditText latitudeDegreesField;
    EditText latitudeMinutesField;
    EditText latitudeSecondsField;
    EditText longitudeDegreesField;
    EditText longitudeMinutesField;
    EditText longitudeSecondsField;

    /**
     * Both decimal fields share this watcher, so an edit to either one rewrites all six DMS
     * fields.
     */
    TextWatcher decimalWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            updateDmsFields();
        }
    };

    /**
     * All six DMS fields share this watcher, so any edit there rewrites both decimal fields.
     */
    TextWatcher dmsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            updateDecimalFields();
        }
    };

    // Grenzen für mögliche Koordinaten
    final int maxLatitude = 88;

    // initialisiere dieses Field erst einmal; es speichert, ob die aktuellen Koordinaten gültig sind
    boolean hasValidCoordinates = false;

    // Verhindert, dass die Felder sich rekursiv gegenseitig updaten
    boolean updating = false;

    // Breiten- und Längenkoordinaten zum Speichern bei validen Koordinaten
    double latitude = 0;
    double longitude = 0;

    // Widgets, die im Dialog auftauchen:
    // - Switches für das Vorzeichen
    // - der Button zum Bestätigen der Auswahl ab
    ToggleButton latitudeNegativeToggle;
    ToggleButton longitudeNegativeToggle;
    Button clearButton;
    Button confirmButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insert_coordinates, container, false);

        // Initialisierung der Field-Variablen (Teil II)
        decimalLatitudeField = view.findViewById(R.id.decimal_latitude_field);
        decimalLongitudeField = view.findViewById(R.id.decimal_longitude_field);
        latitudeDegreesField = view.findViewById(R.id.latitude_degrees_field);
        latitudeMinutesField = view.findViewById(R.id.latitude_minutes_field);
        latitudeSecondsField = view.findViewById(R.id.latitude_seconds_field);
        longitudeDegreesField = view.findViewById(R.id.longitude_degrees_field);
        longitudeMinutesField = view.findViewById(R.id.longitude_minutes_field);
        longitudeSecondsField = view.findViewById(R.id.longitude_seconds_field);

        // Listener, welche die Inhalte der Textfelder „beobachten“
        decimalLatitudeField.addTextChangedListener(decimalWatcher);
        decimalLongitudeField.addTextChangedListener(decimalWatcher);

        latitudeDegreesField.addTextChangedListener(dmsWatcher);
        latitudeMinutesField.addTextChangedListener(dmsWatcher);
        latitudeSecondsField.addTextChangedListener(dmsWatcher);
        longitudeDegreesField.addTextChangedListener(dmsWatcher);
        longitudeMinutesField.addTextChangedListener(dmsWatcher);
        longitudeSecondsField.addTextChangedListener(dmsWatcher);

        // Widgets initialisieren
        latitudeNegativeToggle = view.findViewById(R.id.latitude_is_negative);
        longitudeNegativeToggle = view.findViewById(R.id.longitude_is_negative);
        // The sign is held only in the toggles, so flipping one recomputes the decimals from the
        // DMS fields with the new sign.
        latitudeNegativeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDecimalFields();
            }
        });

        longitudeNegativeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDecimalFields();
            }
        });

        confirmButton = view.findViewById(R.id.confirm_button);
        clearButton = view.findViewById(R.id.clear_button);

        // Clearing reports ok=false with 0,0 to the host, then dismisses the dialog.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCoordinates();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sendCoordinates();
            }
        });

        // Default color filter for all coordinate fields
        latitudeDegreesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        latitudeMinutesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        latitudeSecondsField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        longitudeDegreesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        longitudeMinutesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        longitudeSecondsField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        decimalLatitudeField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        decimalLongitudeField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        return view;
    }

    // nach dem Verändern von Koordinaten in den Koordinatenfeldern in Dezimaldarstellung
    // sollen sich die Felder für DMS von selbst mit den entsprechenden Werten befüllen
    public void updateDmsFields()
    {
        // Setting a field's text fires its watcher. This flag makes those nested calls return at
        // once, so the two update methods never recurse into each other. Every exit path must
        // reset it, or all later edits are ignored.
        if (updating) {
            return;
        }
        updating = true;

        // Resette die Field zu einem Ursprungszustand, von dem aus versucht
        // wird, die neuen Koordinaten usw. hinzuzufügen
        latitudeDegreesField.setText("", TextView.BufferType.EDITABLE);
        latitudeMinutesField.setText("", TextView.BufferType.EDITABLE);
        latitudeSecondsField.setText("", TextView.BufferType.EDITABLE);
        longitudeDegreesField.setText("", TextView.BufferType.EDITABLE);
        longitudeMinutesField.setText("", TextView.BufferType.EDITABLE);
        longitudeSecondsField.setText("", TextView.BufferType.EDITABLE);

        confirmButton.setEnabled(false);

        // mutate() gives the field its own drawable state, so the color filter does not spread to
        // other views that share the same background. Grey clears any red from the previous check.
        decimalLatitudeField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        decimalLongitudeField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        String latText = decimalLatitudeField.getText().toString();
        String lonText = decimalLongitudeField.getText().toString();

        boolean coordinatesValid = true;
        double lat = 0;
        double lon = 0;

        try {
            // hier wird der Inhalt Dezimaltextfields auf Zahlen überprüft; wenn der Inhalt
            // keine Zahl ist, wird eine Exception geworfen, welche durch das Rot-färben
            // des Textfields markiert wird
            if (latText.isEmpty())
            {
                // An empty field counts as 0, so a blank field is a valid coordinate rather than
                // an error.
                lat = 0;
            }
            else
            {
                // Double.valueOf accepts a leading sign and exponent forms such as "1e1". Any
                // other text throws, and the field turns red.
                lat = Double.valueOf(latText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            decimalLatitudeField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (lonText.isEmpty())
            {
                lon = 0;
            }
            else
            {
                lon = Double.valueOf(lonText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            decimalLongitudeField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        // tests whether the coordinates have invalid values
        if (Math.abs(lon) > 180) {
            coordinatesValid = false;
            decimalLongitudeField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if (Math.abs(lat) > maxLatitude) {
            coordinatesValid = false;
            decimalLatitudeField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        // On invalid input the DMS fields stay empty and confirm stays disabled. latitude and
        // longitude keep their previous values.
        if (!coordinatesValid)
        {
            updating = false;
            return;
        }

        // speichere die Koordinaten erst einmal ihrem Vorzeichen; diese sind im selektierten Zustand
        // des Toggles symbolisiert sind
        latitude = lat;
        longitude = lon;

        // setChecked does not run the toggles' click listeners, so this does not call
        // updateDecimalFields.
        latitudeNegativeToggle.setChecked(latitude < 0);
        longitudeNegativeToggle.setChecked(longitude < 0);

        double positiveLatitude = Math.abs(latitude);
        double positiveLongitude = Math.abs(longitude);

        // Worked example: 10.375 is 37350 seconds, giving 10 degrees, 22 minutes and 30 seconds.
        // The value is rounded to whole seconds first, so 10.1 reads 10 6 0 and not 10 5 59.
        long latTotalSeconds = Math.round(positiveLatitude * 3600);
        long lonTotalSeconds = Math.round(positiveLongitude * 3600);
        int degreesLatitude = (int)(latTotalSeconds / 3600);
        int degreesLongitude = (int)(lonTotalSeconds / 3600);

        latitudeDegreesField.setText(Integer.toString(degreesLatitude), TextView.BufferType.EDITABLE);
        longitudeDegreesField.setText(Integer.toString(degreesLongitude), TextView.BufferType.EDITABLE);

        int latMinutes = (int)(latTotalSeconds / 60 % 60);
        int lonMinutes = (int)(lonTotalSeconds / 60 % 60);
        int latSeconds = (int)(latTotalSeconds % 60);
        int lonSeconds = (int)(lonTotalSeconds % 60);

        latitudeMinutesField.setText(Integer.toString(latMinutes), TextView.BufferType.EDITABLE);
        longitudeMinutesField.setText(Integer.toString(lonMinutes), TextView.BufferType.EDITABLE);
        latitudeSecondsField.setText(Integer.toString(latSeconds), TextView.BufferType.EDITABLE);
        longitudeSecondsField.setText(Integer.toString(lonSeconds), TextView.BufferType.EDITABLE);

        // Besides updateDecimalFields, this is the only place hasValidCoordinates becomes true.
        hasValidCoordinates = true;
        confirmButton.setEnabled(true);

        updating = false;
    }

    // befülle die Dezimaltexte, wenn sich die DMS-Felder ändern
    public void updateDecimalFields()
    {
        if (updating) {
            return;
        }
        // The setText calls below fire decimalWatcher, which returns at once because updating is
        // already true.
        updating = true;

        // Cleared first, so any invalid exit below leaves sendCoordinates reporting ok=false.
        hasValidCoordinates = false;

        // Resette die Field zu einem Ursprungszustand, von dem aus versucht
        // wird, die neuen Koordinaten usw. hinzuzufügen
        decimalLatitudeField.setText("", TextView.BufferType.EDITABLE);
        decimalLongitudeField.setText("", TextView.BufferType.EDITABLE);

        confirmButton.setEnabled(false);

        latitudeDegreesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        latitudeMinutesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        latitudeSecondsField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        longitudeDegreesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        longitudeMinutesField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);
        longitudeSecondsField.getBackground().mutate().setColorFilter(getResources().getColor(R.color.secondary_text_material_dark), PorterDuff.Mode.SRC_ATOP);

        String latDegreesText = latitudeDegreesField.getText().toString();
        String latMinutesText = latitudeMinutesField.getText().toString();
        String latSecondsText = latitudeSecondsField.getText().toString();

        String lonDegreesText = longitudeDegreesField.getText().toString();
        String lonMinutesText = longitudeMinutesField.getText().toString();
        String lonSecondsText = longitudeSecondsField.getText().toString();

        boolean coordinatesValid = true;

        int latDegrees = 0;
        int latMinutes = 0;
        int latSeconds = 0;

        int lonDegrees = 0;
        int lonMinutes = 0;
        int lonSeconds = 0;

        try {
            // All six fields are parsed the same way. An empty field means 0; otherwise
            // Integer.decode reads "0x" as hex and a leading 0 as octal. So "010" gives 8, while
            // "09" fails and turns red.
            if (latDegreesText.isEmpty())
            {
                latDegrees = 0;
            }
            else
            {
                latDegrees = Integer.decode(latDegreesText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            latitudeDegreesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (latMinutesText.isEmpty())
            {
                latMinutes = 0;
            }
            else
            {
                latMinutes = Integer.decode(latMinutesText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            latitudeMinutesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (latSecondsText.isEmpty())
            {
                latSeconds = 0;
            }
            else
            {
                latSeconds = Integer.decode(latSecondsText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            latitudeSecondsField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (lonDegreesText.isEmpty())
            {
                lonDegrees = 0;
            }
            else
            {
                lonDegrees = Integer.decode(lonDegreesText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            longitudeDegreesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (lonMinutesText.isEmpty())
            {
                lonMinutes = 0;
            }
            else
            {
                lonMinutes = Integer.decode(lonMinutesText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            longitudeMinutesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        try {
            if (lonSecondsText.isEmpty())
            {
                lonSeconds = 0;
            }
            else
            {
                lonSeconds = Integer.decode(lonSecondsText);
            }
        } catch (NumberFormatException e) {
            coordinatesValid = false;
            longitudeSecondsField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        // Degrees must lie within 0..maxLatitude for latitude and 0..180 for longitude, and
        // minutes and seconds within 0..59, and 0 at the limit itself. Negative entries are rejected
        // because the sign comes only from the toggles.
        if ((latDegrees < 0) || (latDegrees > maxLatitude) || (latDegrees == maxLatitude && (latMinutes > 0 || latSeconds > 0))) {
            coordinatesValid = false;
            latitudeDegreesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if ((latMinutes < 0) || (latMinutes > 59)) {
            coordinatesValid = false;
            latitudeMinutesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if ((latSeconds < 0) || (latSeconds > 59)) {
            coordinatesValid = false;
            latitudeSecondsField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if ((lonDegrees < 0) || (lonDegrees > 180) || (lonDegrees == 180 && (lonMinutes > 0 || lonSeconds > 0))) {
            coordinatesValid = false;
            longitudeDegreesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if ((lonMinutes < 0) || (lonMinutes > 59)) {
            coordinatesValid = false;
            longitudeMinutesField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if ((lonSeconds < 0) || (lonSeconds > 59)) {
            coordinatesValid = false;
            longitudeSecondsField.getBackground().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

        if (!coordinatesValid)
        {
            updating = false;
            return;
        }

        // speichere die Koordinaten erst einmal ihrem Vorzeichen; diese sind im selektierten Zustand
        // des Toggles symbolisiert sind
        latitude = (double)latDegrees + (double)latMinutes / 60 + (double)latSeconds / 3600;
        longitude = (double)lonDegrees + (double)lonMinutes / 60 + (double)lonSeconds / 3600;

        // Worked example: 10 degrees 22 minutes 30 seconds gives 10 + 22/60 + 30/3600 = 10.375.
        // With the toggle checked it becomes -10.375 and is shown as -10.3750.
        if (latitudeNegativeToggle.isChecked())
        {
            latitude *= -1;
        }

        if (longitudeNegativeToggle.isChecked())
        {
            longitude *= -1;
        }

        hasValidCoordinates = true;

        // %.4f shows four decimals with a '.', which Double.valueOf reads back, while the
        // full-precision value is what gets sent. For example, 1 second is stored as 0.000277...
        // but shown as 0.0003.
        decimalLatitudeField.setText(String.format(Locale.US, "%.4f", latitude), TextView.BufferType.EDITABLE);
        decimalLongitudeField.setText(String.format(Locale.US, "%.4f", longitude), TextView.BufferType.EDITABLE);

        confirmButton.setEnabled(true);

        updating = false;
    }

    private void clearCoordinates()
    {
        listener.onCoordinatesEntered(false, 0, 0);
        dismiss();
    }

    // Wirkt wie ein Interface, welches durch den implementierten Listener umgesetzt wird; hierdurch
    // kann das Dialogzeug die Koordinaten zurückgeben: im Prinzip ist es ein Parameter der übergeben
    // wird
    private void sendCoordinates()
    {
        // Confirm is enabled only after a successful update, but hasValidCoordinates is checked
        // here as well before reporting ok=true.
        if (hasValidCoordinates)
        {
            listener.onCoordinatesEntered(true, latitude, longitude);
        }
        else
        {
            listener.onCoordinatesEntered(false, 0, 0);       //latitude, longitude darauf sind nicht definiert
        }

        dismiss();
    }

    /**
     * Dropping the listener after detach keeps the dialog from holding a reference to the host
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
