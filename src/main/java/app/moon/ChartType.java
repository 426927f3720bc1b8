/*
 * Chart kinds; the moon fragment plots only MOON_PHASE and MOON_ELEVATION.
 */
package app.moon;

public enum ChartType {
    DAY_ELEVATION,
    YEAR_SUNSET,
    DAY_DURATION,
    MOON_PHASE,
    MOON_ELEVATION
}
