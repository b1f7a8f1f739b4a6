/*
 * Hosts the three wallpaper tabs in a ViewPager with a TabLayout strip and a banner ad. onCreate
 * fills tabItems, and onCreateView inflates the layout and starts the ad request. onViewCreated
 * then attaches the pager adapter and links the tabs to it.
 */
package com.tallato.texture_wallpapers.mvp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.tabs.TabPagerItem;
import com.tallato.texture_wallpapers.tabs.ViewPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerWallpaper extends Fragment
{
	private List<TabPagerItem> tabItems = new ArrayList<TabPagerItem>();

	public static ViewPagerWallpaper newInstance()
	{
		return new ViewPagerWallpaper();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addTabs();
	}

	private void addTabs()
	{
		// The offline and favourite tabs both use "offline_images", and only the favourite flag
		// (0L or 1L) tells them apart.
		tabItems.add(new TabPagerItem(getString(R.string.offline), WallpaperFragment.newInstance("offline_images", 0L)));
		tabItems.add(new TabPagerItem(getString(R.string.online), WallpaperFragment.newInstance("online_images", 0L)));
		tabItems.add(new TabPagerItem(getString(R.string.favourite), WallpaperFragment.newInstance("offline_images", 1L)));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_viewpager, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		loadBannerAd(rootView);
		return rootView;
	}

	private void loadBannerAd(View view)
	{
		// The request registers one device id as a test device, so ads served to that device are
		// test ads.
		AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		AdView adView = view.findViewById(R.id.adView);
		adView.loadAd(request);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		ViewPager viewPager = view.findViewById(R.id.viewPager);
		// With a limit equal to the tab count (3), every page stays in memory, so switching tabs
		// does not recreate the grids.
		viewPager.setOffscreenPageLimit(tabItems.size());
		// The child fragment manager is used because the pages are fragments nested inside this
		// one.
		viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), tabItems));

		TabLayout tabLayout = view.findViewById(R.id.tabLayout);

		// setElevation exists only from API 21, so older devices skip the shadow.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			tabLayout.setElevation(15);
		}

		tabLayout.setupWithViewPager(viewPager);
	}
}
