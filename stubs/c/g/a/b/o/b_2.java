// Stands in for com.google.android.material.bottomsheet.BottomSheetDialog under its short name c.g.a.b.o.b_2.
package c.g.a.b.o;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class b_2 extends BottomSheetDialog {

    public b_2(Context context, int theme) {
        super(context, theme);
    }
}
