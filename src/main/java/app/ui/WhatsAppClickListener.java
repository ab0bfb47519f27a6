/*
 * Opens a chooser for a view intent on a chat link that carries a fixed phone number and a
 * URL-encoded greeting; an encoding failure shows a long notice instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WhatsAppClickListener implements
        View.OnClickListener {

    public final HomeFragment fragment;


    @Override
    public void onClick(View view) {

        Context context = fragment.getContext();

        context.getPackageManager();


        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            // URLEncoder leaves letters and dots unchanged and would turn spaces into '+', so this
            // greeting is sent as written.
            String url = "https://api.whatsapp.com/send?phone=+22800000000&text=" + URLEncoder.encode("Bonjour...", "UTF-8");
            intent.setData(Uri.parse(url));

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The chooser lets the user pick which installed app handles the link; getContext()
            // must be non-null, so the fragment must be attached.
            context.startActivity(Intent.createChooser(intent, "Contacter sur:"));
        } catch (UnsupportedEncodingException e) {

            Toast.makeText(context, "Veuillez dabord vous assurer que Whatsapp est installer sur votre téléphone", Toast.LENGTH_LONG).show();

        }
    }

    public WhatsAppClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
