package app.util;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog and text helpers shared by the screens. Several names stand for one method each: the
 * progress dialog (createProgressDialog, createDialog), the message builder (buildMessage and the
 * other builders), the text of a field (textOf, getText) and the phone number (concat,
 * joinPhoneNumber).
 */
public class DialogUtils {

    /**
     * Builds the progress dialog from a builder whose custom view holds messageView; the caller
     * shows it.
     */
    public static b.a.k.g_2 createProgressDialog(b.a.k.g_2.a_2 builder, TextView messageView, String message, boolean cancelable) {
        b.a.k.g_2 dialog = builder.a();
        messageView.setText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static AlertDialog createProgressDialog(AlertDialog.Builder builder, TextView messageView, String message, boolean cancelable) {
        AlertDialog dialog = builder.create();
        messageView.setText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static b.a.k.g_2 createDialog(b.a.k.g_2.a_2 builder, TextView messageView, String message, boolean cancelable) {
        return createProgressDialog(builder, messageView, message, cancelable);
    }

    public static AlertDialog createDialog(AlertDialog.Builder builder, TextView messageView, String message, boolean cancelable) {
        return createProgressDialog(builder, messageView, message, cancelable);
    }

    /**
     * A message builder that starts with the given text.
     */
    public static StringBuilder buildMessage(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return buildMessage(start);
    }

    public static StringBuilder newMessageBuilder(String start) {
        return buildMessage(start);
    }

    public static StringBuilder startBuilder(String start) {
        return buildMessage(start);
    }

    public static StringBuilder startMessage(String start) {
        return buildMessage(start);
    }

    public static StringBuilder startWith(String start) {
        return buildMessage(start);
    }

    /**
     * The trimmed text of a field.
     */
    public static String textOf(EditText field) {
        return field.getText().toString().trim();
    }

    public static String getText(EditText field) {
        return textOf(field);
    }

    /**
     * Appends the dial code and the number with no separator: "+228" and "90000000" give
     * "+22890000000".
     */
    public static String joinPhoneNumber(StringBuilder builder, String dialCode, String number) {
        builder.append(dialCode);
        builder.append(number);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, String dialCode, String number) {
        return joinPhoneNumber(builder, dialCode, number);
    }
}
