/*
 * Stand-in for part of the ad and premium SDK that App configures (the real SDK is not served).
 * Holds only the constant App passes to the configuration builder.
 */
package y6;

public class g_2 {
    /** How the SDK checks a purchase; App asks for the purchase intent to be validated. */
    public enum b_2 { VALIDATE_INTENT }
}
