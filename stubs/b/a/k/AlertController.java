// Stands in for androidx.appcompat.app.AlertController (package-private there): only its params block b_2 (AlertParams).
package b.a.k;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /**
     * The values a b.a.k.g_2.a_2 builder gathers; the builder applies them to the dialog it
     * creates.
     */
    public static class b_2 {
        /** Icon resource id (0: none). */
        public int c;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Content view layout (0: none), content view, and whether view spacing was given. */
        public int s;
        public View t;
        public boolean u;
    }
}
