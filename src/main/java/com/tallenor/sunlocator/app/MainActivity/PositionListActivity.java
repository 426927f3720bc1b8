/*
 * Shows a saved list of named positions, lets the user pick one, which is returned to the caller
 * as a result intent, or delete one after a confirmation. loadPositions reads the app-private file
 * "SunLocatorPositionList", where each line holds name;latitude;longitude, and savePositions
 * rewrites the whole file from memory. The names and positions lists are parallel, so one index is
 * one entry. The adapter holds the same two list objects as the activity, so a deletion made
 * through the adapter changes the lists that savePositions writes.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class PositionListActivity extends AppCompatActivity {
    /**
     * Parallel to positions: entry i is names.get(i) at positions.get(i), so every add or remove
     * must touch both lists.
     */
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<LatLng> positions = new ArrayList<LatLng>();
    PositionAdapter adapter;

    /**
     * The toolbar Up button leaves without a choice, returning RESULT_CANCELED and no data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED, null);
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lines that do not split into exactly three parts on ';' are skipped, e.g. "Home;1.5", and so
     * is a name that contains ';'. Numbers are parsed in US format, so '.' is the decimal
     * separator, and lines whose numbers fail to parse are skipped too.
     */
    private void loadPositions() {
        ArrayList<String> tempList = new ArrayList<String>();
        ArrayList<LatLng> tempPositions = new ArrayList<LatLng>();
        try (FileInputStream is= openFileInput("SunLocatorPositionList")) {
            InputStreamReader ir = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(ir);
            String line;
            while((line = br.readLine())!=null){
                String[] parts = line.split(";");
                if (parts.length != 3)
                    continue;
                try {
                    String name = parts[0];
                    NumberFormat format = DecimalFormat.getInstance(Locale.US);
                    double lat = format.parse(parts[1]).doubleValue();
                    double lon = format.parse(parts[2]).doubleValue();
                    tempList.add(name);
                    tempPositions.add(new LatLng(lat, lon));
                } catch (NumberFormatException e) {
                } catch (ParseException e) {
                }
            }
        }
        catch (FileNotFoundException e) {
            Toast.makeText(this, R.string.PositionlistNoSavedList, Toast.LENGTH_SHORT).show();
        }
        catch (IOException e) {
            Toast.makeText(this, "Error reading list", Toast.LENGTH_SHORT).show();
        }
        // The lists are replaced even after a read error, keeping whatever lines were parsed
        // before it.
        names = tempList;
        positions = tempPositions;
        // When nothing valid was read, three sample entries are added in memory only; they reach
        // the file only when savePositions runs after a deletion.
        if (names.size() < 1) {
            names.add("Grand Canyon");
            positions.add(new LatLng(36.107, -112.113));
            names.add("Stonehenge");
            positions.add(new LatLng(51.1789, -1.8262));
            names.add("Taj Mahal");
            positions.add(new LatLng(27.1750, 78.0421));
            Toast.makeText(this, R.string.PositionListEmpty, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Each coordinate is written in US format with at most four fraction digits, e.g. 51.17891
     * becomes "51.1789", which loadPositions can read back.
     */
    final void savePositions() {
        String fileString = "";
        NumberFormat format;
        for (int i = 0; i < names.size(); i++) {
            format = DecimalFormat.getInstance(Locale.US);
            format.setMaximumFractionDigits(4);
            fileString += names.get(i)+";"+format.format(positions.get(i).latitude)+";"+format.format(positions.get(i).longitude)+"\n";
        }

        try {
            FileOutputStream outputStream;
            // MODE_PRIVATE replaces the file's previous contents, so the file always mirrors the
            // current lists.
            outputStream = openFileOutput("SunLocatorPositionList", Context.MODE_PRIVATE);
            outputStream.write(fileString.getBytes());
            outputStream.close();
            Toast.makeText(this, "List updated", Toast.LENGTH_SHORT).show();
        }
        catch (IOException e) {
            Toast.makeText(this, "Error accessing list", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Row i shows names.get(i) and positions.get(i); the fields here are the activity's own list
     * objects, not copies.
     */
    public class PositionAdapter extends ArrayAdapter<String> {
        final Context context;
        ArrayList<String> names;
        ArrayList<LatLng> positions;

        /**
         * Holds the row index captured when getView built the row, and uses it only after the user
         * confirms.
         */
        class DeleteClickListener implements View.OnClickListener {
            class ConfirmDeleteListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            // The same index is removed from both lists to keep them aligned; the
                            // file is saved before the list view is refreshed.
                            names.remove(position);
                            positions.remove(position);
                            savePositions();
                            adapter.notifyDataSetChanged();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            }
            final int position;
            DeleteClickListener(int p) {
                position = p;
            }

            @Override
            public void onClick(View v) {
                ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Both buttons share one listener, which tells them apart by the which argument.
                builder.setMessage(getString(R.string.TagDelete)+" '"+names.get(position)+"'?").setPositiveButton(
                        R.string.TagYes, confirmDeleteListener).setNegativeButton(
                                getString(R.string.TagNo), confirmDeleteListener).show();
            }
        }


        public PositionAdapter(Context context, ArrayList<String> names, ArrayList<LatLng> pos) {
            // The base adapter is backed by names, so the row count follows the size of names.
            super(context, R.layout.listview_positionlist, names);

            this.context = context;
            this.names = names;
            this.positions = pos;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.listview_positionlist, parent, false);

            // Tapping the name, latitude or longitude returns that entry with the same "name",
            // "lat" and "long" keys ChooseFromMapActivity returns, then closes the list.
            View.OnClickListener rowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("name", names.get(position));
                    intent.putExtra("lat", positions.get(position).latitude);
                    intent.putExtra("long", positions.get(position).longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            };


            TextView nameView = rowView.findViewById(R.id.pos_name);
            nameView.setOnClickListener(rowClickListener);
            TextView latView = rowView.findViewById(R.id.pos_lat);
            latView.setOnClickListener(rowClickListener);
            TextView lonView = rowView.findViewById(R.id.pos_lon);
            lonView.setOnClickListener(rowClickListener);
            ImageButton delButton = rowView.findViewById(R.id.delButton);
            delButton.setOnClickListener(new DeleteClickListener(position));

            nameView.setText(names.get(position));
            // Coordinates are shown with four decimals in the default locale, matching the
            // precision saved to the file.
            latView.setText(String.format("%.4f", positions.get(position).latitude));
            lonView.setText(String.format("%.4f", positions.get(position).longitude));

            return rowView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listposition);

        // Set up toolbar at the top with the back button
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loading must come first because loadPositions replaces the list fields, and the adapter
        // must get the new list objects.
        loadPositions();
        adapter = new PositionAdapter(this, names, positions);
        ListView listView = findViewById(R.id.positionList);
        listView.setAdapter(adapter);
    }
}
