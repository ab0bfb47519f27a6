package app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers the screens share: the per-screen setup, the menu sheet, the clipboard and the order
 * mail to the admin.
 */
public class MailSender {

    /**
     * Per-screen setup: the status bar step.
     */
    public static void prepare(Context context) {
        a.a.a.a.a_2.R(context);
    }

    public static void setup(Context context) {
        prepare(context);
    }

    /**
     * Opens the menu sheet over the current screen.
     */
    public static void openMenu(Context context, FirebaseAuth auth) {
        app.ui.menu.MenuSheet.show(context, auth);
    }

    public static void launch(Context context, FirebaseAuth auth) {
        openMenu(context, auth);
    }

    public static void copyToClipboard(Context context, FirebaseAuth auth) {
        openMenu(context, auth);
    }

    /**
     * Copies text to the clipboard and says so.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", text));
        Toast.makeText(context, "Copié", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends a plain-text mail in the background over SMTP. The server comes from the system
     * properties mail.smtp.host (default localhost) and mail.smtp.port (default 2525); the sender
     * account from mail.smtp.user. The password is used only when the server offers AUTH.
     */
    public static void sendMail(final String to, final String subject, final String toName,
                                final String password, final String fromName, final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    send(to, subject, toName, password, fromName, text);
                } catch (IOException e) {
                    Log.e("MailSender", "mail to " + to + " not sent", e);
                }
            }
        }).start();
    }

    static void send(String to, String subject, String toName, String password, String fromName, String text) throws IOException {
        String host = System.getProperty("mail.smtp.host", "localhost");
        int port = Integer.parseInt(System.getProperty("mail.smtp.port", "2525"));
        String from = System.getProperty("mail.smtp.user", "store@localhost");
        try (Socket socket = new Socket(host, port)) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            reply(in, 220);
            command(out, "EHLO localhost");
            String features = reply(in, 250);
            if (features.contains("AUTH") && password != null && !password.isEmpty()) {
                String plain = "\0" + from + "\0" + password;
                command(out, "AUTH PLAIN " + java.util.Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)));
                reply(in, 235);
            }
            command(out, "MAIL FROM:<" + from + ">");
            reply(in, 250);
            command(out, "RCPT TO:<" + to + ">");
            reply(in, 250);
            command(out, "DATA");
            reply(in, 354);
            StringBuilder message = new StringBuilder();
            message.append("From: \"").append(fromName).append("\" <").append(from).append(">\r\n");
            message.append("To: \"").append(toName).append("\" <").append(to).append(">\r\n");
            message.append("Subject: ").append(subject).append("\r\n");
            message.append("Date: ").append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date())).append("\r\n");
            message.append("Content-Type: text/plain; charset=UTF-8\r\n");
            message.append("Content-Transfer-Encoding: 8bit\r\n\r\n");
            for (String line : text.split("\r?\n", -1)) {
                // A line starting with a dot is doubled, so it cannot end the message early.
                message.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
            }
            message.append(".");
            command(out, message.toString());
            reply(in, 250);
            command(out, "QUIT");
            reply(in, 221);
        }
    }

    static void command(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /**
     * Reads one reply, multi-line or not, and checks its code.
     */
    static String reply(BufferedReader in, int expected) throws IOException {
        StringBuilder all = new StringBuilder();
        String line;
        do {
            line = in.readLine();
            if (line == null) throw new IOException("connection closed");
            all.append(line).append('\n');
        } while (line.length() > 3 && line.charAt(3) == '-');
        if (!line.startsWith(String.valueOf(expected))) throw new IOException("SMTP: " + all);
        return all.toString();
    }
}
