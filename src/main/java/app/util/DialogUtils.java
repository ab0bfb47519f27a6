/*
 * Static helpers the screens use to build a progress dialog, start and extend message text, and
 * read form fields. None of them keep any state.
 */
package app.util;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog and text helpers shared by the screens: the progress dialog, the message builder, the
 * text of a field and the phone number.
 */
public class DialogUtils {

    /**
     * Builds the progress dialog from a builder whose custom view holds messageView; the caller
     * shows it.
     */
    public static AlertDialog createProgressDialog(AlertDialog.Builder builder, TextView messageView, String message, boolean cancelable) {
        // Setting the text after create() still shows in the dialog, because messageView lives
        // inside the view the builder already holds.
        AlertDialog dialog = builder.create();
        messageView.setText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * A message builder that starts with the given text.
     */
    public static StringBuilder buildMessage(String start) {
        return new StringBuilder(start);
    }

    /**
     * The trimmed text of a field.
     */
    public static String textOf(EditText field) {
        // Only leading and trailing spaces are removed, so "  abc " gives "abc".
        return field.getText().toString().trim();
    }

    /**
     * Appends the dial code and the number with no separator: "+228" and "90000000" give
     * "+22890000000".
     */
    public static String joinPhoneNumber(StringBuilder builder, String dialCode, String number) {
        // The builder is changed in place, so a second call on the same builder appends another
        // dial code and number.
        builder.append(dialCode);
        builder.append(number);
        return builder.toString();
    }
}
