/*
 * A click listener whose onClick does nothing; the adapter argument is not kept.
 */
package app.ui;

import android.view.View;

public class PlaceholderClickListener implements View.OnClickListener {


    public PlaceholderClickListener(ProductOptionAdapter adapter) {
    }

    @Override
    public void onClick(View v) {

    }

}
