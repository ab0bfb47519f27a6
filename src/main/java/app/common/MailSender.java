/*
 * Shared static helpers for the screens: one opens the menu sheet, one copies text to the
 * clipboard with a short toast, and one sends a plain-text mail over SMTP on a thread of its own.
 * The methods share no state, and none of them needs to be called before another. The caller of
 * sendMail never gets a result, because every outcome stays inside that background thread.
 */
package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;


/**
 * Helpers the screens share: the menu sheet, the clipboard and the order mail to the admin.
 */
public class MailSender {

    /**
     * Opens the menu sheet over the current screen.
     */
    public static void openMenu(Context context, FirebaseAuth auth) {
        // Only forwards the context and FirebaseAuth to MenuSheet.show, so how the sheet is built
        // is decided there.
        app.ui.menu.MenuSheet.show(context, auth);
    }

    /**
     * Copies text to the clipboard and says so.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets the label "code" whatever the text is, and it replaces the current primary
        // clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        Toast.makeText(context, "Copié", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a plain-text mail in the background over SMTP. The server comes from the system
     * properties mail.smtp.host (default localhost) and mail.smtp.port (default 2525); the sender
     * account from mail.smtp.user, which signs in with the password when mail.smtp.auth is true.
     */
    public static void sendMail(final String to, final String subject, final String toName,
                                final String password, final String fromName, final String text) {
        // Transport.send blocks on network I/O, which Android does not allow on the main thread,
        // so each call starts a new thread and returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // from is final so the anonymous Authenticator can capture it; the same value
                    // is the login name and the From address.
                    final String from = System.getProperty("mail.smtp.user", "store@localhost");
                    Properties properties = new Properties();
                    properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
                    properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "2525"));
                    properties.put("mail.smtp.auth", System.getProperty("mail.smtp.auth", "false"));
                    // JavaMail asks the Authenticator for credentials only when the session signs
                    // in, so with mail.smtp.auth false the password is never read.
                    Session session = Session.getInstance(properties, new Authenticator() {
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(from, password);
                        }
                    });
                    MimeMessage message = new MimeMessage(session);
                    // The three-argument InternetAddress encodes the display name in UTF-8; a
                    // malformed address or name throws here and reaches the catch below.
                    message.setFrom(new InternetAddress(from, fromName, "UTF-8"));
                    message.setRecipient(Message.RecipientType.TO, new InternetAddress(to, toName, "UTF-8"));
                    message.setSubject(subject, "UTF-8");
                    message.setText(text, "UTF-8");
                    Transport.send(message);
                } catch (Exception e) {
                    // Every failure ends here: it is logged with the recipient, and it is neither
                    // retried nor shown to the user.
                    Log.e("MailSender", "mail to " + to + " not sent", e);
                }
            }
        }).start();
    }
}
