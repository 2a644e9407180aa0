package com.belridor.client.android.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belridor.client.android.R;

/**
 * Fragment 切换
 */
public class FragmentUtils {

    /**
     * 主页 tab 切换
     * Shows fragment in MainActivity's container main_fream and hides the other fragments there,
     * adding it under tag the first time. Hidden tabs keep their state and get onHiddenChanged. A
     * null fragment is ignored.
     */
    public static void changeTo(FragmentActivity activity, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f != null && f != fragment && f.getId() == R.id.main_fream) {
                ft.hide(f);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_fream, fragment, tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Puts fragment into containerId in place of what is there.
     */
    public static void navTo(FragmentActivity activity, Fragment fragment, boolean addToBackStack, int containerId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(containerId, fragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
}
