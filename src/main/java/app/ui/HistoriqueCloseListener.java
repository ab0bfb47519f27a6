/*
 * Closes the history activity when its close control is tapped, by finishing the activity the
 * listener was built with.
 */
package app.ui;

import android.view.View;

import com.velritra.MainHistorique;

public class HistoriqueCloseListener implements View.OnClickListener {
    
    public final MainHistorique historiqueScreen;

    public HistoriqueCloseListener(MainHistorique historique) {
        historiqueScreen = historique;
    }

    @Override
    public void onClick(View view) {
        historiqueScreen.finish();
    }
}
