package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.velritra.LoginScreen;
import com.velritra.MainMenu;
import com.velritra.PaysScreen;

/**
 * Google sign-in of the in-menu login: once signed in, the account must have a document under
 * Distributeur/List/<uid> of the chosen country; its profile is saved in "online_user" and the
 * menu opens.
 */
public class DistributorLookupCallback implements c.g.a.a.i.c_2<c.g.c.l.c_2> {

    public final LoginFragment fragment;

    public DistributorLookupCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.g.a.a.i.g_2<c.g.c.l.c_2> task) {
        if (!task.k()) {
            fragment.progressDialog.dismiss();
            Toast.makeText(fragment.getContext(), "Votre adresse gmail ou mot de passe est incorrect...", Toast.LENGTH_SHORT).show();
            return;
        }
        c.g.a.a.i.g_2<c.g.c.p.i_2> lookup = fragment.firestore.a(fragment.country).t("Distributeur").a("List")
                .t(((c.g.c.l.e0.b0) fragment.firebaseAuth.f).c_4.b).b();
        ((c.g.a.a.i.b0) lookup).b(c.g.a.a.i.i_2.a, new c.g.a.a.i.c_2<c.g.c.p.i_2>() {
            @Override
            public void a(c.g.a.a.i.g_2<c.g.c.p.i_2> result) {
                if (result.k() && result.h().a()) {
                    if (PaysScreen.instance != null) {
                        PaysScreen.instance.finish();
                    }
                    if (LoginScreen.instance != null) {
                        LoginScreen.instance.finish();
                    }
                    // Same keys as the other sign-in paths, each read from the document's field
                    // of the same name, as on the login screen.
                    String payement = result.h().e("payement", String.class);
                    SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("online_user", Context.MODE_PRIVATE).edit();
                    editor.putString("nom", result.h().e("nom", String.class));
                    editor.putString("phone", result.h().e("phone", String.class));
                    editor.putString("pays", fragment.country);
                    editor.putString("nomCode", result.h().e("nomCode", String.class));
                    editor.putString("code", result.h().e("code", String.class));
                    editor.putString("payement", payement);
                    editor.putString("autoLogin", "Users");
                    editor.apply();
                    fragment.startActivity(new Intent(fragment.getContext(), MainMenu.class));
                    fragment.getActivity().finish();
                } else {
                    fragment.progressDialog.dismiss();
                    Toast.makeText(fragment.getContext(), result.k() ? "Votre compte n'existe pas dans la base de données..."
                            : "Erreur: " + result.g().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
