/*
 * Makes Toast.makeText give a toast that has a view: ShadowToast builds the toast, then the system
 * transient_notification layout is inflated, its message field gets the text, and it becomes the
 * toast's view.
 */
package com.velritra;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Toast.makeText as the platform does it for targetSdk 29: a text toast with its default view. */
@Implements(Toast.class)
public class ToastWithView extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The layout is found by name because its id is internal to the platform; if the name were
        // absent, getIdentifier would give 0 and inflate would throw Resources.NotFoundException.
        int layout = Resources.getSystem().getIdentifier("transient_notification", "layout", "android");
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        toast.setView(view);
        return toast;
    }
}
