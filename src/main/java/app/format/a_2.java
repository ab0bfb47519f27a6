package app.format;

/**
 * Date label shown on the sales and order rows.
 */
public class a_2 {

    public static String a(String date) {
        return DateLabels.formatDayLabel(date);
    }
}
