/*
 * Google button of the login fragment. It shows a loading dialog built from the shared progress
 * layout and then launches the Google sign-in activity. The dialog is stored on the fragment so
 * that later result handlers, such as DistributorLookupCallback, can close it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.format.LayoutIds;
import app.format.ResourceIds;
import app.util.DialogUtils;

/**
 * Opens the googleSignInClient activity for a result, with a progress dialog shown first.
 */
public class GoogleSignInClickListener implements View.OnClickListener {
    
    public final LoginFragment owner;

    public GoogleSignInClickListener(LoginFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = owner.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The layout is inflated with a null parent, so its root layout params are dropped and the
        // dialog sizes the view.
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.simple_progress_dialog, null);
        TextView messageText = (TextView) dialogView.findViewById(ResourceIds.tv_message);
        // use the progress layout as the dialog content
        builder.setView(dialogView);
        // The message is set on the inflated TextView before the dialog is shown.
        owner.progressDialog = DialogUtils.createProgressDialog(builder, messageText, "Chargement en cours...", false);
        owner.progressDialog.show();
        // The result comes back with request code SIGN_IN_CODE. The dialog is still open when this
        // returns.
        owner.startActivityForResult(owner.googleSignInClient.getSignInIntent(), LoginFragment.SIGN_IN_CODE);
        
    }
}
