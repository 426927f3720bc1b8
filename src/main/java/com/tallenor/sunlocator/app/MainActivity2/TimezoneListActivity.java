/*
 * Shows the time zones listed in a raw resource with their standard offsets and returns the chosen
 * zone's ID to the caller. loadTimezones fills three parallel lists of names, IDs and raw offsets,
 * adding to all three per line so index i refers to one zone in each. TimezoneAdapter reads the
 * same list objects by row index. A row tap finishes with RESULT_OK and the ID under
 * "timezone-name", while the up button finishes with RESULT_CANCELED.
 */
package com.tallenor.sunlocator.app.MainActivity2;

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

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.TimeZone;

public class TimezoneListActivity extends AppCompatActivity {

	ArrayList<String> timezoneNames = new ArrayList<>();
	ArrayList<String> timezoneIds = new ArrayList<>();
	ArrayList<Integer> utcOffsets = new ArrayList<>();

	TimezoneAdapter adapter;

	public class TimezoneAdapter extends ArrayAdapter<String> {
		private final Context context;
		ArrayList<String> timezoneNames;
		ArrayList<String> timezoneIds;
		ArrayList<Integer> utcOffsets;

		public TimezoneAdapter(Context context, ArrayList<String> timezoneIds, ArrayList<String> timezoneNames, ArrayList<Integer> utcOffsets) {
			// The base adapter gets the activity's name list, the same object onCreate passes as
			// timezoneNames, so the row count equals the number of loaded zones.
			super(context, R.layout.listview_timezonelist, TimezoneListActivity.this.timezoneNames);
			this.context = context;
			this.timezoneIds = timezoneIds;
			this.timezoneNames = timezoneNames;
			this.utcOffsets = utcOffsets;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.listview_timezonelist, parent, false);

			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("timezone-name", timezoneIds.get(position));
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			});

			TextView name = rowView.findViewById(R.id.tz_name);
			TextView offset = rowView.findViewById(R.id.offset);
			name.setText(timezoneNames.get(position));
			// Raw offset in milliseconds, shown as GMT+h:mm
			int offsetMillis = utcOffsets.get(position);
			// Integer division truncates toward zero and minutes use the absolute remainder:
			// 19800000 ms gives 5 and 30, shown as "GMT+5:30"; -12600000 ms gives -3 and 30, shown
			// as "GMT-3:30".
			int hours = offsetMillis / 1000 / 60 / 60;
			int minutes = Math.abs(offsetMillis - hours * 1000 * 60 * 60) / 1000 / 60;
			offset.setText("GMT" + (hours < 0 ? hours : "+" + hours) + ":" + (minutes < 10 ? ("0" + minutes) : minutes));
			return rowView;
		}
	}

	private void loadTimezones() {
		Resources res = getResources();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(res.openRawResource(R.raw.timezone)))) {
			String line;
			while ((line = br.readLine()) != null) {
				// Column 0 is a zone ID and column 1 the display name; a line with no tab throws
				// at strings[1], and the catch below ends loading while keeping the zones read so
				// far.
				String[] strings = line.split("\\t");
				String name = strings[1];

				// An unrecognized ID yields the GMT zone, so its stored ID is "GMT"; getRawOffset
				// leaves out daylight saving time.
				TimeZone tz = TimeZone.getTimeZone(strings[0]);

				timezoneNames.add(name);
				timezoneIds.add(tz.getID());
				utcOffsets.add(tz.getRawOffset());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		AdsHelper.showInterstitialAdOnNextActivity(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listtimezone);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Must run before the adapter is built so the rows it binds are already filled.
		loadTimezones();
		adapter = new TimezoneAdapter(this, timezoneIds, timezoneNames, utcOffsets);
		ListView listView = findViewById(R.id.positionList);
		listView.setAdapter(adapter);

		AdsHelper.showInterstitialAd(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId== android.R.id.home) {
			setResult(Activity.RESULT_CANCELED, null);
			AdsHelper.showInterstitialAdOnNextActivity(this);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
