/*
 * Recolours the calling activity's status bar on API 21 and above; older devices are left
 * unchanged.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.velritra.R;

/**
 * Per-screen setup: colours the status bar greyLow.
 */
public class StatusBar {

    public static void applyColor(Context context) {
        Window w = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // The translucent flag is cleared and system bar drawing is enabled because
            // setStatusBarColor has no effect without both.
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(ContextCompat.getColor(context, R.color.greyLow));
        }
    }
}
