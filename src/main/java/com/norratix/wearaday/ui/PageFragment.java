/*
 * A Fragment that carries a page name through a getter and setter, plus an app tag string. Its
 * onAttach only calls the framework method.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class PageFragment extends Fragment {

    private static boolean firstRun = true;
    String appTag = "wearaday";
    private String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
