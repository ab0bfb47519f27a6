package app.format.date;

/**
 * Held by DateLabels; the labels themselves are built in DateLabels.
 */
public class DateHelper {
}
