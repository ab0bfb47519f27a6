/*
 * Swaps the "more" icon for a progress bar and asks the home fragment to load products.
 */
package app.ui;

import android.view.View;

import com.velritra.R;

public class LoadMoreClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public LoadMoreClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.view.findViewById(R.id.iv_more).setVisibility(View.GONE);
        fragment.view.findViewById(R.id.progress_bar_more).setVisibility(View.VISIBLE);
        fragment.loadProducts();
    }

}
