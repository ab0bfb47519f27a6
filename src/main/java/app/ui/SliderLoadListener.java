package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velritra.model.SliderItem;

import app.util.DialogUtils;
import c.g.a.a.i.e_2;
import c.g.c.p.i_2;

public class SliderLoadListener implements e_2 {

    public final HomeFragment fragment;

    public SliderLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object o) {
        i_2 result = (i_2) o;
        // Exactly five slides are read, each with its _id and _type. The list is appended to, not
        // cleared, so each call adds five more items.
        fragment.sliderItems.add(new SliderItem(result.e("slide1", String.class), result.e("slide1_id", String.class), result.e("slide1_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.e("slide2", String.class), result.e("slide2_id", String.class), result.e("slide2_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.e("slide3", String.class), result.e("slide3_id", String.class), result.e("slide3_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.e("slide4", String.class), result.e("slide4_id", String.class), result.e("slide4_type", String.class)));
        fragment.sliderItems.add(new SliderItem(result.e("slide5", String.class), result.e("slide5_id", String.class), result.e("slide5_type", String.class)));
        fragment.pendingName = result.e("image1", String.class);
        fragment.pendingPhone = result.e("image2", String.class);
        fragment.pendingCode = result.e("image1Link", String.class);
        fragment.pendingPayment = result.e("image2Link", String.class);
        Long version = result.d("appVersion");
        // Only an appVersion above 3 leads to the store. A null value skips this block.
        if (version != null && version > 3L) {
            Toast.makeText(fragment.getContext(), "Nouvelle version disponible sur le play Store", Toast.LENGTH_LONG).show();
            // Open the store page, falling back to the web page when no store app is installed
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + fragment.getActivity().getPackageName())));
            } catch (ActivityNotFoundException e) {
                fragment.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(DialogUtils.buildMessage("https://play.google.com/store/apps/details?id=")
                                .append(fragment.getActivity().getPackageName()).toString())));
            }
            // The host activity finishes after the store intent, but the adapter below is still
            // set.
            fragment.getActivity().finish();
        }
        // The adapter is built from the whole accumulated list.
        fragment.sliderPager.setAdapter(new SliderAdapter(fragment.getContext(), fragment.sliderItems));
    }
}
