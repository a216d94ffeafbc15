/*
 * Shows one advert as a banner image that opens its target when tapped. The advert is set through
 * setAdvertItem before the view is built; onCreateView loads its logo and attaches an
 * AdvertClickListener that uses the context captured in onAttach. The inflated view is kept and
 * reused when the fragment's view is created again.
 */
package com.norratix.wearaday.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norratix.wearaday.AppContext;
import com.norratix.wearaday.R;
import com.norratix.wearaday.bean.AdvertItem;

public class AdvertFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private Context context;
    private ImageView bannerView;
    private AdvertItem advertItem;
    
    public AdvertFragment() {
    }

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static AdvertFragment newInstance(int sectionNumber) {
        AdvertFragment fragment = new AdvertFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    
	public AdvertItem getAdvertItem() {
		return advertItem;
	}

	public void setAdvertItem(AdvertItem advertItem) {
		this.advertItem = advertItem;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreateView, so the context is set by the time the click listener
		// is built.
		this.context = activity;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The banner is inflated once; on later calls it is detached from its old parent first,
        // because a view can have only one parent and adding it again would throw
        // IllegalStateException.
        if (bannerView == null) {
        	bannerView = (ImageView) inflater.inflate(R.layout.banner, null);
		}
		ViewGroup parent = (ViewGroup) bannerView.getParent();
		if (parent != null) {
			parent.removeView(bannerView);
		}

        // Without an advert no image is loaded, but a listener is still set, and it ignores
        // clicks.
        if(advertItem != null){
        	AppContext.getInstance().getAppHelper().displayImage(advertItem.getLogourl(),bannerView);
        }
        bannerView.setOnClickListener(new AdvertClickListener(advertItem,context));

        return bannerView;
    }
}
