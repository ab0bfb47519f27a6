// Stands in for androidx.appcompat.app.AlertDialog (short name b.a.k.g_2) and its Builder (g_2.a_2).
package b.a.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

public class g_2 extends AlertDialog {

    protected g_2(Context context) {
        super(context);
    }

    /** AlertDialog.Builder: the caller fills the params block {@code a}, then a() creates or b() shows. */
    public static class a_2 extends AlertDialog.Builder {

        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            super(context);
        }

        /** create() */
        public g_2 a() {
            return create();
        }

        /** show() */
        public g_2 b() {
            return show();
        }

        @Override
        public g_2 create() {
            g_2 dialog = new g_2(getContext());
            if (a.c != 0) {
                dialog.setIcon(a.c);
            }
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.k, a.l);
            }
            if (a.t != null) {
                dialog.setView(a.t);
            } else if (a.s != 0) {
                dialog.setView(LayoutInflater.from(getContext()).inflate(a.s, null));
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        @Override
        public g_2 show() {
            g_2 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
