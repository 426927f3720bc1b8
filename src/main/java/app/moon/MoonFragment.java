/*
 * Shows the moon's current azimuth, elevation, rise and set times with their azimuths, shadow
 * ratio and illuminated fraction for the observer state held in an activity-scoped view model,
 * together with a phase icon and a chart. onCreateView inflates the layout, binds the widgets and
 * subscribes updateDisplay to the observer state LiveData. Each saved state refreshes the texts
 * and starts a PlotTask for the current chartType, and each of the two chart buttons changes
 * chartType and starts a new PlotTask. A PlotTask builds its series off the main thread in
 * doInBackground, storing startTime, endTime, series and type in its fields. onPostExecute then
 * reads those fields to configure the axes and label formats, and installs a touch listener that
 * marks the sample nearest a tap.
 */
package app.moon;

import app.calendar.MoonPosition;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.androidplot.Region;
import com.androidplot.ui.SeriesBundle;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.SimpleXYSeries;
import com.androidplot.xy.XValueMarker;
import com.androidplot.xy.XYGraphWidget;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.androidplot.xy.YValueMarker;
import com.tallenor.sunlocator.app.MainActivity2.MainActivity2;
import com.tallenor.sunlocator.app.MoonPhaseBitmap;
import com.tallenor.sunlocator.app.ObserverState;
import com.tallenor.sunlocator.app.SunLocatorViewModel;
import com.tallenor.sunlocator.moon.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MoonFragment extends Fragment {
    /**
     * Obtained from the host activity in onCreateView, so every fragment of that activity shares
     * it; PlotTask reads the current observer state from it on its background thread.
     */
    private SunLocatorViewModel viewModel;
    View rootView;
    TextView infoText;
    XYPlot plot;
    ImageView moonImage;
    /**
     * Kept across state updates, so a new observer state replots the chart the user last chose;
     * onPreExecute reads it to decide which button to highlight.
     */
    ChartType chartType = ChartType.MOON_PHASE;
    Button phaseButton, elevationButton;

    /**
     * Requires the host activity to be MainActivity2, because the cast fails for any other host.
     */
    private void openCameraView(View view){
        ((MainActivity2)getActivity()).openCameraView(ObserverState.SkyObject.Moon);
    }
    private void openMapView(View view){
        ((MainActivity2)getActivity()).openMapView(ObserverState.SkyObject.Moon);
    }

    /**
     * Every touch event is consumed, and the release is turned into one click.
     */
    private boolean onPhaseTouch(View v, MotionEvent event){
        // Returning true skips the button's own touch handling, so this performClick is the only
        // route to the click listener, and the pressed state set in onPreExecute is not reset by
        // touches.
        if (event.getAction() == MotionEvent.ACTION_UP)
            phaseButton.performClick();
        return true;
    }

    /**
     * Same as onPhaseTouch, but for the elevation button.
     */
    private boolean onElevationTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP)
            elevationButton.performClick();
        return true;
    }

    private void updateDisplay(ObserverState settings){
        // Unsaved states are ignored entirely, so neither the texts nor the chart change until a
        // state is saved.
        if(!settings.getSaved())
            return;
        MoonPosition.MoonCoords coords = MoonPosition.compute(settings.getCalendar(), settings.getLatitude(), settings.getLongitude(), 100);
        MoonPosition.MoonRiseSet riseset = MoonPosition.computeRiseSet(settings.getCalendar(), settings.getLatitude(), settings.getLongitude(), 100);
        // These defaults remain when the moon has no rise or set on that day, or is not above the
        // horizon.
        String riseTime = getString(R.string.toast_no_event), setTime =getString(R.string.toast_no_event), ratio = getString(R.string.no_value);
        if(coords.altitude > 0){
            // The ratio is one unit of height to 1/tan(altitude) units of shadow. At 45° tan is 1,
            // giving "1:1.00", and at 30° it gives "1:1.73". The altitude > 0 check avoids the
            // infinite value at 0° and the negative values below the horizon.
            ratio = "1:" + String.format("%.2f", 1/Math.tan(Math.toRadians(coords.altitude)));
        }

        if(riseset.hasRise){
            // The azimuth shown at rise comes from a second position computation at riseTime
            // itself, not from the current coords.
            riseTime = ObserverState.timeFormat.format(riseset.riseTime.getTime()) + " [" + getString(R.string.azimuth) + ": " + String.format("%.1f", MoonPosition.compute(riseset.riseTime, settings.getLatitude(), settings.getLongitude(), 100).azimuth) + "°]";
        }
        if(riseset.hasSet){
            setTime = ObserverState.timeFormat.format(riseset.setTime.getTime()) + " [" +
                    getString(R.string.azimuth) + ": " + String.format("%.1f", MoonPosition.compute(riseset.setTime, settings.getLatitude(), settings.getLongitude(), 100).azimuth) + "°]";
        }
        ((TextView)rootView.findViewById(R.id.moonAzimuth)).setText(String.format("%.1f", coords.azimuth) + "°");
        ((TextView)rootView.findViewById(R.id.moonElevation)).setText(String.format("%.1f", coords.altitude) + "°");
        ((TextView)rootView.findViewById(R.id.selected_day)).setText(getString(R.string.time_prefix) + " " + ObserverState.timeFormat.format(settings.getCalendar().getTime()));
        ((TextView)rootView.findViewById(R.id.moonSunrise)).setText(riseTime);
        ((TextView)rootView.findViewById(R.id.moonSunset)).setText(setTime);
        ((TextView)rootView.findViewById(R.id.moonShadows)).setText(ratio);
        ((TextView)rootView.findViewById(R.id.moonPhaseText)).setText(
                String.format("%.0f", Math.abs(coords.phase) * 100) + "% (" + getString((coords.phase < 0) ? R.string.waning : R.string.waxing) + ")");

        // If every attempt fails, icon stays null and the image view keeps whatever bitmap it
        // showed before.
        Bitmap icon = null;
        try{
            if(this.getContext() != null)
                icon = MoonPhaseBitmap.createPhaseBitmap(this.getContext(), coords.phase, settings.getLatitude(), 300);
        }catch(Exception e){
            e.printStackTrace();
        }
        catch(OutOfMemoryError e){
            e.printStackTrace();
            // After an out-of-memory error the code requests a collection and retries the bitmap
            // once. Only a second out-of-memory error produces the user-visible message, while
            // other exceptions are just logged.
            System.gc();
            try{
                if(this.getContext() != null)
                    icon = MoonPhaseBitmap.createPhaseBitmap(this.getContext(), coords.phase, settings.getLatitude(), 300);
            }
            catch(OutOfMemoryError e2){
                e2.printStackTrace();
                showMessage(getString(R.string.not_enough_ram));
            }
        }
        if(icon != null)
            moonImage.setImageBitmap(icon);

        // The click listeners are set here rather than in onCreateView, so the buttons do nothing
        // until the first saved state has arrived.
        phaseButton.setOnClickListener(this::onPhaseClick);
        elevationButton.setOnClickListener(this::onElevationClick);

        (new PlotTask()).execute(chartType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every widget field used by updateDisplay and PlotTask is assigned here before the method
        // returns. The LiveData observer only fires once the view lifecycle has started, which is
        // after this point, so the order of the statements below does not matter.
        super.onCreateView(inflater, container, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(SunLocatorViewModel.class);
        rootView = inflater.inflate(R.layout.fragment_moon, container, false);
        infoText = rootView.findViewById(R.id.infoText);
        plot = rootView.findViewById(R.id.plot);
        moonImage = rootView.findViewById(R.id.moon_image);
        // Tying the observer to the view lifecycle stops updates after the view is destroyed,
        // because rootView and the widgets belong to that view.
        viewModel.getObserverState().observe(getViewLifecycleOwner(), settings -> updateDisplay(settings));
        rootView.findViewById(R.id.moonPageLink).setOnClickListener((View v) -> openCameraView(v));
        rootView.findViewById(R.id.moonListLink).setOnClickListener((View v) -> openMapView(v));
        phaseButton = rootView.findViewById(R.id.moonPhaseButton);
        elevationButton = rootView.findViewById(R.id.moonElevationButton);
        phaseButton.setOnTouchListener((View v, MotionEvent event) -> onPhaseTouch(v, event));
        elevationButton.setOnTouchListener((View v, MotionEvent event) -> onElevationTouch(v, event));
        return rootView;
    }

    public void onElevationClick(View v){
        // chartType must be set before execute because onPreExecute reads the field, not the task
        // argument, to highlight the button.
        infoText.setText("");
        chartType = ChartType.MOON_ELEVATION;
        (new PlotTask()).execute(chartType);
    }
    /**
     * Mirrors onElevationClick for the phase chart.
     */
    public void onPhaseClick(View v){
        infoText.setText("");
        chartType = ChartType.MOON_PHASE;
        (new PlotTask()).execute(chartType);
    }

    public void showMessage(String msg){
        // Anchors the snackbar to the activity's content view, so this needs the fragment to be
        // attached (getActivity non-null).
        View view = getActivity().findViewById(android.R.id.content);
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Its result is always null and goes unused, and its progress type is never published. All of
     * its work flows through the fields below.
     */
    private class PlotTask extends AsyncTask<ChartType, Integer, Integer>{
        Number startTime;
        Number endTime;
        SimpleXYSeries series;
        ChartType type;

        @Override
        protected Integer doInBackground(ChartType... types) {
            // If the fragment is detached, the task returns before type is set, so onPostExecute
            // falls into its final else and draws nothing.
            if(!isAdded() || getContext() == null )
                return null;
            type = types[0];
            if(type == ChartType.MOON_ELEVATION) {
                // There are 288 five-minute samples per day. The loop runs i = 0, 5, …, 1435,
                // which is 1435/5 + 1 = 288 iterations, and i/5 indexes 0 to 287.
                Number[] yearTimes = new Number[288], yearVals = new Number[288];
                // Cloning keeps the set and add calls below from altering the calendar held in the
                // shared observer state.
                GregorianCalendar calendar = (GregorianCalendar)viewModel.getObserverState().getValue().getCalendar().clone();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                startTime = calendar.getTime().getTime();
                for(int i = 0; i < 60*24 - 1; i+=5){
                    float elevation = (float) MoonPosition.compute(calendar, viewModel.getObserverState().getValue().getLatitude(), viewModel.getObserverState().getValue().getLongitude(), 100).altitude;
                    yearTimes[i/5] = calendar.getTime().getTime();
                    yearVals[i/5] = elevation;
                    calendar.add(GregorianCalendar.MINUTE, 5);
                }
                // After 288 additions of five minutes, endTime lies 1440 minutes after startTime,
                // which gives the domain a full day of width.
                endTime = calendar.getTime().getTime();

                String yLabel = "";
                if(getContext() != null)
                    yLabel = getString(R.string.elevation);
                // Both lists hold epoch milliseconds as x and elevation in degrees as y.
                series = new SimpleXYSeries(Arrays.asList(yearTimes), Arrays.asList(yearVals), yLabel);
            }
            else if(type == ChartType.MOON_PHASE) {
                GregorianCalendar calendar = (GregorianCalendar)viewModel.getObserverState().getValue().getCalendar().clone();
                // The series starts on January 1 and has one sample for each day of the year.
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                // getActualMaximum yields 365 or 366 depending on the year being plotted, so leap
                // years get one extra sample.
                int days = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
                Number[] yearTimes = new Number[days], yearVals = new Number[days];

                // The time of day is not reset, so every daily sample falls at the same clock time
                // as the observer state.
                startTime = calendar.getTime().getTime();
                for(int i = 0; i < days; i++) {
                    MoonPosition.MoonCoords coords = MoonPosition.compute(calendar, viewModel.getObserverState().getValue().getLatitude(), viewModel.getObserverState().getValue().getLongitude(), 100);
                    yearTimes[i] = calendar.getTime().getTime();
                    // Only the magnitude is kept, so waxing and waning both plot as 0 to 100
                    // percent.
                    yearVals[i] = (Math.abs(coords.phase) * 100);
                    calendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
                }
                // endTime ends up at January 1 of the following year.
                endTime = calendar.getTime().getTime();

                String yLabel = "";
                if(getContext() != null)
                    yLabel = getString(R.string.moon_phase);
                series = new SimpleXYSeries(Arrays.asList(yearTimes), Arrays.asList(yearVals), yLabel);
            }
            return null;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onPostExecute(Integer size) {
            // A task that finishes after the fragment detached leaves the plot alone.
            if(!isAdded())
                return;
            // Clears the loading text that onPreExecute set.
            infoText.setText("");
            plot.setDomainBoundaries(startTime, endTime, BoundaryMode.FIXED);
            plot.getLegend().setDrawIconBackgroundEnabled(false);
            // Removes the crosshair left by a tap on the previous chart.
            plot.removeMarkers();
            // set the style of the graph
            plot.getTitle().setVisible(false);
            plot.getTitle().pack();

            if(type == ChartType.MOON_ELEVATION){
                LineAndPointFormatter formatter = new LineAndPointFormatter(Color.rgb(0, 191, 255), null, null, null);

                // add the series to the plot and set its color
                plot.clear();
                plot.addSeries(series, formatter);
                plot.setUserRangeOrigin(0);
                // A fixed -90 to 90 range covers every possible altitude.
                plot.setRangeBoundaries(-90, 90, BoundaryMode.FIXED);
                plot.getDomainTitle().setText(getString(R.string.x_axis_title_time));
                plot.getRangeTitle().setText(getString(R.string.elevation));
                plot.getGraph().getRangeOriginLinePaint().setColor(Color.BLACK);

                // The x values are epoch milliseconds, so the bottom labels are rendered with the
                // shared time format. Parsing is never needed for labels, so parseObject just
                // returns null.
                plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
                    @Override
                    public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
                        Number num = (Number) object;
                        return ObserverState.timeFormat.format(num, buffer, field);
                    }
                    @Override
                    public Object parseObject(String s, ParsePosition parsePosition) {
                        return null;
                    }
                });
                // Left-axis labels show whole degrees followed by a degree sign.
                plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new DecimalFormat("##°"));
                // Only ACTION_DOWN is handled, but returning true consumes every event, which
                // keeps the plot's own touch handling from running.
                plot.setOnTouchListener((View v, MotionEvent event) -> {
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        PointF minXY = new PointF(event.getX(), event.getY());
                        Pair<Integer, XYSeries> minPair = null;
                        if(plot.containsPoint(minXY.x, minXY.y)) {
                            Number touchX = plot.getXVal(new PointF(minXY.x, minXY.y));
                            Number touchY = plot.getYVal(new PointF(minXY.x, minXY.y));
                            // simple searching for the x/y coordinates closest to our touched x/y coordinates:
                            double minX = 0, minY = 0;

                            // The sample with the smallest x measure from the touch wins. On an
                            // exact x tie, the one with the smaller y measure replaces it, but
                            // only if it lies at or above the touched y value.
                            for (SeriesBundle pair : plot.getRegistry().getSeriesAndFormatterList()) {
                                XYSeries series = (XYSeries) pair.getSeries();
                                for (int i = 0; i < series.size(); i++) {
                                    Number x = series.getX(i);
                                    Number y = series.getY(i);
                                    if (x != null && y != null) {
                                        double dx = Region.measure(touchX, x).doubleValue();
                                        double dy = Region.measure(touchY, y).doubleValue();
                                        if (minPair == null) {
                                            minX = dx;
                                            minY = dy;
                                            minPair = new Pair<>(i, series);
                                        } else if (dx < minX) {
                                            minX = dx;
                                            minY = dy;
                                            minPair = new Pair<>(i, series);
                                        } else if (dx == minX && dy < minY) {
                                            if(y.doubleValue() >= touchY.doubleValue()) {
                                                minX = dx;
                                                minY = dy;
                                                minPair = new Pair<>(i, series);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A touch outside the graph area leaves minPair null, which clears both
                        // the marker and the info text.
                        if (minPair == null) {
                            infoText.setText("");
                            plot.removeMarkers();
                        } else {
                            plot.removeMarkers();
                            // Two markers form a crosshair through the chosen sample; the text
                            // shows its time and its elevation to one decimal.
                            plot.addMarker(new YValueMarker(minPair.second.getY(minPair.first), ""));
                            plot.addMarker(new XValueMarker(minPair.second.getX(minPair.first), ""));
                            infoText.setText(getString(R.string.time) + ": " +
                                    ObserverState.timeFormat.format(minPair.second.getX(minPair.first)) +
                                    " " + getString(R.string.elevation) +
                                    ": " +
                                    new DecimalFormat("##.#°").format(minPair.second.getY(minPair.first)));
                        }
                        // Markers take effect only after a redraw, and this redraw runs for both
                        // outcomes.
                        plot.redraw();
                    }
                    return true;
                });
            }
            else if(type == ChartType.MOON_PHASE){
                LineAndPointFormatter formatter = new LineAndPointFormatter(Color.rgb(0, 191, 255), null, null, null);

                // add the series to the plot and set its color
                plot.clear();
                plot.addSeries(series, formatter);
                plot.setUserRangeOrigin(0);
                // The range is fixed at 0 to 100 because the series holds percentages.
                plot.setRangeBoundaries(0, 100, BoundaryMode.FIXED);
                plot.getDomainTitle().setText(getString(R.string.x_axis_title_date));
                plot.getRangeTitle().setText(getString(R.string.moon_phase));

                plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.BOTTOM).setFormat(new Format() {
                    @Override
                    public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
                        Number num = (Number) object;
                        // The x values are epoch milliseconds at daily steps, so the bottom labels
                        // use the short date format.
                        return ObserverState.shortDateFormat.format(num, buffer, field);
                    }
                    @Override
                    public Object parseObject(String s, ParsePosition parsePosition) {
                        return null;
                    }
                });
                plot.getGraph().getLineLabelStyle(XYGraphWidget.Edge.LEFT).setFormat(new Format() {
                    @Override
                    public StringBuffer format(Object object, StringBuffer buffer, FieldPosition field) {
                        // intValue truncates, so a tick at 37.8 is labelled "37%".
                        int num = ((Number) object).intValue();
                        String numText = num + "%";
                        return new StringBuffer(numText);
                    }
                    @Override
                    public Object parseObject(String s, ParsePosition parsePosition) {
                        return null;
                    }
                });

                // This listener is the same nearest-sample search as in the elevation branch, but
                // it reports a date and a phase percentage.
                plot.setOnTouchListener((View v, MotionEvent event) -> {
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        PointF minXY = new PointF(event.getX(), event.getY());
                        Pair<Integer, XYSeries> minPair = null;
                        if(plot.containsPoint(minXY.x, minXY.y)) {
                            Number touchX = plot.getXVal(new PointF(minXY.x, minXY.y));
                            Number touchY = plot.getYVal(new PointF(minXY.x, minXY.y));
                            // simple searching for the x/y coordinates closest to our touched x/y coordinates:
                            double minX = 0, minY = 0;

                            for (SeriesBundle pair : plot.getRegistry().getSeriesAndFormatterList()) {
                                XYSeries series = (XYSeries) pair.getSeries();
                                for (int i = 0; i < series.size(); i++) {
                                    Number x = series.getX(i);
                                    Number y = series.getY(i);
                                    if (x != null && y != null) {
                                        double dx = Region.measure(touchX, x).doubleValue();
                                        double dy = Region.measure(touchY, y).doubleValue();
                                        if (minPair == null) {
                                            minX = dx;
                                            minY = dy;
                                            minPair = new Pair<>(i, series);
                                        } else if (dx < minX) {
                                            minX = dx;
                                            minY = dy;
                                            minPair = new Pair<>(i, series);
                                        } else if (dx == minX && dy < minY) {
                                            if(y.doubleValue() >= touchY.doubleValue()){
                                                minX = dx;
                                                minY = dy;
                                                minPair = new Pair<>(i, series);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (minPair == null) {
                            infoText.setText("");
                            plot.removeMarkers();
                        } else {
                            plot.removeMarkers();
                            plot.addMarker(new YValueMarker(minPair.second.getY(minPair.first), ""));
                            plot.addMarker(new XValueMarker(minPair.second.getX(minPair.first), ""));
                            // The quoted percent sign stops DecimalFormat from multiplying by 100,
                            // and it rounds to a whole number, so 37.8 prints "38%".
                            infoText.setText(
                                    ObserverState.shortDateFormat.format(minPair.second.getX(minPair.first)) + " " +
                                    getString(R.string.moon_phase) + ": " +
                                            new DecimalFormat("##'%'").format(minPair.second.getY(minPair.first)));
                        }
                        plot.redraw();
                    }
                    return true;
                });
            }
            else
                return;
            // Applies all the boundary, series and format changes made above.
            plot.redraw();
        }

        @Override
        protected void onProgressUpdate(Integer... elem) {
        }

        @Override
        protected void onPreExecute(){
            // If the fragment is detached, the loading text and button highlighting are skipped,
            // but the task still goes on to doInBackground.
            if(!isAdded())
                return;
            infoText.setText(R.string.progress_loading);
            // The selected button gets a left frame drawable and the pressed state, while the
            // other loses both. Chart kinds other than these two leave the buttons unchanged.
            switch(chartType){
                case MOON_ELEVATION:
                    elevationButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.frame_dark_selected, 0, 0, 0);
                    elevationButton.setPressed(true);
                    phaseButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    phaseButton.setPressed(false);
                    break;
                case MOON_PHASE:
                    elevationButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    elevationButton.setPressed(false);
                    phaseButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.frame_dark_selected, 0, 0, 0);
                    phaseButton.setPressed(true);
                    break;
            }
        }
    }
}
