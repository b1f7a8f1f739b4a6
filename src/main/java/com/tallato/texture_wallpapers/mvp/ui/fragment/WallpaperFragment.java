/*
 * Shows a grid of wallpapers for one tab, with the two arguments choosing the source.
 * "offline_images" with favourite 0L lists all stored wallpapers, the same type with 1L lists only
 * favourites, and "online_images" builds a fixed list of image names. The list and its adapter are
 * built in onCreateView and again in every onResume. Changes made on other screens, such as a
 * favourite toggled in the detail view, therefore appear when the user returns.
 */
package com.tallato.texture_wallpapers.mvp.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.adapter.WallpapersAdapter;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.utils.Utils;

import java.util.ArrayList;

public class WallpaperFragment extends Fragment
{
	private String imageType = "offline_images";
	private Long favourite = 0L;
	public View rootView;
	private ArrayList<Wallpaper> wallpapers;
	private WallpapersAdapter adapter;
	private GridView gridView;
	private FloatingActionButton setTimerButton;

	public static WallpaperFragment newInstance(String imageType, Long favourite)
	{
		WallpaperFragment newFragment = new WallpaperFragment();
		Bundle bundle = new Bundle();
		bundle.putString("image_type", imageType);
		bundle.putLong("favourite", favourite);
		newFragment.setArguments(bundle);

		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		if(getArguments() != null)
		{
			this.imageType = getArguments().getString("image_type");
			// getLong returns 0 when the key is absent, so a missing flag selects the
			// non-favourite list.
			this.favourite = getArguments().getLong("favourite");
		}

		wallpapers = new ArrayList<>();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// onResume also runs right after the first onCreateView, so on first display the list is
		// built twice and the second build replaces the adapter.
		if(imageType.equals("offline_images"))
		{
			wallpapers = getOfflineWallpapers(favourite);
			adapter = new WallpapersAdapter(getActivity(), wallpapers, "offline_images");
		}
		else if(imageType.equals("online_images"))
		{
			wallpapers = getOnlineWallpapers();
			adapter = new WallpapersAdapter(getActivity(), wallpapers, "online_images");
		}
		gridView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.wallpapers_grid, container, false);

		gridView = rootView.findViewById(R.id.gridView);
		setTimerButton = rootView.findViewById(R.id.fabSetTimer);
		// The timer button appears only on the offline favourites tab.
		if(imageType.equals("offline_images") && favourite.equals(1L))
			setTimerButton.setVisibility(View.VISIBLE);
		else
			setTimerButton.setVisibility(View.GONE);

		setTimerButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Utils.setTimer(getActivity());
			}
		});

		if(imageType.equals("offline_images"))
		{
			wallpapers = getOfflineWallpapers(favourite);
			adapter = new WallpapersAdapter(getActivity(), wallpapers, "offline_images");
		}
		else if(imageType.equals("online_images"))
		{
			wallpapers = getOnlineWallpapers();
			adapter = new WallpapersAdapter(getActivity(), wallpapers, "online_images");
		}
		gridView.setAdapter(adapter);

		return rootView;
	}

	public ArrayList<Wallpaper> getOfflineWallpapers(Long favourite)
	{
		ArrayList<Wallpaper> wallpapers;
		// The favourite value is passed on to getAllFavourites, and any value other than 1L loads
		// every wallpaper.
		if(favourite.equals(1L))
			wallpapers = new Wallpaper(getActivity()).getAllFavourites(favourite);
		else
			wallpapers = new Wallpaper(getActivity()).getAll();

		return wallpapers;
	}

	public ArrayList<Wallpaper> getOnlineWallpapers()
	{
		ArrayList<Wallpaper> wallpapers = new ArrayList<>();

		Wallpaper wallpaper;
		// The loop builds 99 entries with ids 1 to 99. For example, i = 5 gives small image
		// "/min/5-min.jpg" and big image "5-min.jpg", and the detail screen appends the big image
		// name to AppProperties.IMAGE_URL.
		for (int i = 1; i < 100; i++)
		{
			wallpaper = new Wallpaper();
			wallpaper.setId((long) i);
			wallpaper.setSmallImage("/min/" + i + "-min.jpg");
			wallpaper.setBigImage(i + "-min.jpg");
			wallpaper.setFavourite(0L);
			wallpapers.add(wallpaper);
		}

		return wallpapers;
	}
}
