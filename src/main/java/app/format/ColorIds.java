/*
 * Re-exports two colour resource ids, so callers in app.format need not import the app's R class.
 */
package app.format;

/**
 * Colour constants for the classes that name their colours through app.format.
 */
public final class ColorIds {
    public static final int colorPrimary = com.velritra.R.color.colorPrimary;
    public static final int myWhite = com.velritra.R.color.myWhite;
}
