/*
 * Failure callback for saving a new user's batch. It closes the login fragment's progress dialog
 * and shows a short toast with a generic error, followed by the exception message.
 */
package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnFailureListener;

public class SaveErrorListener implements OnFailureListener {

    public final LoginFragment fragment;

    public SaveErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), DialogUtils.buildMessage("Une erreur s'est produite...\n").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

}
