/*
 * When the task it is attached to fails, closes the screen's progress dialog and shows a notice
 * with the exception's message on a new line after a fixed prefix.
 */
package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnFailureListener;
import com.velritra.InscriptionScreen;

public class InscriptionFailureListener implements
        OnFailureListener {
    public final InscriptionScreen screen;


    @Override
    public void onFailure(Exception e) {
        screen.progressDialog.dismiss();
        Toast.makeText(screen, DialogUtils.buildMessage("Une erreur s'est produite...\n")
                .append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }



    public InscriptionFailureListener(InscriptionScreen screen) {
        this.screen = screen;
    }
}
