/*
 * Click handler that closes the commercial activity.
 */
package app.ui;

import android.view.View;

import com.velritra.MainCommercial;

public class FinishClickListener implements View.OnClickListener {
    public final MainCommercial activity;

    public FinishClickListener(MainCommercial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
