/*
 * Sums the commission over a set of query results and shows the total in a dialog owned by the
 * settings fragment. Each document adds quantite times commission to the fragment's
 * commissionTotal field. The progress dialog opened before the query is closed first, whatever the
 * outcome.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.util.DialogUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class CommissionLoadListener implements OnCompleteListener<QuerySnapshot> {

    private final SettingsFragment fragment;

    public CommissionLoadListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<QuerySnapshot> task) {
        fragment.progressDialog.dismiss();
        if (task.isSuccessful()) {
            // The total is reset before summing, so a repeated load does not add to the previous
            // result.
            fragment.commissionTotal = 0L;
            for (DocumentSnapshot snapshot : task.getResult().getDocuments()) {
                Long commission = snapshot.getLong("commission");
                Long quantity = snapshot.getLong("quantite");
                // Example: a document with quantite 2 and commission 500 and another with quantite
                // 1 and commission 1000 give 2000. A document missing either field yields a null
                // Long, which throws when unboxed.
                fragment.commissionTotal += quantity * commission;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
            builder.setTitle("Commission");
            // The French locale groups thousands with a space-like separator, so 2000 is shown as
            // "2 000".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.FRANCE);
            builder.setMessage(formatter.format(fragment.commissionTotal) + " FCFA");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            builder.setPositiveButton("Ok", listener);
            builder.show();
        } else {
            // On failure, a short toast shows "Erreur: " followed by the exception message.
            Toast.makeText(fragment.requireContext(), DialogUtils.buildMessage("Erreur: ").append(task.getException().getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
