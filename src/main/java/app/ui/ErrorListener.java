package app.ui;

import android.widget.Toast;

import app.util.DialogUtils;

public class ErrorListener implements c.g.a.a.i.d_2 {
    
    public final LoginFragment owner;

    public ErrorListener(LoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void c(Exception exception) {
        // The exception message is appended right after the text with no separator and shown for
        // the long duration.
        Toast.makeText(owner.l(), 
                       DialogUtils.buildMessage("Vérifier votre connection internet...")
                       .append(exception.getMessage()).toString(), 
                       Toast.LENGTH_LONG).show();
    }
}
