/*
 * Fills the home fragment from one Firestore document: five slider entries, four more string
 * fields and an app version. If the version is above 3, it shows an update toast, opens the store
 * page and finishes the activity. In either case it then attaches a new SliderAdapter over the
 * collected items.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velritra.model.SliderItem;

import app.util.DialogUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

public class SliderLoadListener implements OnSuccessListener<DocumentSnapshot> {

    public final HomeFragment fragment;

    public SliderLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentSnapshot result) {
        // Each slide reads three fields, slideN, slideN_id and slideN_type, and a missing field is
        // passed as null. Items are appended, so a second call would add five more.
        fragment.sliderItems.add(new SliderItem(result.get("slide1", String.class), result.get("slide1_id", String.class), result.get("slide1_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.get("slide2", String.class), result.get("slide2_id", String.class), result.get("slide2_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.get("slide3", String.class), result.get("slide3_id", String.class), result.get("slide3_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.get("slide4", String.class), result.get("slide4_id", String.class), result.get("slide4_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.get("slide5", String.class), result.get("slide5_id", String.class), result.get("slide5_type", String.class)));
        fragment.pendingName = result.get("image1", String.class);
        fragment.pendingPhone = result.get("image2", String.class);
        fragment.pendingCode = result.get("image1Link", String.class);
        fragment.pendingPayment = result.get("image2Link", String.class);
        Long version = result.getLong("appVersion");
        // For example, an appVersion of 4 passes 4 > 3 and triggers the update path, while 3 or a
        // missing field skips it.
        if (version != null && version > 3L) {
            Toast.makeText(fragment.getContext(), "Nouvelle version disponible sur le play Store", Toast.LENGTH_LONG).show();
            // Open the store page, falling back to the web page when no store app is installed
            try {
                // The market: scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException and the https page is opened instead.
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + fragment.getActivity().getPackageName())));
            } catch (ActivityNotFoundException e) {
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(DialogUtils.buildMessage("https://play.google.com/store/apps/details?id=")
                                .append(fragment.getActivity().getPackageName()).toString())));
            }
            fragment.getActivity().finish();
        }
        // This still runs after finish(), because finish only schedules the end of the activity.
        fragment.sliderPager.setAdapter(new SliderAdapter(fragment.getContext(), fragment.sliderItems));
    }
}
