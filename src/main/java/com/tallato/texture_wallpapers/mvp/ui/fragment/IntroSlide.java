/*
 * Shows one intro page with a title, a description and a picture. newInstance stores the three
 * values in the argument Bundle, onCreate copies them back into fields, and onCreateView inflates
 * the layout, fills the two text views and hands the picture's resource id to Picasso. The values
 * travel through arguments rather than constructor parameters, so the system can recreate the
 * fragment and it still shows the same page.
 */
package com.tallato.texture_wallpapers.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallato.texture_wallpapers.R;
import com.squareup.picasso.Picasso;

public class IntroSlide extends Fragment
{
	private View rootView;
	private int pictureId;
	private String title, description;
	/**
	 * Bundle keys are shared by newInstance and onCreate, so both sides must use the same
	 * constant.
	 */
	private static final String pictureIdKey = "id_picture";
	private static final String descriptionKey = "description";
	private static final String titleKey = "title";

	public static IntroSlide newInstance(int resourceId, String title, String description)
	{
		IntroSlide newFragment = new IntroSlide();
		Bundle bundle = new Bundle();
		bundle.putInt(IntroSlide.pictureIdKey, resourceId);
		bundle.putString(IntroSlide.titleKey, title);
		bundle.putString(IntroSlide.descriptionKey, description);
		newFragment.setArguments(bundle);
		return newFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their defaults, which are pictureId 0 and null texts.
		if(getArguments() != null)
		{
			pictureId = getArguments().getInt(IntroSlide.pictureIdKey);
			title = getArguments().getString(IntroSlide.titleKey);
			description = getArguments().getString(IntroSlide.descriptionKey);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.rootView = inflater.inflate(R.layout.intro, container, false);

		TextView tvTitle = this.rootView.findViewById(R.id.tvIntroTitle);
		TextView tvDescription = this.rootView.findViewById(R.id.tvIntroDescription);
		ImageView ivPicture = this.rootView.findViewById(R.id.ivIntroPicture);
		tvTitle.setText(this.title);
		tvDescription.setText(this.description);
		Picasso.with(getActivity()).setLoggingEnabled(true);
		Picasso.with(getActivity()).load(this.pictureId).into(ivPicture);

		return this.rootView;
	}
}
