/*
 * Shows saved locations in a list, lets the user pick one to return to the caller or delete one,
 * and stores the list in a private text file. onCreate loads and sorts the file into positions and
 * hands that same list object to PositionAdapter. The adapter and PositionDeleteListener change
 * the list in place and call savePositions to rewrite the file. Picking a row finishes with
 * RESULT_OK and the extras name, lat and long.
 */
package com.tallenor.sunlocator.app.MainActivity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import com.tallenor.sunlocator.app.AdsHelper;
import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PositionListActivity extends AppCompatActivity {
	ArrayList<PositionEntry> positions = new ArrayList<>();
	PositionAdapter adapter;

	static class PositionEntry implements Comparable<PositionEntry>{
		LatLng location;
		String name;
		PositionEntry(String n, LatLng loc) {
			location = loc;
			name = n;
		}

		/**
		 * Orders by name ignoring case, lowercasing in the default locale, so "alpha" sorts before
		 * "Beta", while plain compareTo would put "Beta" first.
		 */
		@Override
		public int compareTo(PositionEntry other) {
			return getName().toLowerCase().compareTo(other.getName().toLowerCase());
		}

		String getName() {
			return name;
		}
	}

	public class PositionAdapter extends ArrayAdapter<PositionEntry> {
		final Context context;
		ArrayList<PositionEntry> positions;

		public PositionAdapter(Context context, ArrayList<PositionEntry> positions) {
			super(context, R.layout.listview_positionlist, positions);
			this.context = context;
			this.positions = positions;
		}

		/**
		 * A new row is inflated on every call without reusing convertView; the name, latitude and
		 * longitude views share one listener returning this row's entry, and the delete button
		 * gets a listener bound to the same index.
		 */
		@SuppressLint("DefaultLocale")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView = inflater.inflate(R.layout.listview_positionlist, parent, false);

			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra("name", positions.get(position).name);
					resultIntent.putExtra("lat", positions.get(position).location.latitude);
					resultIntent.putExtra("long", positions.get(position).location.longitude);
					setResult(Activity.RESULT_OK, resultIntent);
					finish();
				}
			};

			TextView name = rowView.findViewById(R.id.pos_name);
			name.setOnClickListener(listener);
			TextView lat = rowView.findViewById(R.id.pos_lat);
			lat.setOnClickListener(listener);
			TextView lon = rowView.findViewById(R.id.pos_lon);
			lon.setOnClickListener(listener);

			ImageButton delButton = rowView.findViewById(R.id.delButton);
			delButton.setOnClickListener(new PositionDeleteListener(this,position));

			name.setText(positions.get(position).name);
			// Uses the default locale with four decimals, so 36.107 shows as "36.1070", or
			// "36,1070" where the decimal separator is a comma.
			lat.setText(String.format("%.4f", positions.get(position).location.latitude));
			lon.setText(String.format("%.4f", positions.get(position).location.longitude));

			return rowView;
		}
	}
	private void loadPositions() {
		String filename = "SunLocatorPositionList";

		ArrayList<PositionEntry> list = new ArrayList<>();

		// Each line is expected as name;lat;lon, and a line with any other number of fields, such
		// as a name containing a semicolon, is skipped.
		try (FileInputStream fis = openFileInput(filename)) {
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader bufferedReader = new BufferedReader(isr);
			String line;
			while ((line = bufferedReader.readLine())!=null) {
				String[] strings = line.split(";");
				if (strings.length!=3) continue;
				try {
					String name = strings[0];
					double lat, lon;
					// US format expects a dot as decimal separator, matching savePositions; parse
					// reads a number from the start of the field and ignores the rest, and a field
					// with no leading number throws ParseException, dropping the line.
					NumberFormat format = NumberFormat.getInstance(Locale.US);
					lat = format.parse(strings[1]).doubleValue();
					lon = format.parse(strings[2]).doubleValue();
					list.add(new PositionEntry(name, new LatLng(lat, lon)));
				} catch (NumberFormatException | ParseException e) {
					// ignore
				}
			}
		} catch (FileNotFoundException e) {
			Toast.makeText(this, getString(R.string.PositionlistNoSavedList), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, getString(R.string.error_reading_list), Toast.LENGTH_SHORT).show();
		}

		// The sorted list replaces positions; sample entries added below for an empty result are
		// not written to the file until savePositions runs.
		Collections.sort(list);
		positions = list;
		// Fall back to sample locations when nothing could be loaded
		if (list.size()<1) {
			positions.add(new PositionEntry("Grand Canyon", new LatLng(36.107, -112.113)));
			positions.add(new PositionEntry("Stonehenge", new LatLng(51.1789, -1.8262)));
			positions.add(new PositionEntry("Taj Mahal", new LatLng(27.175, 78.0421)));
			Toast.makeText(this, getString(R.string.PositionListEmpty), Toast.LENGTH_LONG).show();
		}
	}

	final void savePositions() {
		String filename = "SunLocatorPositionList";
		FileOutputStream outputStream = null;

		String fileContent = "";
		for (int i = 0; i < positions.size(); i++) {
			// At most four fraction digits in US format, e.g. 51.1789 stays "51.1789" and -112.113
			// becomes "-112.113", which loadPositions parses back.
			NumberFormat format = NumberFormat.getInstance(Locale.US);
			format.setMaximumFractionDigits(4);
			fileContent += positions.get(i).name + ";" + format.format(positions.get(i).location.latitude) + ";" + format.format(positions.get(i).location.longitude) + "\n";
		}

		try {
			// MODE_PRIVATE replaces the whole file, so each successful save leaves exactly the
			// current positions in it.
			outputStream = openFileOutput(filename, Context.MODE_PRIVATE);
			outputStream.write(fileContent.getBytes());
			outputStream.close();
			Toast.makeText(this, getString(R.string.list_updated), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, getString(R.string.error_access_list), Toast.LENGTH_LONG).show();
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
		setContentView(R.layout.activity_listposition);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Must run before the adapter is built, because loadPositions assigns a new list to
		// positions and the adapter keeps the list object it receives.
		loadPositions();
		adapter = new PositionAdapter(this, positions);
		ListView listView = findViewById(R.id.positionList);
		listView.setAdapter(adapter);

		AdsHelper.showInterstitialAd(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId== android.R.id.home) {
			// Up leaves without a choice: RESULT_CANCELED and no data intent.
			setResult(Activity.RESULT_CANCELED, null);
			AdsHelper.showInterstitialAdOnNextActivity(this);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
