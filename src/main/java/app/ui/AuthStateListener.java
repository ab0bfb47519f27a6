package app.ui;

import com.velritra.MainCommercial;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class AuthStateListener implements FirebaseAuth.a_2 {
    public final MainCommercial activity;

    public AuthStateListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void a(FirebaseAuth firebaseAuth) {
        FirebaseUser currentUser = firebaseAuth.f;
        // When f is null, activity.user keeps its previous value and is never cleared here.
        if (currentUser != null) {
            this.activity.user = currentUser;
        }
    }
}
