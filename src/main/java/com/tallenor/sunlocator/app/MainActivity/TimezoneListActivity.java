/*
 * Shows a list of time zones read from a bundled raw text file and returns the chosen zone ID to
 * the calling activity. loadTimezones fills three parallel lists (IDs, display names, raw offsets)
 * that share one index per row. onCreate then hands those same list objects to TimezoneAdapter,
 * which draws each row and, when a row is tapped, finishes with RESULT_OK and that zone ID. The up
 * button finishes with RESULT_CANCELED instead.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tallenor.sunlocator.moon.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TimeZone;

public class TimezoneListActivity extends AppCompatActivity {

    /**
     * Index i in all three lists describes the same file line, so the lists must only grow
     * together.
     */
    ArrayList<String> zoneIds = new ArrayList<String>();
    ArrayList<String> zoneNames = new ArrayList<String>();
    ArrayList<Integer> zoneOffsets = new ArrayList<Integer>();


    TimezoneAdapter timezoneAdapter;


    private void loadTimezones() {
        Resources res = this.getResources();
        // Each line is tab separated: column 0 is a zone ID passed to TimeZone.getTimeZone, and
        // column 1 is the city name shown in the list. Any exception, such as a line with no tab,
        // stops the reading, and the rows already added stay.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(res.openRawResource(R.raw.timezone)))) {

            String line = null;
            while ((line = br.readLine()) != null) {
               String[] items = line.split("\\t");
               String cityname = items[1];
               TimeZone zone = TimeZone.getTimeZone(items[0]);
               zoneNames.add(cityname);
               // The stored ID comes from the resolved TimeZone, so an ID that Java does not know
               // is stored as GMT, the zone getTimeZone falls back to. getRawOffset ignores
               // daylight saving.
               zoneIds.add(zone.getID());
               zoneOffsets.add(zone.getRawOffset());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listtimezone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The lists are filled before the adapter is built, so the rows show up without any change
        // notification.
        loadTimezones();

        timezoneAdapter = new TimezoneAdapter(this, zoneIds, zoneNames, zoneOffsets);
        ListView timezoneList = findViewById(R.id.positionList);
        timezoneList.setAdapter(timezoneAdapter);

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED, null);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }


    public class TimezoneAdapter extends ArrayAdapter<String> {
        private final Context context;
        ArrayList<String> zoneIds;
        ArrayList<String> zoneNames;
        ArrayList<Integer> zoneOffsets;

        public TimezoneAdapter(Context context, ArrayList<String> zoneIds, ArrayList<String> zoneNames, ArrayList<Integer> zoneOffsets) {

            // The row count comes from the activity's own zoneNames list rather than the
            // constructor argument. onCreate passes that same list, so the two match.
            super(context, R.layout.listview_timezonelist, TimezoneListActivity.this.zoneNames);
            this.context = context;
            this.zoneNames = zoneNames;
            this.zoneIds = zoneIds;
            this.zoneOffsets = zoneOffsets;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is not reused.
            View rowView = inflater.inflate(R.layout.listview_timezonelist, parent, false);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent returnIntent = new Intent();
                    // position is the row's index in the parallel lists, so the extra holds that
                    // row's zone ID.
                    returnIntent.putExtra("timezone-name", zoneIds.get(position));
                    TimezoneListActivity.this.setResult(Activity.RESULT_OK, returnIntent);
                    TimezoneListActivity.this.finish();
                }
            });

            TextView labelText = rowView.findViewById(R.id.tz_name);
            TextView labelOffset = rowView.findViewById(R.id.offset);

            labelText.setText(zoneNames.get(position));

            int timezoneoffset = zoneOffsets.get(position);
            int hours = timezoneoffset / (1000 * 60 * 60);
            // Integer division truncates toward zero, so the sign stays on hours and minutes are
            // taken as an absolute value. For example, -12600000 ms gives hours -3, remainder
            // -1800000 and minutes 30, shown as GMT-3:30, while 19800000 ms gives GMT+5:30.
            int minutes = Math.abs(timezoneoffset % (1000 * 60 * 60)) / (1000 * 60);

            labelOffset.setText("GMT" + (hours < 0 ? hours : "+" + hours) + ":" + (minutes < 10 ? "0"+minutes : minutes));
            return rowView;
        }
    }
}
