/*
 * Reports a failed operation of the login fragment as a long toast: a prompt to check the internet
 * connection, followed directly by the exception's message.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.DialogUtils;

public class ErrorListener implements OnFailureListener {
    
    public final LoginFragment owner;

    public ErrorListener(LoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(Exception exception) {
        Toast.makeText(owner.getContext(), 
                       DialogUtils.buildMessage("Vérifier votre connection internet...")
                       .append(exception.getMessage()).toString(), 
                       Toast.LENGTH_LONG).show();
    }
}
