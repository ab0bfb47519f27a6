package app.format.text;

/**
 * Held by DateLabels; the labels themselves are built in DateLabels.
 */
public class StringHelper {
}
