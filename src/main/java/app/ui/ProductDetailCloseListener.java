/*
 * Finishes the MainProduitDetail activity given to the constructor when the bound view is clicked,
 * leaving that screen.
 */
package app.ui;

import android.view.View;

import com.velritra.MainProduitDetail;

public class ProductDetailCloseListener implements View.OnClickListener {

    public final MainProduitDetail detail;

    @Override
    public void onClick(View view) {
        detail.finish();
    }

    public ProductDetailCloseListener(MainProduitDetail detail) {
        this.detail = detail;
    }
}
