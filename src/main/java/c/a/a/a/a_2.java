package c.a.a.a;

import android.widget.EditText;
import android.widget.TextView;

import app.util.DialogUtils;

/**
 * Short names of app.util.DialogUtils: a the progress dialog, c the message builder, h the text of
 * a field.
 */
public class a_2 extends DialogUtils {

    public static b.a.k.g_2 a(b.a.k.g_2.a_2 builder, TextView messageView, String message, boolean cancelable) {
        return createProgressDialog(builder, messageView, message, cancelable);
    }

    public static StringBuilder c(String start) {
        return buildMessage(start);
    }

    public static String h(EditText field) {
        return textOf(field);
    }
}
