/*
 * A click listener whose onClick does nothing; its constructor ignores the adapter.
 */
package app.ui;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {


    public EmptyClickListener(ColorAdapter adapter) {
    }

    @Override
    public void onClick(View v) {

    }

}
