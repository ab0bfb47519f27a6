/*
 * Starts MainHistorique from the settings fragment with no extras; the settings screen stays
 * beneath it, so Back returns there.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velritra.MainHistorique;

/**
 * Opens the sales history from the settings.
 */
public class OpenHistoryListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public OpenHistoryListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), MainHistorique.class));
    }
}
