/*
 * Hosts two swipeable pages, the user's own topics and then the reply notifications, each named
 * from a string resource before both go to TabFragmentAdapter.
 */
package com.norratix.wearaday.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.norratix.wearaday.R;
import com.norratix.wearaday.adapter.TabFragmentAdapter;

import java.util.ArrayList;

/**
 * The user's topics and replies, on two pages.
 */
public class UserCenterMyPostActivity extends FragmentActivity {

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_my_post);
        MyPostFragment myPosts = new MyPostFragment();
        myPosts.setPageName(getString(R.string.my_post));
        ReplyNotificationFragment myReplies = new ReplyNotificationFragment();
        myReplies.setPageName(getString(R.string.my_reply));
        // The order of this list is the page order: topics first, replies second.
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(myPosts);
        pages.add(myReplies);
        pager = (ViewPager) findViewById(R.id.my_post_pager);
        pager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), pages));
    }
}
