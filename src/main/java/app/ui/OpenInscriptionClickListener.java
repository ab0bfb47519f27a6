/*
 * Opens InscriptionScreen on click and passes the login fragment's country as the "pays" extra, so
 * registration starts for the same country.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.InscriptionScreen;

public class OpenInscriptionClickListener implements View.OnClickListener {

    private final LoginFragment fragment;

    public OpenInscriptionClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), InscriptionScreen.class);
        intent.putExtra("pays", fragment.country);
        fragment.startActivity(intent);
    }
}
