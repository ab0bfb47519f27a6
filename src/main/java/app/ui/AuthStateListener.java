package app.ui;

import com.velritra.MainCommercial;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthStateListener implements FirebaseAuth.AuthStateListener {
    public final MainCommercial activity;

    public AuthStateListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // When there is no user, activity.user keeps its previous value and is never cleared here.
        if (currentUser != null) {
            this.activity.user = currentUser;
        }
    }
}
