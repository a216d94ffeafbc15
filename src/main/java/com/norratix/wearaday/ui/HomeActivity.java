/*
 * Keeps up to three tab fragments in an array, creates each one when its tab is first selected,
 * and afterwards only hides and shows them in one container. A click on a bottom navigation child
 * goes to HomeNavigationListener with that child's index and whether it is already the current
 * tab.
 */
package com.norratix.wearaday.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.norratix.wearaday.R;

/**
 * Main screen: hosts the home, community and user centre tabs above a bottom navigation.
 */
public class HomeActivity extends FragmentActivity {

	static final int TAB_USER_CENTER = 2;

	/**
	 * Indexed by tab, 0 home, 1 community board and 2 user centre; an entry stays null until its
	 * tab is first shown.
	 */
	final Fragment[] tabs = new Fragment[3];
	ViewGroup navigation;
	HomeNavigationListener navigationListener;
	int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		navigation = (ViewGroup) findViewById(R.id.bottom_navigation);
		navigationListener = new HomeNavigationListener(this);
		for (int i = 0; i < navigation.getChildCount(); i++) {
			final int idx = i;
			navigation.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					navigationListener.onTabSelected(idx, idx == currentTab);
				}
			});
		}
		// After a recreation the fragment manager has already restored the added fragments, so
		// they are looked up again by their "tab" + index tags and not added a second time.
		if (savedInstanceState != null) {
			for (int i = 0; i < tabs.length; i++) {
				tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
			}
		}
		selectTab(0);
	}

	Fragment newTab(int idx) {
		if (idx == 0) {
			return new HomeFragment();
		}
		if (idx == 1) {
			return new CommunityBoardFragment();
		}
		// Any index other than 0 or 1 yields the user centre.
		return new UserCenterFragment();
	}

	/**
	 * Shows the tab at idx, creating its fragment the first time.
	 */
	public void selectTab(int idx) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabs.length; i++) {
			if (i != idx && tabs[i] != null) {
				transaction.hide(tabs[i]);
			}
		}
		if (tabs[idx] == null) {
			tabs[idx] = newTab(idx);
			transaction.add(R.id.tab_container, tabs[idx], "tab" + idx);
		} else {
			transaction.show(tabs[idx]);
		}
		// commitNow applies the transaction synchronously, before currentTab and the navigation's
		// selected states are updated.
		transaction.commitNow();
		currentTab = idx;
		for (int i = 0; i < navigation.getChildCount(); i++) {
			navigation.getChildAt(i).setSelected(i == idx);
		}
	}

	/**
	 * The tabs' bells: opens the user centre, where the private letters and system messages are.
	 */
	public void openNotifications() {
		selectTab(TAB_USER_CENTER);
	}
}
