// Stands in for androidx.fragment.app.Fragment under its short name b.i.a.e_2: short members mapped onto the real Fragment.
package b.i.a;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class e_2 extends Fragment {

    /** onCreateView */
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return E(inflater, container, savedInstanceState);
    }

    /** onActivityResult */
    public void B(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        B(requestCode, resultCode, data);
    }

    /** getContext() */
    public Context l() {
        return getContext();
    }

    /** getActivity() */
    public FragmentActivity i() {
        return getActivity();
    }

    /** getResources() */
    public Resources s() {
        return getResources();
    }

    /** getLayoutInflater() */
    public LayoutInflater o() {
        return getLayoutInflater();
    }

    /** startActivity(intent) */
    public void b0(Intent intent) {
        startActivity(intent);
    }
}
