package app.ui.menu;

import android.content.Context;
import android.view.View;

import b.i.a.a_2;
import b.i.a.f_2;
import b.i.a.k;
import b.i.a.r;

import app.ui.OrderFragment;

import c.g.a.b.o.b_2;

import com.velritra.R;

/**
 * Closes the menu dialog, then shows OrderFragment in frame_main_menu.
 */
public class CommandeItemClickListener implements View.OnClickListener {

    public final b_2 dialog;
    public final Context context;



    @Override
    public void onClick(View v) {
        dialog.dismiss();
        
        OrderFragment fragment = new OrderFragment();
        // context must be an f_2, otherwise this cast throws ClassCastException.
        k fm = (k) ((f_2) context).k();
        r transaction = new a_2(fm);
        transaction.d(R.id.frame_main_menu, fragment);
        transaction.b();
    }




    public CommandeItemClickListener(b_2 dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
}
