/*
 * Runs the app's main screen: it holds the chosen position, date and timezone, fills the location,
 * time and moon cards from them, and starts the other sky screens. A position comes from the fused
 * location client, a coordinates dialog, or the map and storage screens, which answer through
 * onActivityResult. The date and time come from picker dialogs or from the clock. Most changes
 * funnel into updateViews, which also writes the position to a private file that loadPositionList
 * reads back on a fresh start, while saved instance state restores it after recreation. Graphs are
 * computed on AsyncTasks that copy date and position when they are created, and they draw into the
 * androidplot views on the UI thread.
 */
package com.tallenor.sunlocator.app.MainActivity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.androidplot.Region;
import com.androidplot.ui.SeriesBundle;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XValueMarker;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.XYSeriesRegistry;
import com.androidplot.xy.YValueMarker;
import com.tallenor.sunlocator.app.CameraActivity.CameraActivity;
import com.tallenor.sunlocator.app.CompassCalibrationActivity.CompassCalibrationActivity;
import com.tallenor.sunlocator.app.DayNightActivity.DayNightActivity;
import com.tallenor.sunlocator.app.HelpActivity.HelpActivity;
import com.tallenor.sunlocator.app.MapActivity.MapsActivity;
import com.tallenor.sunlocator.app.MainActivity2.CoordinatesDialog;
import com.tallenor.sunlocator.app.MoonPhaseBitmap;
import com.tallenor.sunlocator.app.SunTopo.TopoActivity;
import com.tallenor.sunlocator.moon.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import app.calendar.DayPeriods;
import app.calendar.DeltaTime;
import app.calendar.HorizontalPosition;
import app.calendar.MoonPosition;
import app.calendar.SunPosition;
import app.calendar.SunRiseSet;
import daynight.DayNightRenderer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The main activity
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
										              LocationListener, CoordinatesDialog.CoordinatesListener
{
    /**
     * Built in onCreate and released in onDestroy; no other method of this class reads it.
     */
    DayNightRenderer dayNightRenderer;

    /**
     * Zone for showing and entering times. onCreate sets it to the device default first; the
     * stored file, saved state or a later choice may replace it. updateViews and
     * onSaveInstanceState dereference it without a check.
     */
    TimeZone timeZone; 				//The timezone selected for this position

    /**
     * Built and connected in onCreate, connected again in onStart and disconnected in onStop;
     * every FusedLocationApi call in this class goes through it.
     */
    GoogleApiClient apiClient= null;	//Client for the location services
    /**
     * Balanced-power request with one-second intervals, created in onCreate before the client
     * connects so that onConnected and getLocationGPS can use it.
     */
    LocationRequest locationRequest=null;
    /**
     * onLocationChanged stores each new fix here; getLocationGPS overwrites it from
     * getLastLocation before reading it, and nothing updates position or the screen from this
     * field alone.
     */
    Location location=null; 			//The location of the user

    /**
     * Null until a position is chosen; updateViews picks its branch on whether this and date are
     * null.
     */
    LatLng position=null;			//The chosen location
    String locationName="";			//Name of the location
	/**
	 * Reset to 500 whenever coordinates are typed in, taken from the fix in getLocationGPS, and
	 * passed as the 'altitude' extra to the camera, map, topo and day/night screens.
	 */
	double altitude= 500.0; //Altitude of location
    /**
     * Null means no date has been chosen yet; setTimeZone and the pickers keep it in timeZone, and
     * the graph tasks work on clones of it.
     */
    GregorianCalendar date=null;	//The chosen date

    TextView locationText=null;		//The textview for location text
    TextView timeText=null;
    TextView timezoneText=null;
    TextView sunInfoText=null;
    TextView notSetText=null;
    TextView graphInfoText=null;
    TextView moonGraphInfoText=null;
    Button saveButton=null;
    Button cameraButton=null;
    CardView moonCard=null;

	XYPlot sunGraph;
	XYPlot moonGraph;

    /**
     * While true, onCreate builds a fresh date for the current moment; otherwise it restores the
     * picked instant from saved state. The pickers clear this flag and getCurrentTime sets it.
     */
    boolean useCurrentTime= true;			//Are we using the current time

    /**
     * Request codes for starting Activity for Result
     */
    int mapRequestCode=1;
    /**
     * These codes only reach onActivityResult. The 1 and 2 passed to requestPermissions arrive in
     * onRequestPermissionsResult instead, so mapRequestCode sharing the value 1 with the location
     * permission request causes no clash.
     */
    int storageRequestCode=21;
    int timezoneRequestCode= 22;

    /**
     * Time and date format objects
     */
    SimpleDateFormat dateTimeFormat= new SimpleDateFormat("dd-MMM-yyyy HH:mm");
    /**
     * All four formatters use the default locale and are moved to the chosen zone together in
     * setTimeZone. The graph axis labels reuse timeFormat and shortDateFormat, so those labels
     * follow the chosen zone as well.
     */
    SimpleDateFormat dateFormat= new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Day and month only, used for the year-long axes and for the moon graph read-out.
     */
    SimpleDateFormat shortDateFormat= new SimpleDateFormat("dd-MMM");
    /**
     * Hours and minutes only, used for the elevation graph axis and for its touch read-out.
     */
    SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm");

    /**
     * showCamera stores the view here while it asks for the camera permission, and
     * onRequestPermissionsResult passes it back because the new call needs the view's tag.
     */
    View cameraView= null;	//The view that asked for the camera permission

    /**
     * Enum for different types of graphs
     */
    public enum GraphType {
    	/**
    	 * DAY_ELEVATION and YEAR_SUNSET choose what GraphTask builds; MoonGraphTask receives Moon
    	 * but builds the same yearly phase series regardless.
    	 */
    	DAY_ELEVATION, YEAR_SUNSET, Moon
    }


    /**
     * Loads the last used location and timezone
     */
    private void loadPositionList() {
    	// Reads the records that savePosition writes, one 'name;lat;lng;zoneID' per line, such as
    	// 'Home;52.5;13.4;Europe/Berlin'. Lines without exactly four fields, or with numbers that
    	// do not parse, are skipped. Each good line overwrites the fields, so the last good line
    	// wins. A missing file leaves position null and timeZone unchanged.
    	final String FILENAME="SunLocatorCurrentPositionList";
    	String line;
    	try (FileInputStream fis= openFileInput(FILENAME)) {
      		InputStreamReader inputStreamReader = new InputStreamReader(fis);
      		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			try {
				while ((line=bufferedReader.readLine()) !=null) {
					// A name that contains ';' splits into more than four fields, so its record is
					// skipped.
					String[] items= line.split(";");
					if (items.length!=4) continue;
					try {
						String name= items[0].trim();
						// Locale.US fixes '.' as the decimal mark, which matches the way
						// savePosition formats the numbers whatever the device locale is.
						NumberFormat nf= DecimalFormat.getInstance(Locale.US);
						double lat=nf.parse(items[1]).doubleValue();
						double lng=nf.parse(items[2]).doubleValue();
						// TimeZone.getTimeZone returns GMT for an ID it does not know instead of
						// failing, so an unreadable zone ID loads as GMT.
						timeZone= TimeZone.getTimeZone(items[3]);
						position= new LatLng(lat,lng);
						// An empty stored name is replaced by the localized last-used label, so
						// locationName is not empty after a record loads.
						if (name.isEmpty()) name= getString(R.string.MainLastUsedLocation);
						locationName= name;
					} catch (NumberFormatException | ParseException e) {
						continue;
					}
				}
			} catch (IOException e) {}
		} catch (IOException e) {}
    }

	
	/**
	 * Checks whether the google maps program is installed on the phone
	 * 
	 * @return	true if installed; false otherwise
	 */
	private boolean isMapsInstalled() {
		// getApplicationInfo throws NameNotFoundException when the package is absent, so installed
		// becomes true only if the lookup returns normally.
		boolean installed = false;
		try {
		    getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
		    installed = true;
		} catch (PackageManager.NameNotFoundException e) {}
		return installed;
	}

    /**
     * Saves the current location and timezone to file
     */
    private void savePosition() {
    	// Writes one record in the layout that loadPositionList reads. MODE_PRIVATE replaces the
    	// file, so it holds only the latest position. Requires position and timeZone to be
    	// non-null; updateViews calls this only in branches where position is set.
    	final String FILENAME="SunLocatorCurrentPositionList";
    	NumberFormat nf= DecimalFormat.getInstance(Locale.US);
    	// Four decimals limit the stored precision, so 52.1234567 is written as '52.1235'.
    	// Coordinates stay below 1000, so the US grouping comma never appears in them.
    	nf.setMaximumFractionDigits(4);
    	String line= (locationName.isEmpty()?"":locationName)+";"+nf.format(position.latitude)+";"
    				+nf.format(position.longitude)+";"+ timeZone.getID()+"\n";
    	// Write failures are ignored, so the screen still refreshes even if nothing was stored.
    	try {
			FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
    		fos.write(line.getBytes());
    		fos.close();
    	} catch (IOException e) {}
    }

    /**
     * Updates the views depending on the current position and time
     */
	private void updateViews() {
		// Branches on which of position and date are set: neither, date only, position only, or
		// both. Only the last branch computes moon data, shows the moon card and starts
		// MoonGraphTask; the others put a prompt in notSetText naming what is still missing.
		// Whenever position is set, the record is also written to file, so every refresh keeps the
		// stored last position current. onResume, the pickers, setTimeZone and the result handlers
		// all call it.
		if (position==null && date==null) { //Position and date were not set
			locationText.setText(R.string.TagUnknown);
			saveButton.setVisibility(View.GONE);
			timeText.setText(R.string.TagNotSet);
			timezoneText.setText(R.string.TagNotSet);

			notSetText.setText(R.string.MainSetLocationDate);
			notSetText.setVisibility(View.VISIBLE);
			moonCard.setVisibility(View.GONE);
			cameraButton.setVisibility(View.GONE);
		} else if (position==null) { //Only the date was set
			locationText.setText(R.string.TagUnknown);
			saveButton.setVisibility(View.GONE);
			notSetText.setText(R.string.MainSetLocation);
			notSetText.setVisibility(View.VISIBLE);
			moonCard.setVisibility(View.GONE);
			cameraButton.setVisibility(View.GONE);

			timeText.setText(dateTimeFormat.format(date.getTime()));
			// The daylight flag chooses the summer or standard display names for the chosen
			// instant, so the same zone can read differently in January and in July. The long name
			// is followed by the short one in parentheses.
			timezoneText.setText(timeZone.getDisplayName(timeZone.inDaylightTime(date.getTime()),TimeZone.LONG)+" ("+timeZone.getDisplayName(timeZone.inDaylightTime(date.getTime()),TimeZone.SHORT)+ ")");
		} else if (date==null) { //Only the location was set
			timeText.setText(R.string.TagNotSet);
			timezoneText.setText(R.string.TagNotSet);

			// A blank name is left out entirely, so the text starts with the latitude line.
			// Coordinates are shown with four decimals in the default locale.
			String t= locationName.isEmpty()?"":(locationName+"\n");
			locationText.setText(t
					+getString(R.string.TagLatitude)+": "+String.format("%.4f",position.latitude)+"\n"
					+getString(R.string.TagLongitude)+": "+String.format("%.4f",position.longitude));
			saveButton.setVisibility(View.VISIBLE);
			// Refreshing the display also stores the position, so the next fresh start restores
			// it.
			savePosition();

            notSetText.setVisibility(View.VISIBLE);
            moonCard.setVisibility(View.GONE);
			cameraButton.setVisibility(View.GONE);
            notSetText.setText(R.string.MainSetDateTime);
		} else { //Both the position and date were set
            saveButton.setVisibility(View.VISIBLE);
            savePosition();

			String t= locationName.isEmpty()?"":(locationName+"\n");
			locationText.setText(t
					+getString(R.string.TagLatitude)+": "+String.format("%.4f",position.latitude)+"\n"
					+getString(R.string.TagLongitude)+": "+String.format("%.4f",position.longitude));
			timeText.setText(dateTimeFormat.format(date.getTime()));
			timezoneText.setText(timeZone.getDisplayName(timeZone.inDaylightTime(date.getTime()),TimeZone.LONG)+" ("+timeZone.getDisplayName(timeZone.inDaylightTime(date.getTime()),TimeZone.SHORT)+ ")");

			notSetText.setVisibility(View.GONE);

			moonCard.setVisibility(View.VISIBLE);

            HorizontalPosition sunPosition= SunPosition.compute(date,position.latitude,position.longitude,DeltaTime.estimate(date));
            GregorianCalendar[] sunTimes= SunRiseSet.computeTimes(date,position.latitude,position.longitude,DeltaTime.estimate(date));

            GregorianCalendar[] civilSunTimes= SunRiseSet.calculateTimesAtElevation(-6, date,position.latitude,position.longitude,DeltaTime.estimate(date));
            GregorianCalendar[] nauticalSunTimes= SunRiseSet.calculateTimesAtElevation(-12, date,position.latitude,position.longitude,DeltaTime.estimate(date));
            GregorianCalendar[] astroSunTimes= SunRiseSet.calculateTimesAtElevation(-18, date,position.latitude,position.longitude,DeltaTime.estimate(date));
            GregorianCalendar[] goldenTimes= SunRiseSet.calculateTimesAtElevation(6, date,position.latitude,position.longitude,DeltaTime.estimate(date));
            
            //Derive civil, nautical and astronomical twilight
            String nota= getString(R.string.TagNone);
            
        	nota= getString(R.string.TagNone);
            String cT= (civilSunTimes[0] == null || sunTimes[0] == null)? nota:(timeFormat.format(civilSunTimes[0].getTime()) +" - "+timeFormat.format(sunTimes[0].getTime()));
            
        	nota= getString(R.string.TagNone);
            String cT2= (civilSunTimes[1] == null || sunTimes[2] == null)? nota:(timeFormat.format(sunTimes[2].getTime()) +" - "+timeFormat.format(civilSunTimes[1].getTime()));
           
        	nota= getString(R.string.TagNone);
            String gT= (sunTimes[0] == null || goldenTimes[0] == null)? nota:(timeFormat.format(sunTimes[0].getTime()) +" - "+timeFormat.format(goldenTimes[0].getTime()));
            
        	nota= getString(R.string.TagNone);
            String gT2= (sunTimes[2] == null || goldenTimes[1] == null)? nota:(timeFormat.format(goldenTimes[1].getTime()) +" - "+timeFormat.format(sunTimes[2].getTime()));

        	nota= getString(R.string.TagNone);
            String sunriseT= sunTimes[0] == null? nota:(timeFormat.format(sunTimes[0].getTime()));
            if (sunTimes[0] != null) {
      		    sunriseT+= " ["+getString(R.string.MainAzimuth) +": " + String.format("%.1f",SunPosition.compute(sunTimes[0],position.latitude,position.longitude,DeltaTime.estimate(date)).getAzimuth())+ "\u00B0]";
            }
            
        	nota= getString(R.string.TagNone);
            String sunsetT= sunTimes[1] == null? nota:(timeFormat.format(sunTimes[1].getTime()));
            if (sunTimes[1] != null) {
                sunsetT+= " ["+getString(R.string.TagElevation) +": " + String.format("%.1f", 90.0-SunPosition.compute(sunTimes[1],position.latitude,position.longitude,DeltaTime.estimate(date)).getAltitude()) + "\u00B0]";
            }

        	nota= getString(R.string.TagNone);
            String solarNoonT= sunTimes[2] == null? nota:(timeFormat.format(sunTimes[2].getTime()));
            if (sunTimes[2] != null) {
                solarNoonT+= " ["+getString(R.string.MainAzimuth) +": " + String.format("%.1f", SunPosition.compute(sunTimes[2],position.latitude,position.longitude,DeltaTime.estimate(date)).getAzimuth()) + "\u00B0]";
            }
                 	        

        	nota= getString(R.string.TagNone);
            String civilTimesSunosT= civilSunTimes[0] == null? nota:(timeFormat.format(civilSunTimes[0].getTime()));
        	nota= getString(R.string.TagNone);
            String civilTimesSunosT2= civilSunTimes[1] == null? nota:(timeFormat.format(civilSunTimes[1].getTime()));

        	nota= getString(R.string.TagNone);
            String nautTimesSunosT= nauticalSunTimes[0] == null? nota:(timeFormat.format(nauticalSunTimes[0].getTime()));
        	nota= getString(R.string.TagNone);
            String nautTimesSunosT2= nauticalSunTimes[1] == null? nota:(timeFormat.format(nauticalSunTimes[1].getTime()));
            
        	nota= getString(R.string.TagNone);
            String astroTimesSunosT= astroSunTimes[0] == null? nota:(timeFormat.format(astroSunTimes[0].getTime()));
        	nota= getString(R.string.TagNone);
            String astroTimesSunosT2= astroSunTimes[1] == null? nota:(timeFormat.format(astroSunTimes[1].getTime()));

            nota= getString(R.string.TagNone);
            if (sunTimes[0] != null && sunTimes[2] != null) {
            	long millis= sunTimes[2].getTimeInMillis()-sunTimes[0].getTimeInMillis();
            	if (millis < 0) {
            		GregorianCalendar cal= (GregorianCalendar)sunTimes[2].clone();
            		cal.add(GregorianCalendar.DATE, 1);
            		millis= cal.getTimeInMillis()-sunTimes[0].getTimeInMillis();
            	}
            	int hours= (int)millis /60000 /60;
            	int min= (int)millis / 60000 % 60;
            	nota= hours +"h "+min+"min";
            }
            
        	nota= getString(R.string.TagNotVisible);
        	double ele= 90.0-sunPosition.getAltitude();
        	String sunshadow= nota;
        	if (ele> 0.0) {
        		sunshadow= "1:"+String.format("%.2f",1/Math.tan(Math.toRadians(ele)));
        	}
           
            GregorianCalendar winterSolstice= DayPeriods.getWinterSolstice(date.get(GregorianCalendar.YEAR), position.latitude, timeZone);
            GregorianCalendar summerSolstice= DayPeriods.getSummerSolstice(date.get(GregorianCalendar.YEAR), position.latitude, timeZone);

        	nota= getString(R.string.TagNone);
            String solsticesDur= "\n"+nota;
            if (winterSolstice != null) {
                GregorianCalendar[] solTimes= SunRiseSet.computeTimes(winterSolstice,position.latitude,position.longitude, DeltaTime.estimate(date));
                if (solTimes[0] != null && solTimes[2] != null) {
                	long millis= solTimes[2].getTimeInMillis()-solTimes[0].getTimeInMillis();
                	if (millis < 0) { 
                		GregorianCalendar cal= (GregorianCalendar)solTimes[2].clone();
                		cal.add(GregorianCalendar.DATE, 1);
                		millis= cal.getTimeInMillis()-solTimes[0].getTimeInMillis();
                	}
            		int hours= (int)millis /60000 /60;
            		int minutes= (int)millis / 60000 % 60;
            		solsticesDur= "\n"+dateTimeFormat.format(winterSolstice.getTime())+"\n"+getString(R.string.TagDayDuration)+": "+hours+"h "+minutes+"min";
                }
            }
        	nota= getString(R.string.TagNone);
            String winterSolst= winterSolstice == null? nota:((dateTimeFormat.format(winterSolstice.getTime()))+"\n");
            winterSolst+= solsticesDur;
            
            nota= getString(R.string.TagNone);
            solsticesDur= "\n"+nota;
            if (summerSolstice != null) {
                GregorianCalendar[] solTimes= SunRiseSet.computeTimes(summerSolstice,position.latitude,position.longitude, DeltaTime.estimate(date));
                if (solTimes[0] != null && solTimes[2] != null) {
                	long millis= solTimes[2].getTimeInMillis()-solTimes[0].getTimeInMillis();
                	if (millis < 0) { 
                		GregorianCalendar cal= (GregorianCalendar)solTimes[2].clone();
                		cal.add(GregorianCalendar.DATE, 1);
                		millis= cal.getTimeInMillis()-solTimes[0].getTimeInMillis();
                	}
            		int hours= (int)millis /60000 /60;
            		int minutes= (int)millis / 60000 % 60;
            		solsticesDur= "\n"+dateTimeFormat.format(summerSolstice.getTime())+"\n"+getString(R.string.TagDayDuration)+": "+hours+"h "+minutes+"min";
                }
            }
        	nota= getString(R.string.TagNone);
            String summerSolst= summerSolstice == null? nota:((dateTimeFormat.format(summerSolstice.getTime()))+"\n");
            summerSolst+= solsticesDur;
            
            GregorianCalendar winterEquinox= DayPeriods.getWinterEquinox(date.get(GregorianCalendar.YEAR), position.latitude, timeZone);
            GregorianCalendar summerEquinox= DayPeriods.getSummerEquinox(date.get(GregorianCalendar.YEAR), position.latitude, timeZone);

        	nota= getString(R.string.TagNone);
            String equsDur= "\n"+nota;
            if (winterEquinox != null) {
                GregorianCalendar[] solTimes= SunRiseSet.computeTimes(winterEquinox,position.latitude,position.longitude, DeltaTime.estimate(date));
                if (solTimes[0] != null && solTimes[2] != null) {
                	long millis= solTimes[2].getTimeInMillis()-solTimes[0].getTimeInMillis();
                	if (millis < 0) { 
                		GregorianCalendar cal= (GregorianCalendar)solTimes[2].clone();
                		cal.add(GregorianCalendar.DATE, 1);
                		millis= cal.getTimeInMillis()-solTimes[0].getTimeInMillis();
                	}
            		int hours= (int)millis /60000 /60;
            		int minutes= (int)millis / 60000 % 60;
            		equsDur= "\n"+dateTimeFormat.format(winterEquinox.getTime())+"\n"+getString(R.string.TagDayDuration)+": "+hours+"h "+minutes+"min";
                }
            }
        	nota= getString(R.string.TagNone);
            String winterEqui= winterEquinox == null? nota:((dateTimeFormat.format(winterEquinox.getTime()))+"\n");
            winterEqui+= equsDur;
            
            nota= getString(R.string.TagNone);
            equsDur= "\n"+nota;
            if (summerEquinox != null) {
                GregorianCalendar[] solTimes= SunRiseSet.computeTimes(summerEquinox,position.latitude,position.longitude, DeltaTime.estimate(date));
                if (solTimes[0] != null && solTimes[2] != null) {
                	long millis= solTimes[2].getTimeInMillis()-solTimes[0].getTimeInMillis();
                	if (millis < 0) { 
                		GregorianCalendar cal= (GregorianCalendar)solTimes[2].clone();
                		cal.add(GregorianCalendar.DATE, 1);
                		millis= cal.getTimeInMillis()-solTimes[0].getTimeInMillis();
                	}
            		int hours= (int)millis /60000 /60;
            		int minutes= (int)millis / 60000 % 60;
            		equsDur= "\n"+dateTimeFormat.format(summerEquinox.getTime())+"\n"+getString(R.string.TagDayDuration)+": "+hours+"h "+minutes+"min";
                }
            }
        	nota= getString(R.string.TagNone);
            String summerEqui= summerEquinox == null? nota:((dateTimeFormat.format(summerEquinox.getTime()))+"\n");
            summerEqui+= equsDur;
           
        	// The upgrade card is made visible only in this branch; the other branches leave its
        	// visibility unchanged.
        	findViewById(R.id.cardview_buyPro).setVisibility(View.VISIBLE);
            
            /************************************
             * Moon calculations
             ***********************************/

            MoonPosition.MoonCoords moonPosition= MoonPosition.compute(date,position.latitude,position.longitude,100);
            // Both moon calls use the chosen instant and position. Rise and set come with hasRise
            // and hasSet flags, and a missing event keeps the none label in its field.
            MoonPosition.MoonRiseSet moonEvents= MoonPosition.computeRiseSet(date, position.latitude, position.longitude,100.0);
            
            String moonshadow= getString(R.string.TagNotVisible);
            double ele2= moonPosition.altitude;
            // The shadow ratio is 1 to the cotangent of the moon's altitude, so 30° reads '1:1.73'
            // and 45° reads '1:1.00'. At or below the horizon the not-visible label stays.
            if (ele2> 0.0) {
            	moonshadow= "1:"+String.format("%.2f",1/Math.tan(Math.toRadians(ele2)));
            }
            String moonRiseAzi=getString(R.string.TagNone);
            // Each event time gets the azimuth the moon has at that moment, found by a second
            // position computation at riseTime or setTime.
            if (moonEvents.hasRise) {
            	moonRiseAzi= timeFormat.format(moonEvents.riseTime.getTime())
            			+ " ["+getString(R.string.MainAzimuth)+": " 
            			+ String.format("%.1f",MoonPosition.compute(moonEvents.riseTime, position.latitude, position.longitude, 100).azimuth) +"\u00B0]";
            }
            String moonSetAzi=getString(R.string.TagNone);
            if (moonEvents.hasSet) {
            	moonSetAzi= timeFormat.format(moonEvents.setTime.getTime())
            			+ " ["+getString(R.string.MainAzimuth)+": " 
            			+ String.format("%.1f",MoonPosition.compute(moonEvents.setTime, position.latitude, position.longitude, 100).azimuth) +"\u00B0]";
            }
            ((TextView)findViewById(R.id.moonAzi)).setText(""+String.format("%.1f",moonPosition.azimuth) +"\u00B0");
            ((TextView)findViewById(R.id.moonEle)).setText(""+String.format("%.1f",moonPosition.altitude)+"\u00B0");
            ((TextView)findViewById(R.id.currentMoon)).setText(getString(R.string.MoonPosition) + " "+timeFormat.format(date.getTime()));
            ((TextView)findViewById(R.id.moonRise)).setText(moonRiseAzi);
            ((TextView)findViewById(R.id.moonSet)).setText(moonSetAzi);
            ((TextView)findViewById(R.id.moonShadow)).setText(moonshadow);
            ((TextView)findViewById(R.id.moonPhase)).setText(String.format("%.0f",Math.abs(moonPosition.phase)*100) +"% (" +
            		getString(moonPosition.phase<0.0 ? R.string.MoonWaning: R.string.MoonWaxing )+")");
    		
			// On OutOfMemoryError the heap is collected and the bitmap is built once more. If that
			// also fails, a message is shown; other exceptions are only printed.
			Bitmap bm= null;
			try {
    			
    			bm= MoonPhaseBitmap.createPhaseBitmap(this, moonPosition.phase,position.latitude, 100);
    		} catch (Exception e) {
    			e.printStackTrace();
    		} catch (OutOfMemoryError err) {
    			err.printStackTrace();
    			System.gc();
    			try {
        			bm= MoonPhaseBitmap.createPhaseBitmap(this, moonPosition.phase,position.latitude, 100);
        		} catch (OutOfMemoryError err2) {
        			err2.printStackTrace();
                	showMessage("Out of Memory; can't get Moon image");
        		}
    		}
			// When the build failed, bm stays null and the image view keeps its previous bitmap.
			if (bm != null) ((ImageView)findViewById(R.id.moonImage)).setImageBitmap(bm);

    		// Shows only the short zone name, with the same daylight choice as the time card.
    		sunInfoText.setText(getString(R.string.TimezoneInfo)+" "+timeZone.getDisplayName(timeZone.inDaylightTime(date.getTime()),TimeZone.SHORT));
    		// The yearly phase graph is rebuilt on every full refresh. The task copies date and
    		// position when it is constructed here, so later edits do not affect this run.
    		new MoonGraphTask().execute(GraphType.Moon);
		}

    	
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only stores the fix; the position and the screen do not change until getLocationGPS
		// runs.
		this.location= location;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		System.err.println("Connection failed");
	}

    /**
     * Shows a message in the coordinator layout
     * @param message   The message
     */
    public void showMessage(final String message) {
        // Needs the coordinator layout from activity_main_frame, so it works only after
        // setContentView has run in onCreate.
        Snackbar.make(this.findViewById(R.id.myCoordinatorLayout), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Sets the timezone and updates the times in the views
     * @param tz	The TimeZone object
     */
    public void setTimeZone(TimeZone tz) {
    	// Rebuilds date in the new zone at the same instant, so 12:00 UTC becomes 14:00 wall time
    	// in a zone two hours ahead. Requires date to be non-null. All four formatters move to the
    	// new zone before updateViews, so the displayed times and the graph labels agree. The
    	// timezone progress bar is hidden here.
    	GregorianCalendar cal= new GregorianCalendar(tz);
    	cal.setTimeInMillis(date.getTimeInMillis());
		timeZone= tz;
		date= cal;
    	dateFormat.setTimeZone(timeZone);
    	shortDateFormat.setTimeZone(timeZone);
    	dateTimeFormat.setTimeZone(timeZone);
		timeFormat.setTimeZone(timeZone);
		findViewById(R.id.progressBarTimezone).setVisibility(View.GONE);
		updateViews();
    }
    
    @Override
	public void onCoordinatesEntered(boolean accepted, double latitude, double longitude) {
		// A rejected dialog changes nothing. Longitude must lie within ±180° and latitude within
		// ±88°, so 89.0 is refused with a message while 88.0 is accepted. An accepted position
		// clears the name and resets altitude to 500.
		if (!accepted) return;
		if (Math.abs(longitude) > 180.0) {
			showMessage(getString(R.string.CoordsDialogLongOutOfRange));
			return;
		}
		if (Math.abs(latitude) > 88.0) {
			showMessage(getString(R.string.CoordsDialogLatOutOfRange));
			return;
		}
		position= new LatLng(latitude,longitude);
		altitude=500;
		locationName= "";
		updateViews();
	}

    @Override
	public void onConnectionSuspended(int cause) {
		System.err.println("connection suspended");
	}

	/**
	 * Shows the timezone progress bar
	 */
	public void showTimezoneProgress() {
		// Shows the spinner and a querying label in the timezone field; setTimeZone hides the
		// spinner again.
		findViewById(R.id.progressBarTimezone).setVisibility(View.VISIBLE);
		timezoneText.setText(R.string.TimezoneQueryingServer);
	}
	

	@Override
	public void onConnected(Bundle connectionHint) {
		try {
			// Starts updates to onLocationChanged and fetches the client's cached fix; when that
			// is null, updates are requested again. A missing location permission raises
			// SecurityException, which is only logged.
			LocationServices.FusedLocationApi.requestLocationUpdates(apiClient , locationRequest, this);
			location= LocationServices.FusedLocationApi.getLastLocation(apiClient);
			if (location == null) LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,this);
		} catch (SecurityException e) {
			System.err.println("Location: Security exception");
		}
	}


    /**
     * Sets the current time
	 *
     * @param view The current view
     */
    public void getCurrentTime(View view) {
    	// Goes back to following the clock and takes the current moment in the chosen zone. After
    	// recreation, onCreate also builds a new current date because the flag is saved.
    	useCurrentTime= true;
    	date= new GregorianCalendar(timeZone);
    	updateViews();
    }


    /**
     * Gets the dialog to enter coordinates
     * 
     * @param view	The current view
     */
    public void getLocationCoords(View view){
        // This activity implements CoordinatesDialog.CoordinatesListener, and its
        // onCoordinatesEntered receives the values typed into this dialog.
        FragmentManager manager= getSupportFragmentManager();
        CoordinatesDialog coordinatesDialog= new CoordinatesDialog();
        coordinatesDialog.show(manager,"enterCoords");
	}

    /**
     * Gets the current location using GPS
     * 
     * @param view  The current view
     */
    public void getLocationGPS( View view){
        // Without fine-location permission it requests it under code 1 and returns. Once the
        // permission is granted, onRequestPermissionsResult calls this method again with a null
        // view, which the method does not read.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            String[] per= {Manifest.permission.ACCESS_FINE_LOCATION};
            ActivityCompat.requestPermissions(this, per, 1);
            return;
        }
        try {
            // Uses the client's last known fix. When there is none, a message is shown and updates
            // are requested so that a later press can succeed. SecurityException and
            // IllegalStateException are caught and only logged.
            location= LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location != null) {
                position= new LatLng(location.getLatitude(), location.getLongitude());
                // The fix's altitude replaces the default and passes through float precision on
                // the way.
                altitude=(float)location.getAltitude();
                locationName= "";
                updateViews();
            } else  {
                showMessage(getString(R.string.GPSNotTurnedOn));
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            }
        } catch (SecurityException e) {
            System.err.println("Location: Security exception");
        } catch (IllegalStateException e) {
            System.err.println("Illegal State Exception");
        }
	}
	
    /**
     * Gets the position from a Google Map. This forwards the call to the Map Activity
     * 
     * @param view	The current view
     */
	public void getLocationMap(View view) {
		// When a position is set, it is sent as the map's starting point; the answer comes back to
		// onActivityResult under mapRequestCode.
		Intent mapActivityIntent= new Intent(this,ChooseFromMapActivity.class);
		if (position != null) {
			mapActivityIntent.putExtra("latitude", position.latitude);
			mapActivityIntent.putExtra("longitude", position.longitude);
		}
		startActivityForResult(mapActivityIntent,mapRequestCode);
	}
	
    /**
     * Gets one of the saved locations. This forwards the call to the Storage Activity
     * 
     * @param view  The current view
     */
	public void getLocationStorage(View view) {
		// The chosen entry comes back to onActivityResult under storageRequestCode, which reads
		// the 'name', 'lat' and 'long' extras.
		Intent storageActivityIntent= new Intent(this,PositionListActivity.class);
		startActivityForResult(storageActivityIntent,storageRequestCode); 
	}

    /**
     * This is called when Sub-Activities return a value, such as selecting a
     * a manual location.
     * 
     * @param requestCode	The code from the sub-activity
     * @param resultCode	The value of a result
     * @param data			Informations from sub-activity
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Map and storage answers share one layout: the extras 'name', 'lat' and 'long', with
		// 1080.0 as the default that marks a missing coordinate, since no real latitude or
		// longitude reaches it. An OK result that lacks either value clears the position. A
		// cancelled result keeps the old position and only shows a message.
		if (requestCode ==mapRequestCode) {
			if (resultCode==Activity.RESULT_OK) {
				String name= data.getStringExtra("name");
				double lat= data.getDoubleExtra("lat", 1080.0);
				double lng= data.getDoubleExtra("long", 1080.0);
				if (lat == 1080.0 || lng == 1080.0) {
					showMessage(getString(R.string.LocationNoLocationChosen));
					position= null;
					locationName= "";
				} else {
					position= new LatLng(lat,lng);
					locationName= name;
					showMessage(getString(R.string.MainTitleLocation)+": "+name);
				}
			} else {
				showMessage(getString(R.string.LocationNoLocationChosen));
			}
		} else if (requestCode==storageRequestCode) {
			if (resultCode==Activity.RESULT_OK) {
				String name= data.getStringExtra("name");
				double lat= data.getDoubleExtra("lat", 1080.0);
				double lng= data.getDoubleExtra("long", 1080.0);
				if (lat == 1080.0 || lng == 1080.0) {
					showMessage(getString(R.string.LocationNoLocationChosen));
					position= null;
					locationName= "";
				} else {
					position= new LatLng(lat,lng);
					locationName= name;
					showMessage(getString(R.string.MainTitleLocation)+": "+name);	
				}
			} else {
				showMessage(getString(R.string.LocationNoLocationChosen));
			}
		} else if (requestCode ==timezoneRequestCode) {
			if (resultCode==Activity.RESULT_OK) {
				// The returned ID must be one that TimeZone lists; an unknown ID is dropped
				// without a message and the zone stays as it was.
				String id= data.getStringExtra("timezone-name");
				if (id == null) {
					showMessage(getString(R.string.TimezoneNotimezonechosen));
				} else {
					String []tzIDs= TimeZone.getAvailableIDs();
					if (Arrays.asList(tzIDs).contains(id)) {
						TimeZone tz= TimeZone.getTimeZone(id);
						setTimeZone(tz);
						showMessage(getString(R.string.MainTitleTimezone)+": "+tz.getDisplayName());
					}
				}
			} else {
				showMessage(getString(R.string.TimezoneNotimezonechosen));
			}
		} else {
			// Results for any other request code return here, before the refresh.
			return;
		}
		// Refreshes for all three handled codes, including cancelled results.
		updateViews();
	}
	

	/**
	 * Order matters here. The views are looked up before anything calls updateViews, the location
	 * request exists before the client connects, and timeZone gets the device default before the
	 * file or saved state may replace it. The graph views are looked up last: the MoonGraphTask
	 * started by updateViews touches moonGraph only in onPostExecute, which runs on the UI thread
	 * after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Set main frame layout
		setContentView(R.layout.activity_main_frame);
		
		//Get display elements
        locationText= findViewById(R.id.textLocation);
        timeText= findViewById(R.id.textTime);
        timezoneText= findViewById(R.id.textTimezone);
		graphInfoText= findViewById(R.id.graphInfo);
        moonGraphInfoText= findViewById(R.id.moongraphInfo);
		sunInfoText= findViewById(R.id.sunInfo);
		CardView sunCard= findViewById(R.id.output_card_sun);
        moonCard= findViewById(R.id.output_card_moon);
        notSetText= findViewById(R.id.notsetInfo);
        // These two buttons and the cards found here are shown or hidden by updateViews according
        // to which of position and date are set.
        saveButton= findViewById(R.id.button11);
        cameraButton= findViewById(R.id.button17);
        
        final ImageView dayNightImage = findViewById(R.id.daynightimage);

		try
		{
			// The view may fail to build under memory pressure. dayNightRenderer stays null in that
			// case, which onDestroy allows for.
			dayNightRenderer= new DayNightRenderer(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError err) {
			// One collection and one retry follow an OutOfMemoryError. A second failure is
			// reported in a snackbar, and other exceptions are only printed.
			System.gc();
			try
			{
				dayNightRenderer= new DayNightRenderer(getApplicationContext());
			} catch (OutOfMemoryError err2) {
				err2.printStackTrace();
				showMessage("Out of Memory: Can't show Day/Night Map");
			}
		}

		locationRequest= LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Both intervals are one second, in milliseconds.
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(1000L);

        timeZone= TimeZone.getDefault();
        // Connect to the APIs
        GoogleApiClient.Builder builder=new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient= builder.build();
        // onStart connects the client again each time the activity becomes visible.
        if (apiClient != null) apiClient.connect();
        
        //Set the toolbar
        setSupportActionBar(findViewById(R.id.my_toolbar));
        
        String savedTimezoneID=null;
        if (savedInstanceState != null) { //Get saved data if any
        	// When saved state exists it is used instead of the file: the flag, the name, the zone
        	// ID and the coordinates come back. The 1080 defaults leave position null when no
        	// coordinates were saved.
        	useCurrentTime= savedInstanceState.getBoolean("useCurrentTime", true);
            locationName= savedInstanceState.getString("savedName");
            double lng=savedInstanceState.getDouble("longitude", 1080);
            double lat=savedInstanceState.getDouble("latitude", 1080);
            if (lng < 1080  && lat < 1080 ) {
            	position= new LatLng(lat,lng);
            }
            savedTimezoneID= savedInstanceState.getString("useTimezone");
        } else {
        	// A fresh start reads the last stored position and zone from the private file.
        	loadPositionList();
        }
        
        // Get date
        if (useCurrentTime) {
        	// The date is built in timeZone, which may already be the loaded zone; setTimeZone
        	// below moves it again anyway.
        	date=new GregorianCalendar(timeZone);
        } else { //Were we in saved instance state?
        	if (savedInstanceState != null) {
        		long millis= savedInstanceState.getLong("chosenDate",-1L);
        		// Only positive millis are used, so the -1 default, which means no saved date,
        		// leaves date null.
        		if (millis > 0) {
        			date= new GregorianCalendar(timeZone);
        			date.setTimeInMillis(millis);
        		}
        	}
        }
        
        // A saved zone ID wins over the default or loaded zone. setTimeZone moves the formatters
        // to the zone and refreshes the screen.
        if (savedTimezoneID != null) {
        	TimeZone tz= TimeZone.getTimeZone(savedTimezoneID);
        	setTimeZone(tz);
        } else {
        	if (timeZone != null) setTimeZone(timeZone);
        }

        //Set the display elements
        updateViews();

    	//Get graphs
    	sunGraph= findViewById(R.id.sunGraph);
    	moonGraph= findViewById(R.id.moonGraph);

    	MainScreenSetup.attach(this, findViewById(R.id.myCoordinatorLayout));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.appbar, menu);
        return true;
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
			
	    // dayNightRenderer is null when its construction failed.
	    if (dayNightRenderer != null) {
	    	dayNightRenderer.release();
	    }
	}

    /**
     * Methods for dealing with menu item selections
     *
     * @param item The menu item that was selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; the facebook item and any unknown item fall through to the
        // superclass result.
        switch (item.getItemId()) {
            case R.id.rate: {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // ActivityNotFoundException means no app handles the market scheme, so the web
                    // store address is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return true;
            }
            case R.id.upgrade: {
                upgradeApp(null);
                return true;
            }
            case R.id.action_calibrate: {
            	Intent intent= new Intent(this, CompassCalibrationActivity.class);
            	startActivity(intent);
            	return true;
            }
            case R.id.action_problem: {
				// Offers either the help screen or an email draft; the chooser lets the user pick
				// the mail app.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.ActionProblemMessage);
				builder.setPositiveButton(R.string.ActionProblemShowHelp, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MainActivity.this, HelpActivity.class);
						startActivity(intent);
					}
				});
				builder.setNegativeButton(R.string.ActionProblemWriteEmail, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_SENDTO,
								Uri.fromParts("mailto", "contact@mail.example", null));
						intent.putExtra(Intent.EXTRA_SUBJECT, "Sun Locator");
						startActivity(Intent.createChooser(intent, "Send email..."));
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();

				return true;
			}
            case R.id.action_help: {
            	Intent intent= new Intent(this, HelpActivity.class);
            	startActivity(intent);
            	return true;
            }
            case R.id.facebook: {
				Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/n/?examplepage"));
				startActivity(intent);
				break;
			}
            default: {
            	break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 1 comes from getLocationGPS and code 2 from showCamera. Each one repeats its
        // original action only when the first result is granted, and a denial does nothing.
        switch (requestCode) {
            case 1: { // For the positions
                if ((grantResults.length > 0)
                        && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)) {
                    getLocationGPS(null);
                }
                break;
            }
            case 2: { // For the camera view
                if ((grantResults.length > 0)
                        && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)) {
                    this.showCamera(cameraView);
                }
                break;
            }
        }
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Recomputes the screen from the current fields; date itself is not advanced here.
		updateViews();
	}
    
    @Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
        // The date millis are stored even while the clock is followed, but onCreate reads them
        // only when useCurrentTime is false. The position keys are left out when no position is
        // set, and onCreate detects that through its 1080 default.
        savedInstanceState.putBoolean("useCurrentTime",useCurrentTime);

        if (date != null) savedInstanceState.putLong("chosenDate",date.getTimeInMillis());
        
        if (position != null) {
        	savedInstanceState.putDouble("longitude",position.longitude);
            savedInstanceState.putDouble("latitude",position.latitude);
        }
        savedInstanceState.putString("savedName", locationName);
        // Requires timeZone to be non-null; the stored ID lets onCreate restore a zone that was
        // chosen by hand.
        savedInstanceState.putString("useTimezone", timeZone.getID());
        super.onSaveInstanceState(savedInstanceState);
	}
    
    @Override
    protected void onStart() {
    	// Connects before the superclass start. onStop removes the updates and disconnects, so
    	// this reconnects each time the activity becomes visible again.
    	apiClient.connect();
        super.onStart();
    }

    @Override
	protected void onStop() {
		super.onStop();
		// Updates are removed only on a connected client, and before it disconnects.
		if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
			apiClient.disconnect();
		}
	}
    
    /**
     * This saves the location to the storage
     * @param view 
     */
    public void saveLocation(View view) {
		// Uses the framework fragment manager because SaveLocationFragment extends
		// android.app.DialogFragment.
		SaveLocationFragment saveFrag= new SaveLocationFragment();
		saveFrag.show(getFragmentManager(),"locationSave");
	}

    /**
     * Dialog to choose date with a calendar
     * 
     * @param view	The view
     */
	public void setDate(View view) {
		// useCurrentTime is cleared as soon as the picker opens, before any date is chosen.
		DialogFragment newFragment = new DatePickerFragment();
	    newFragment.show(getFragmentManager(), "datePicker");
	    useCurrentTime= false;
	}

    /**
     * Dialog to choose time with a clock widget
     * 
     * @param view  The view
     */
	public void setTime(View view) {
	    // As with the date picker, the flag is cleared before a time is picked, so cancelling
	    // still stops the clock following.
	    useCurrentTime= false;
		DialogFragment newFragment = new TimePickerFragment();
	    newFragment.show(getFragmentManager(), "timePicker");
	}
	
	/**
	 * Sets the timezone from Android's default setting
	 * 
	 * @param view	The view
	 */
	public void setTimezoneDefault(View view) {
		// setTimeZone updates timeZone before the message reads its display name.
		setTimeZone(TimeZone.getDefault());
		showMessage(getString(R.string.MainTitleTimezone)+": "+timeZone.getDisplayName());
	}
	
	/**
	 * Change the timezone to a new one in the user's list of timezones
	 * 
	 * @param view	The view
	 */
	public void setTimezoneList(View view) {
		Intent timezoneActivityIntent= new Intent(this,TimezoneListActivity.class);
		startActivityForResult(timezoneActivityIntent,timezoneRequestCode); 
	}
	
	/**
	 * Looks up the timezone of the chosen location
	 * 
	 * @param view	The view
	 */
	public void setTimezoneLocation(View view) {
		// Needs both a position and an instant, since the lookup receives the coordinates and the
		// date millis; without them the press does nothing.
		if (position == null || date == null) return;
		
        TimezoneLookup.create(position.latitude,position.longitude,date.getTimeInMillis(),
        		this).start();
	}
	
	/**
	 * Shows the camera view
	 * @param view	The view
	 */
	public void showCamera(View view) {
		// Position and date are checked before the permission, so the prompt appears only when the
		// camera view could be opened. The button's tag names the sky object sent as 'skyObject',
		// and any exception while starting, including from a null tag, ends in the cannot-open
		// message.
		if (position == null) {
			showMessage(getString(R.string.LocationNoLocationChosen));
			return;
		}
		if (date == null) {
			showMessage(getString(R.string.DateNotSet));
			return;
		}
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            String[] per= {Manifest.permission.CAMERA};
            cameraView=view;
            ActivityCompat.requestPermissions(this, per, 2);
            return;
        }
		try
		{
			Intent cameraIntent = new Intent(this, CameraActivity.class);
			cameraIntent.putExtra("date", date);
			cameraIntent.putExtra("latitude", position.latitude);
			cameraIntent.putExtra("longitude", position.longitude);
			cameraIntent.putExtra("altitude", altitude);
			cameraIntent.putExtra("skyObject", view.getTag().toString());
			startActivity(cameraIntent);
		} catch (Exception e) {
			showMessage(getString(R.string.CameraViewCantOpen));
		}
	}

	public void showDayNightActivity(View view) {
		Intent dayNightIntent = new Intent(this, DayNightActivity.class);
		// Sends the same extras as the camera screen but with 'Sun' fixed as the object. An
		// OutOfMemoryError while starting gets one collection and one retry.
		dayNightIntent.putExtra("date",date);
		dayNightIntent.putExtra("latitude",position.latitude);
		dayNightIntent.putExtra("longitude",position.longitude);
		dayNightIntent.putExtra("altitude",altitude);
		dayNightIntent.putExtra("skyObject", "Sun");
		try {
			startActivity(dayNightIntent);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
			System.gc();
			try
			{
				startActivity(dayNightIntent);
			} catch (OutOfMemoryError err2) {
				err2.printStackTrace();
				showMessage("Out of Memory; can't open Day/Night view");
			}
		}
	}

    /**
     * Creates a graph of the sun's elevation over the chosen day
     * 
     * @param view	The view
     */
	public void showGraphDay(View view) {
		// Clears the read-out first; nothing is drawn until both position and date exist.
		graphInfoText.setText("");
		if (position == null || date==null) {
			return;
		}
		// Each press builds a new task, since an AsyncTask instance can be executed only once.
		new GraphTask().execute(GraphType.DAY_ELEVATION);
	}
	
	/**
	 * Creates a graph showing the sunrise and sunset times over a year
	 * @param view	The view
	 */
	public void showGraphYear(View view) {
		graphInfoText.setText("");
		if (position == null || date==null) {
			return;
		}
		new GraphTask().execute(GraphType.YEAR_SUNSET);
	}
	
	/**
	 * Forwards the call to the Map Activity, activating the GoogleMap activity
	 * 
	 * @param view	The view
	 */
	public void showMap(View view) {
		// Uses the same checks and extras as showCamera but has no permission step. A missing maps
		// app shows a message before the start is attempted, and any exception shows the
		// cannot-open message.
		String mess;
		if (position == null) {
			mess= getString(R.string.LocationNoLocationChosen);
			showMessage(mess);
			return;
		}
		if (date == null) {
			mess= getString(R.string.DateNotSet);
			showMessage(mess);
			return;
		}
		if (!isMapsInstalled()) {
			showMessage(getString(R.string.MapViewCantOpen));
		}

		try {
			Intent mapActivityIntent= new Intent(this,MapsActivity.class);
			mapActivityIntent.putExtra("date", date);
	    	mapActivityIntent.putExtra("latitude", position.latitude);
	    	mapActivityIntent.putExtra("longitude", position.longitude);
			mapActivityIntent.putExtra("altitude", altitude);
			mapActivityIntent.putExtra("skyObject", view.getTag().toString());
	    	startActivity(mapActivityIntent); 
		} catch (Exception e) {
			showMessage(getString(R.string.MapViewCantOpen));
		}
	}
	
	/**
	 * Forwards the call to the Topo activity
	 * 
	 * @param view	The view
	 */
	public void showTopo(View view) {
		// Mirrors showMap without the maps-app check, and has its own failure message.
		String mess;
		if (position == null) {
			mess= getString(R.string.LocationNoLocationChosen);
			showMessage(mess);
			return;
		}
		if (date == null) {
			mess= getString(R.string.DateNotSet);
			showMessage(mess);
			return;
		}
		try {
			Intent mapActivityIntent= new Intent(this,TopoActivity.class);
			mapActivityIntent.putExtra("date", date);
	    	mapActivityIntent.putExtra("latitude", position.latitude);
	    	mapActivityIntent.putExtra("longitude", position.longitude);
			mapActivityIntent.putExtra("altitude", altitude);
			mapActivityIntent.putExtra("skyObject", view.getTag().toString());
	    	startActivity(mapActivityIntent); 
		} catch (Exception e) {
			showMessage(getString(R.string.TopoViewCantOpen));	
		}
	}
	
    /**
     * Forwards the call to the Google Play app to get the user to upgrade to the Pro version of Sun Locator
     * 
     * @param view	The view
     */
	public void upgradeApp(View view) {
        try {
            // Uses the same market-then-web fallback as the rate menu item, for the paid package
            // ID.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app.pro")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.pro")));
        }
	}

	/**
	 * Dialog to save the current position to a csv file
	 */
	public static class SaveLocationFragment extends DialogFragment {

		@Override     
		public Dialog onCreateDialog(Bundle savedInstanceState) {     
			// Returns no dialog when the activity has no position. The name field is filled in
			// with the current name when there is one.
			if (((MainActivity)getActivity()).position ==null) return null;
			
		    final EditText input = new EditText(getActivity());
		    
		    if (!((MainActivity)getActivity()).locationName .isEmpty()) {
		    	input.setText(((MainActivity)getActivity()).locationName );
		    } 
		    input.setHint(R.string.LocationSavingNewPosition);
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.LocationSavingSaveLocatoin)  
			.setMessage(getString(R.string.TagLatitude)+": "+String.format("%.4f",((MainActivity)getActivity()).position.latitude)+"\n"
					+getString(R.string.TagLongitude)+": "+String.format("%.4f",((MainActivity)getActivity()).position.longitude)) 
			.setView(input) 
			.setPositiveButton(getString(R.string.TagYes), new DialogInterface.OnClickListener() {     
				public void onClick(DialogInterface dialog, int whichButton) { 
					// Cleans the name so the record stays parseable: a blank name becomes the
					// default label, ';' is removed and line breaks become spaces. For example '
					// Hill;Top ' is stored as 'HillTop', and 'Hill' newline 'Top' as 'Hill Top'.
					String t= input.getText().toString().trim();
					if (t.isEmpty()) t=getString(R.string.LocationSavingNewPosition);
					t= t.replace(";", "");
					t= t.replace("\n", " ");
					NumberFormat nf= DecimalFormat.getInstance(Locale.US);
					nf.setMaximumFractionDigits(4);
					// Appends a three-field 'name;lat;lng' record to a separate list file in
					// MODE_APPEND. By contrast, savePosition overwrites the four-field
					// current-position file.
					String text= t+";"+nf.format(((MainActivity)getActivity()).position.latitude)+";"
							+nf.format(((MainActivity)getActivity()).position.longitude)+"\n";
					try {
	        			// On success the name becomes the current one, and updateViews then
	        			// rewrites the current-position file with it.
	        			FileOutputStream fos = ((MainActivity)getActivity()).openFileOutput("SunLocatorPositionList", Activity.MODE_APPEND);
	        			fos.write(text.getBytes());
	       	        	fos.close();
	       	        	((MainActivity)getActivity()).showMessage(getString(R.string.LocationSavingLocationSaved));
	       	        	((MainActivity)getActivity()).locationName=t;
	       	        	((MainActivity)getActivity()).updateViews();
	            	} catch (IOException e) {
	            		((MainActivity)getActivity()).showMessage(getString(R.string.LocationSavingErrorSaving));
	            	}
					
						
				}     
				})  
			.setNegativeButton(getString(R.string.TagCancel), new DialogInterface.OnClickListener() {     
				public void onClick(DialogInterface dialog, int whichButton) {     
					
				}
			}); 
			return builder.create();     
		}
	}
	
	/**
	 * Dialog to choose the current date
	 */
	public static class DatePickerFragment extends DialogFragment
	implements DatePickerDialog.OnDateSetListener {
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Use the current date as the default date in the picker
				final Calendar c = Calendar.getInstance();
				// The picker opens on today's date in the device's default zone, not on the chosen
				// date.
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);

				// Create a new instance of DatePickerDialog and return it
				return new DatePickerDialog(getActivity(), this, year, month, day);
			}
			
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// A null date first becomes the current moment in the chosen zone. Then year,
				// month and day are replaced while hour, minute and seconds are kept. The month is
				// zero-based as the picker delivers it, so March arrives as 2.
				if (((MainActivity)getActivity()).date==null) ((MainActivity)getActivity()).date= new GregorianCalendar(((MainActivity)getActivity()).timeZone);
				((MainActivity)getActivity()).date.set(year, month, day,
						((MainActivity)getActivity()).date.get(GregorianCalendar.HOUR_OF_DAY),
						((MainActivity)getActivity()).date.get(GregorianCalendar.MINUTE)
						);
				((MainActivity)getActivity()).date.setTimeZone(((MainActivity)getActivity()).timeZone);
				((MainActivity)getActivity()).updateViews();
			}
		}

	/**
	 * Dialog to choose the current time using a clock widget
	 */
	public static class TimePickerFragment extends DialogFragment
	implements TimePickerDialog.OnTimeSetListener {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Use the current time as the default values for the picker
			final Calendar c = Calendar.getInstance();
			// The defaults come from the device clock, and the dialog follows the device's 24-hour
			// setting.
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int minute = c.get(Calendar.MINUTE);
			// Create a new instance of TimePickerDialog and return it
			return new TimePickerDialog(getActivity(), this, hour, minute,
					DateFormat.is24HourFormat(getActivity()));
		}

		@Override
		public void onTimeSet(TimePicker view, int hour, int minute) {
			// Keeps year, month and day and replaces hour and minute. A null date first becomes
			// the current moment in the chosen zone, so picking 07:30 with no date gives today at
			// 07:30.
			if (((MainActivity)getActivity()).date == null) ((MainActivity)getActivity()).date= new GregorianCalendar(((MainActivity)getActivity()).timeZone);
			((MainActivity)getActivity()).date.set(
					((MainActivity)getActivity()).date.get(GregorianCalendar.YEAR),
					((MainActivity)getActivity()).date.get(GregorianCalendar.MONTH),
					((MainActivity)getActivity()).date.get(GregorianCalendar.DAY_OF_MONTH),
					hour, minute);
			((MainActivity)getActivity()).date.setTimeZone(((MainActivity)getActivity()).timeZone);
			((MainActivity)getActivity()).updateViews();
		}
	}
	
	/**
	 * Async Task to create the graphs for the chosen date on a different thread
	 */
	private class GraphTask extends AsyncTask<GraphType, Integer, Integer> {
		/**
		 * These fields are written in doInBackground and read in onPostExecute, which AsyncTask
		 * runs on the UI thread afterwards.
		 */
		GraphType graphType;
		SimpleXYSeries series;
		SimpleXYSeries series2;
		Number startTime;
		Number endTime;
		// Taken on the UI thread when the task is made, so the pickers cannot change them mid-run.
		final GregorianCalendar date = (GregorianCalendar) MainActivity.this.date.clone();
		final LatLng position = MainActivity.this.position;
		
		@Override
		protected Integer doInBackground(GraphType... params) {
			// DAY_ELEVATION samples every five minutes from 00:00 of the chosen day. i runs 0, 5,
			// up to 1435, which gives 288 points at index i/5 and fills the 24*60/5 = 288 slots
			// exactly. Seconds and milliseconds are carried over from the chosen date. endTime
			// lies 288 steps later, at the next midnight on a day without a clock change.
			graphType=params[0];
			if (graphType==GraphType.DAY_ELEVATION) {
		        Number[] xAx= new Number[24*60/5];
		        Number[] yAx= new Number[24*60/5];
		        GregorianCalendar cal= (GregorianCalendar)date.clone();
		        cal.set(GregorianCalendar.HOUR_OF_DAY, 0);
	    		cal.set(GregorianCalendar.MINUTE, 0);
	    		startTime= cal.getTime().getTime();
		        for (int i=0; i<24*60-1;i+=5) {
		        	HorizontalPosition thisPos= SunPosition.compute(cal,position.latitude,position.longitude, DeltaTime.estimate(cal));
		        	// Elevation is taken as 90 minus getAltitude and plotted against a fixed range
		        	// of -90 to 90.
		        	float ele= (float)(90.0-thisPos.getAltitude());
		        	xAx[i/5]= cal.getTime().getTime();
		        	yAx[i/5]= ele;
		        	cal.add(GregorianCalendar.MINUTE, 5);
		        }
		    	endTime= cal.getTime().getTime();
		        series= new SimpleXYSeries(Arrays.asList(xAx),
		        		Arrays.asList(yAx),
		                getString(R.string.TagElevation));
			} else if (graphType==GraphType.YEAR_SUNSET) {
				//SEASONS
				final int days=date.getActualMaximum(GregorianCalendar.DAY_OF_YEAR);
				// days is 365 or 366 for the chosen year, one sample per day; each sample keeps
				// the chosen time of day.
				GregorianCalendar cal= (GregorianCalendar)date.clone();
				// The year graph starts on 1 January and steps one day per sample, through the
				// year's last day. The clone keeps the activity's date from moving.
				cal.set(GregorianCalendar.DAY_OF_YEAR,1);
		        Number[] xAx= new Number[days];
		        Number[] yAx= new Number[days];
		        Number[] yAx2= new Number[days];
	    		startTime= cal.getTime().getTime();
		        for (int i=0; i<days;i++) {
		        	// These defaults of -1 and 25 apply when the event is null, and both lie
		        	// outside the plot's fixed 0–24 range. Times that are found become fractional
		        	// hours, so 06:45 plots as 6.75.
		        	float sunrise= -1;
		        	float sunset=25;
                    GregorianCalendar[] sunTimes= SunRiseSet.computeTimes(cal,position.latitude,position.longitude, DeltaTime.estimate(cal));
		    	  	if (sunTimes[0] != null) {
		    	  		sunrise= sunTimes[0].get(GregorianCalendar.HOUR_OF_DAY);
		    	  		sunrise += (((float)sunTimes[0].get(GregorianCalendar.MINUTE))/60);
		    	  	}
                    // The second curve reads index 2 of the computeTimes result, in the same
                    // hour-fraction form.
                    if (sunTimes[2] != null) {
                        sunset= sunTimes[2].get(GregorianCalendar.HOUR_OF_DAY);
                        sunset += (((float)sunTimes[2].get(GregorianCalendar.MINUTE))/60);
                    }

                    xAx[i]= cal.getTime().getTime();
		        	yAx[i]= sunrise;
		        	yAx2[i]= sunset;
		        	cal.add(GregorianCalendar.DATE, 1);
		        }
		    	endTime= cal.getTime().getTime();
		        series= new SimpleXYSeries(Arrays.asList(xAx),
		        		Arrays.asList(yAx),
		                getString(R.string.GraphSunriseTitle));
		        series2= new SimpleXYSeries(Arrays.asList(xAx),
		        		Arrays.asList(yAx2),
		                getString(R.string.GraphSunsetTitle));
			}
			return null;
		}
		
	    @Override
	    protected void onPostExecute(Integer result) {
	        // Clears the calculating text and fixes the x axis to the sampled span, in epoch
	        // milliseconds, before either graph type is styled.
	        graphInfoText.setText("");
	        sunGraph.setDomainBoundaries(startTime, endTime, BoundaryMode.FIXED);
	        sunGraph.getLegend().setDrawIconBackgroundEnabled(false);
            sunGraph.removeMarkers();
	        sunGraph.getTitle().setVisible(false);
	        sunGraph.getTitle().pack();
	        if (graphType==GraphType.DAY_ELEVATION) { //ELEVATION
	        	//Format the graph data
		        LineAndPointFormatter firstSeriesFormat=
		                new LineAndPointFormatter(
		                        Color.rgb(233, 131, 36),          // line color
		                        null,                   // point color
		                        null,// fill color (none)
		                        null);

                //Format the graph axis
                sunGraph.clear();
		        // clear removes the previous graph's series, so switching between day and year
		        // graphs never stacks them.
		        sunGraph.addSeries(series, firstSeriesFormat);
		        sunGraph.setUserRangeOrigin(0);
		        sunGraph.setRangeBoundaries(-90, 90, BoundaryMode.FIXED);
		        sunGraph.getDomainTitle().setText(getString(R.string.TagTimeOfDay));
		        sunGraph.getRangeTitle().setText(getString(R.string.TagElevation));
		        sunGraph.getGraph().getRangeOriginLinePaint().setColor(Color.BLACK);
                // Axis values are epoch milliseconds. SimpleDateFormat formats a Number as a
                // millisecond instant, so the labels show HH:mm in the chosen zone.
                sunGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
		            @Override
		            public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
		                Number num = (Number) object;
		                return timeFormat.format(num, buffer, field);
		            }

		            @Override
		            public Object parseObject(String string, ParsePosition position) {
		                return null;
		            }
		        });
		        // The left-edge labels are whole degrees with a degree sign, so 23.4 shows as
		        // '23°'.
		        sunGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("##\u00B0"));

		        //Add touch listener for displaying the closest data point
		        sunGraph.setOnTouchListener(
		        	        new View.OnTouchListener() {
		        	            @Override
		        	            public boolean onTouch(View v, MotionEvent event) {
		        	                // On a press inside the plot, the point nearest in x is chosen
		        	                // across all series. On an exact x tie, a point with a smaller
		        	                // y distance wins only if it lies at or above the touched y.
		        	                // Markers are then drawn through that point and the read-out
		        	                // shows it; a press outside the plot clears both. The listener
		        	                // consumes every event.
		        	                if(event.getAction() == MotionEvent.ACTION_DOWN){
		        	                	PointF click = new PointF(event.getX(), event.getY());
		        	                	boolean graphisclicked= sunGraph.containsPoint(click.x, click.y);
		        	                	Pair<Integer, XYSeries> closestIndexSeries = null;      
		        	                	if (graphisclicked) {
		        	                		// Converts the touch pixel to data values, so
		        	                		// distances are compared in milliseconds and degrees
		        	                		// rather than pixels.
		        	                		Number closeX = sunGraph.getXVal(click);
		        	                		Number closeY = sunGraph.getYVal(click);
		        	                		double curDistX=0;
		        	                		double curDistY=0;
		        	                		XYSeriesRegistry registry= sunGraph.getRegistry();
		        	                		for (SeriesBundle bundle : registry.getSeriesAndFormatterList()) {		        	                			
		        	                			XYSeries series = (XYSeries) bundle.getSeries();
		        	                			for (int i = 0; i < series.size(); i++) {                
		        	                				Number nX = series.getX(i);         
		        	                				Number nY = series.getY(i);        
		        	                				if (nX == null || nY == null) continue;
		        	                				double tmpDistX=Region.measure(closeX, nX).doubleValue();
		        	                				double tmpDistY=Region.measure(closeY, nY).doubleValue();
		        	                				if (closestIndexSeries==null) {
		        	                					curDistX=tmpDistX;
		        	                					curDistY=tmpDistY;
		        	                					closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
		        	                				} else if (tmpDistX < curDistX) {
		        	                					curDistX=tmpDistX;
		        	                					curDistY=tmpDistY;
		        	                					closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
		        	                				} else if (tmpDistX == curDistX
		        	                						&& tmpDistY < curDistY
		        	                						&& nY.doubleValue() >= closeY.doubleValue()) {
		        	                					curDistX=tmpDistX;
		        	                					curDistY=tmpDistY;
		        	                					closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
		        	                				}
		        	                			}

		        	                		}
		        	                	}
		        	                	if (closestIndexSeries == null) {
                                            graphInfoText.setText("");
		        	                		sunGraph.removeMarkers();
		        	                	} else {
                                            sunGraph.removeMarkers();
		        	                		sunGraph.addMarker(new YValueMarker(closestIndexSeries.second.getY(closestIndexSeries.first), ""));
		        	                		sunGraph.addMarker(new XValueMarker(closestIndexSeries.second.getX(closestIndexSeries.first), ""));
		        	                        // Read-out is localized time and elevation labels; the
		        	                        // '##.#' pattern keeps one decimal, so 23.46 shows as
		        	                        // 23.5°.
		        	                        graphInfoText.setText(getString(R.string.GraphInfo1_Time)
                                                    +": "+timeFormat.format(closestIndexSeries.second.getX(closestIndexSeries.first))+" "
		        	                        		+getString(R.string.TagElevation)+": "
		        	                					+new DecimalFormat("##.#\u00B0").format(closestIndexSeries.second.getY(closestIndexSeries.first)));
		        	                	} 
		        	                	sunGraph.redraw();
		        	                }                
		        	                return true;              
		        	            }           
		        	        }        
		        	);
	        } else if (graphType==GraphType.YEAR_SUNSET) { //SUNSET/RISE

                ContextCompat.getColor(getApplicationContext(), com.androidplot.R.color.off_white);
	        	//Format the graph data
		        LineAndPointFormatter firstSeriesFormat=
		                new LineAndPointFormatter(
		                        Color.rgb(233, 131, 36),          // line color
		                        null,                   // point color
		                        null,// fill color (none)
		                        null);
		        LineAndPointFormatter secondSeriesFormat=
		                new LineAndPointFormatter(
		                        Color.rgb(0, 191, 255),          // line color
		                        null,                   // point color
		                        null,// fill color (none)
		                        null);
                sunGraph.clear();
		        // Both curves share the same daily x values, and each gets its own colour.
		        sunGraph.addSeries(series2, secondSeriesFormat);
		        sunGraph.addSeries(series, firstSeriesFormat);

                //Format the graph axis
		        sunGraph.setUserRangeOrigin(0);
		        // A fixed 0–24 hour range, so the -1 and 25 defaults for missing events fall
		        // outside it.
		        sunGraph.setRangeBoundaries(0, 24, BoundaryMode.FIXED);
		        sunGraph.getDomainTitle().setText(getString(R.string.TagDayOfYear));
		        sunGraph.getRangeTitle().setText(getString(R.string.TagTimeOfDay));
                sunGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
		            @Override
		            public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
		                Number num = (Number) object;
		                return shortDateFormat.format(num, buffer, field);
		            }

		            @Override
		            public Object parseObject(String string, ParsePosition position) {
		                return null;
		            }
		        });
		        sunGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new Format() {
		            @Override
		            public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
		                // Fractional hours become h:mm with truncated minutes: 13.5 gives '13:30'
		                // and 6.75 gives '6:45'.
		                double hour = ((Number) object).doubleValue();
		                int h= (int)hour;
		                int minutes= (int) ((hour-h)*60);
		                DecimalFormat mf= new DecimalFormat ("00");
		                String s= h+":"+mf.format(minutes);
		                return new StringBuffer(s);
		            }

		            @Override
		            public Object parseObject(String string, ParsePosition position) {
		                return null;
		            }
		        });
		        
		        // Replaces the elevation graph's touch handler and consumes touches without a
		        // read-out or markers.
		        sunGraph.setOnTouchListener(
		        	        new View.OnTouchListener() {

		        	            @Override
		        	            public boolean onTouch(View v, MotionEvent event) {
		        	                return true;
		        	            }

		        	        }
		        );
	        	
	        } else {
	        	return;
	        }
	      	sunGraph.redraw();
	    }

	    @Override
	    protected void onProgressUpdate(Integer... progress) {
	    }
	    
	    @Override
	    protected void onPreExecute() {
	    	// Shown before doInBackground starts; onPostExecute clears it.
	    	graphInfoText.setText(R.string.GraphCalculating);
	    }
	}

	/**
	 * Builds a year of daily moon-phase samples for moonGraph; updateViews starts it whenever both
	 * position and date are set.
	 */
	private class MoonGraphTask extends AsyncTask<GraphType, Integer,Integer> {
		SimpleXYSeries moonSeries;
		Number startTime;
		Number endTime;
		// Taken on the UI thread when the task is made, so the pickers cannot change them mid-run.
		final GregorianCalendar date = (GregorianCalendar) MainActivity.this.date.clone();
		final LatLng position = MainActivity.this.position;

        @Override
        protected Integer doInBackground(GraphType... params) {
            GraphType graphType=params[0];
			
            // One sample per day of the chosen year, 365 or 366 in all, each taken at the chosen
            // time of day.
            final int days=date.getActualMaximum(GregorianCalendar.DAY_OF_YEAR);
            GregorianCalendar cal = (GregorianCalendar) date.clone();
            // One daily sample for each day of the chosen year, from 1 January. The clone leaves
            // the shared date untouched.
            cal.set(GregorianCalendar.DAY_OF_YEAR, 1);
            Number[] xAx = new Number[days];
            Number[] yAxPhase = new Number[days];
            startTime = cal.getTime().getTime();

            for (int i = 0; i < days; i++) {
                MoonPosition.MoonCoords moonPosition = MoonPosition.compute(cal, position.latitude, position.longitude, 100.0);

                xAx[i] = cal.getTime().getTime();
                // The phase sign is dropped, so the curve runs from 0 to 100 with no waxing or
                // waning distinction; -0.42 plots as 42.
                yAxPhase[i] = Math.abs(moonPosition.phase) * 100;
                cal.add(GregorianCalendar.DATE, 1);
            }
            endTime = cal.getTime().getTime();
            moonSeries = new SimpleXYSeries(Arrays.asList(xAx),
                    Arrays.asList(yAxPhase),
                    getString(R.string.TagMoonPhase));

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
			moonGraphInfoText.setText("");
			// The x axis spans from 1 January to the same time on the day after the last sample,
			// in epoch milliseconds.
			moonGraph.setDomainBoundaries(startTime, endTime, BoundaryMode.FIXED);
			moonGraph.getLegend().setDrawIconBackgroundEnabled(false);
			moonGraph.removeMarkers();
			moonGraph.getTitle().setVisible(false);
			moonGraph.getTitle().pack();

			//Format the graph data
			LineAndPointFormatter moonSeriesFormat=
					new LineAndPointFormatter(
							Color.rgb(0, 191, 255),          // line color
							null,                   // point color
							null,// fill color (none)
							null);

			moonGraph.clear();
			moonGraph.addSeries(moonSeries, moonSeriesFormat);
			moonGraph.setUserRangeOrigin(0);
			// The fixed 0–100 range matches the percent samples.
			moonGraph.setRangeBoundaries(0, 100, BoundaryMode.FIXED);
			moonGraph.getDomainTitle().setText(getString(R.string.TagDayOfYear));
			moonGraph.getRangeTitle().setText(getString(R.string.TagMoonPhase));
			moonGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
				@Override
				public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
					Number num = (Number) object;
					return shortDateFormat.format(num, buffer, field);
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			});
			moonGraph.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new Format() {
				@Override
				public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
					// Labels truncate to whole percent, so 37.8 is labelled '37%'.
					int nr = ((Number) object).intValue();
					String s = nr + "%";
					return new StringBuffer(s);
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			});

			//Add touch listener for displaying the closest data point
			moonGraph.setOnTouchListener(
					new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Uses the same nearest-point rule as the elevation graph: the
							// smallest x distance first, then an x tie broken by a smaller y
							// distance only for points at or above the touch.
							if(event.getAction() == MotionEvent.ACTION_DOWN){
								PointF click = new PointF(event.getX(), event.getY());
								boolean graphisclicked= moonGraph.containsPoint(click.x, click.y);
								Pair<Integer, XYSeries> closestIndexSeries = null;
								if (graphisclicked) {
									Number closeX = moonGraph.getXVal(click);
									Number closeY = moonGraph.getYVal(click);
									double curDistX=0;
									double curDistY=0;
									XYSeriesRegistry registry= moonGraph.getRegistry();
									for (SeriesBundle bundle : registry.getSeriesAndFormatterList()) {
										XYSeries series = (XYSeries) bundle.getSeries();
										for (int i = 0; i < series.size(); i++) {
											Number nX = series.getX(i);
											Number nY = series.getY(i);
											if (nX == null || nY == null) continue;
											double tmpDistX=Region.measure(closeX, nX).doubleValue();
											double tmpDistY=Region.measure(closeY, nY).doubleValue();
											if (closestIndexSeries==null) {
												curDistX=tmpDistX;
												curDistY=tmpDistY;
												closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
											} else if (tmpDistX < curDistX) {
												curDistX=tmpDistX;
												curDistY=tmpDistY;
												closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
											} else if (tmpDistX == curDistX
													&& tmpDistY < curDistY
													&& nY.doubleValue() >= closeY.doubleValue()) {
												curDistX=tmpDistX;
												curDistY=tmpDistY;
												closestIndexSeries= new Pair<Integer, XYSeries>(i,series);
											}
										}

									}
								}
								if (closestIndexSeries == null) {
									moonGraphInfoText.setText("");
									moonGraph.removeMarkers();
								} else {
									moonGraph.removeMarkers();
									moonGraph.addMarker(new YValueMarker(closestIndexSeries.second.getY(closestIndexSeries.first), ""));
									moonGraph.addMarker(new XValueMarker(closestIndexSeries.second.getX(closestIndexSeries.first), ""));
									// The read-out shows the day and the phase rounded to a whole
									// percent by the quoted '%' pattern, so 37.8 shows as '38%'.
									moonGraphInfoText.setText(shortDateFormat.format(closestIndexSeries.second.getX(closestIndexSeries.first))+" "
											+getString(R.string.TagMoonPhase)+": "
											+new DecimalFormat("##'%'").format(closestIndexSeries.second.getY(closestIndexSeries.first))
									);
								}
								moonGraph.redraw();
							}
							return true;
						}
					}
			);

			// Draws once with the new series; later touches redraw with markers.
			moonGraph.redraw();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPreExecute() {
           // Shown until onPostExecute clears it with the finished graph.
           moonGraphInfoText.setText(R.string.GraphCalculating);
        }
    }
}
