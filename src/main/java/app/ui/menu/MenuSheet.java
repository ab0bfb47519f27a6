/*
 * Builds and shows the bottom-sheet menu, wiring each entry to a listener that first closes the
 * sheet and then either swaps a fragment into the host or starts an activity. Entries that need a
 * signed-in user are wired only when auth has a current user, and they are hidden otherwise. The
 * same dialog instance is given to every listener and is also returned, so callers can close it
 * themselves.
 */
package app.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.MainBoutiqueFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.velritra.MainCategorieActivity;
import com.velritra.MainCommercial;
import com.velritra.MainCommission;
import com.velritra.MainPanier;
import com.velritra.PaysScreenChange;
import com.velritra.R;
import com.google.firebase.auth.FirebaseAuth;

/**
 * The menu sheet of each screen's iv_menu: home, categories, my orders, account and close through
 * the app.ui.menu listeners, plus the screens nothing else opens. The fragments go into the host's
 * frame_main_menu, so the host must be a FragmentActivity.
 */
public class MenuSheet {

    /**
     * context serves as the dialog's context, as the host for fragment swaps, and as the starter
     * for activities.
     */
    public static BottomSheetDialog show(final Context context, FirebaseAuth auth) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        // The content view must be set before the findViewById calls below; without it they return
        // null and setOnClickListener throws NullPointerException.
        dialog.setContentView(R.layout.sheet_menu);

        dialog.findViewById(R.id.llay_home).setOnClickListener(new HomeItemClickListener(dialog, context));
        dialog.findViewById(R.id.llay_categorie).setOnClickListener(new CategorieItemClickListener(dialog, context));
        dialog.findViewById(R.id.llay_commande).setOnClickListener(new CommandeItemClickListener(dialog, context));
        dialog.findViewById(R.id.llay_compte).setOnClickListener(new AccountClickListener(dialog, auth, context));
        dialog.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(dialog));

        // The cart and categories entries start activities, while the boutique entry below swaps a
        // fragment, as the home, category and order entries do.
        dialog.findViewById(R.id.llay_panier).setOnClickListener(new OpenScreenListener(dialog, context, MainPanier.class));
        dialog.findViewById(R.id.llay_categories).setOnClickListener(new OpenScreenListener(dialog, context, MainCategorieActivity.class));
        dialog.findViewById(R.id.llay_boutique).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This cast needs a FragmentActivity host, like the other fragment entries.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.frame_main_menu, new MainBoutiqueFragment());
                transaction.commit();
            }
        });

        // These screens read the signed-in user.
        if (auth.getCurrentUser() != null) {
            dialog.findViewById(R.id.llay_commission).setOnClickListener(new OpenScreenListener(dialog, context, MainCommission.class));
            dialog.findViewById(R.id.llay_commercial).setOnClickListener(new OpenScreenListener(dialog, context, MainCommercial.class));
            dialog.findViewById(R.id.llay_pays).setOnClickListener(new OpenScreenListener(dialog, context, PaysScreenChange.class));
        } else {
            // These entries are set to GONE rather than only left unwired, so signed-out users
            // never see them.
            dialog.findViewById(R.id.llay_commission).setVisibility(View.GONE);
            dialog.findViewById(R.id.llay_commercial).setVisibility(View.GONE);
            dialog.findViewById(R.id.llay_pays).setVisibility(View.GONE);
        }
        dialog.show();
        // The dialog is already showing when it is returned.
        return dialog;
    }

    /**
     * Closes the menu, then starts the given screen.
     */
    public static class OpenScreenListener implements View.OnClickListener {
        public final BottomSheetDialog dialog;
        public final Context context;
        public final Class<?> screen;

        public OpenScreenListener(BottomSheetDialog dialog, Context context, Class<?> screen) {
            this.dialog = dialog;
            this.context = context;
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so this relies on context being an activity.
            dialog.dismiss();
            context.startActivity(new Intent(context, screen));
        }
    }
}
