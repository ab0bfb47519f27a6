/*
 * Completion handler of the Firebase sign-in started from LoginFragment. A failed sign-in ends
 * with a toast; a successful one starts a Firestore read of the distributor's document, whose
 * result is handled on the main thread. On a hit it finishes the country and login screens if they
 * are open, stores the profile in preferences and opens MainMenu; otherwise it closes the progress
 * dialog and explains why. It uses the fragment's progressDialog, firestore, firebaseAuth and
 * country, which must be set before sign-in starts.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.DocumentSnapshot;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

/**
 * Google sign-in of the in-menu login: once signed in, the account must have a document under
 * Distributeur/List/<uid> of the chosen country; its profile is saved in "online_user" and the
 * menu opens.
 */
public class DistributorLookupCallback implements OnCompleteListener<AuthResult> {

    public final LoginFragment fragment;

    public DistributorLookupCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        // Every sign-in failure gets the same wrong-credentials toast, and the cause is not shown.
        if (!task.isSuccessful()) {
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.getContext(), "Votre adresse gmail ou mot de passe est incorrect...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The document id is the uid of the user who has just signed in, and fragment.country
        // chooses the top-level collection, so the same account can exist in one country and not
        // in another.
        Task<DocumentSnapshot> lookup = fragment.firestore.collection(fragment.country).document("Distributeur").collection("List")
                .document(fragment.firebaseAuth.getCurrentUser().getUid()).get();
        // MAIN_THREAD runs the callback on the UI thread, where the toasts, the preference writes
        // and the activity switches are made.
        lookup.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> result) {
                if (result.isSuccessful() && result.getResult().exists()) {
                    // These static instances are finished so that they leave the back stack; Back
                    // from the menu then cannot return to the country or login screens.
                    if (PaysScreen.instance != null) {
                        PaysScreen.instance.finish();
                    }
                    if (LoginScreen.instance != null) {
                        LoginScreen.instance.finish();
                    }
                    // Same keys as the other sign-in paths, each read from the document's field
                    // of the same name, as on the login screen.
                    String payement = result.getResult().get("payement", String.class);
                    // A field missing from the document reads as null.
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
                    editor.putString("nom", result.getResult().get("nom", String.class));
                    editor.putString("phone", result.getResult().get("phone", String.class));
                    editor.putString("pays", fragment.country);
                    editor.putString("nomCode", result.getResult().get("nomCode", String.class));
                    editor.putString("code", result.getResult().get("code", String.class));
                    editor.putString("payement", payement);
                    editor.putString("autoLogin", "Users");
                    // apply writes to disk in the background, but the new values are visible at
                    // once to the next screen that reads these preferences.
                    editor.apply();
                    fragment.startActivity(new Intent(fragment.getContext(), MainMenu.class));
                    fragment.getActivity().finish();
                } else {
                    fragment.progressDialog.dismiss();
                    // A read that succeeded but found no document means the account is not a
                    // distributor in that country; a failed read shows the exception's message
                    // instead.
                    Toast.makeText(fragment.getContext(), result.isSuccessful() ? "Votre compte n'existe pas dans la base de données..."
                            : "Erreur: " + result.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
