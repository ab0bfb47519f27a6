package a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.velritra.R;

/**
 * Per-screen setup: the status bar colour step that MainCategorieActivity writes inline.
 */
public class a_2 {

    public static void R(Context context) {
        Window w = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(context, R.color.greyLow));
        }
    }
}
