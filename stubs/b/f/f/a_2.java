// Stands in for androidx.core.content.ContextCompat under its short name b.f.f.a_2.
package b.f.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {

    /** ContextCompat.getColor. */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
