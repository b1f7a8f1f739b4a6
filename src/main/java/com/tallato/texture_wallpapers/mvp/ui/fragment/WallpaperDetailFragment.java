/*
 * Shows one wallpaper full-screen with a favourite toggle. newInstance puts the Wallpaper
 * parcelable and an image type string in the arguments. onCreateView reads them, loads the picture
 * from a drawable resource or from a URL, and flips the heart icon and the favourite flag on each
 * button tap. A tap on the picture switches between a cropped full-screen view and a full-width
 * stretched view.
 */
package com.tallato.texture_wallpapers.mvp.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.models.Wallpaper;
import com.tallato.texture_wallpapers.prefs.AppProperties;
import com.tallato.texture_wallpapers.utils.ImageUtils;

public class WallpaperDetailFragment extends Fragment
{
	private Wallpaper wallpaper;
	private String imageType;
	/**
	 * This flag tracks which of the two image layouts is showing. It is reset in onCreateView, so
	 * a recreated view always starts cropped.
	 */
	private boolean imageExpanded = false;
	private View rootView;

	public static WallpaperDetailFragment newInstance(Wallpaper wallpaper, String imageType)
	{
		WallpaperDetailFragment newFragment = new WallpaperDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("wallpaper", wallpaper);
		bundle.putString("image_type", imageType);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.wallpapers_grid_item_detail, container, false);

		if(getArguments() != null)
		{
			this.wallpaper = getArguments().getParcelable("wallpaper");
			this.imageType = getArguments().getString("image_type");
		}

		final FloatingActionButton addToFavouriteButton = rootView.findViewById(R.id.fabFavourite);
		final ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
		final ImageView imageView = rootView.findViewById(R.id.ivWallpaper);
		imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageExpanded = false;

		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first tap makes the image full width with its height wrapping the content,
				// centred and scaled with FIT_XY. The next tap returns it to MATCH_PARENT with
				// CENTER_CROP, and taps keep alternating.
				if(!imageExpanded)
				{
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER;
					imageView.setLayoutParams(params);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageExpanded = true;
				}
				else
				{
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
					params.gravity = Gravity.CENTER;
					imageView.setLayoutParams(params);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageExpanded = false;
				}
			}
		});

		// For offline images, bigImage holds a drawable resource id as a decimal string; for
		// online images, it holds a file name appended to the image URL.
		if(imageType.equals("offline_images"))
			ImageUtils.loadWallpaperFromResourceResized(getActivity(), Integer.parseInt(wallpaper.getBigImage()), imageView, progressBar);
		else if(imageType.equals("online_images"))
		{
			// The favourite button is hidden for online wallpapers. Its icon is still set below
			// but is not visible.
			addToFavouriteButton.setVisibility(View.GONE);
			ImageUtils.loadWallpaperFromUrlResized(getActivity(), AppProperties.IMAGE_URL + wallpaper.getBigImage(), imageView, progressBar);
		}

		// The favourite flag is a Long: 1L shows the filled heart, and any other value shows the
		// outline.
		if(wallpaper.getFavourite().equals(1L))
			addToFavouriteButton.setImageResource(R.drawable.ic_action_heart_white_full);
		else
			addToFavouriteButton.setImageResource(R.drawable.ic_action_heart_white);

		addToFavouriteButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Wallpaper copy;
				// Both the fragment's wallpaper and the copy get the new value, so the next tap
				// reads the updated flag and toggles back, for example 1, tap, 0, tap, 1.
				if(wallpaper.getFavourite() == 1)
				{
					// update() is called on a copy built from the wallpaper and the activity
					// rather than on the wallpaper itself.
					copy = new Wallpaper(wallpaper, getActivity());
					//set favourite -> 0
					wallpaper.setFavourite(0L);
					copy.setFavourite(0L);
					copy.update();
					Toast.makeText(getActivity(), getString(R.string.remove_from_favourite), Toast.LENGTH_SHORT).show();
					addToFavouriteButton.setImageResource(R.drawable.ic_action_heart_white);
				}
				else
				{
					copy = new Wallpaper(wallpaper, getActivity());
					//set favourite -> 1
					wallpaper.setFavourite(1L);
					copy.setFavourite(1L);
					copy.update();
					Toast.makeText(getActivity(), getString(R.string.add_to_favourite), Toast.LENGTH_SHORT).show();
					addToFavouriteButton.setImageResource(R.drawable.ic_action_heart_white_full);
				}
			}
		});

		return rootView;
	}

}
