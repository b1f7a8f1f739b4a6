/*
 * Builds the settings screen from an XML preference resource and wires a click handler onto each
 * of eight entries. Two clicks go to the presenter (improvement and more applications). Four go to
 * static Utils helpers (timer, conditions, what's new, rating). Two open activities through the
 * SettingsPreferenceFragmentView methods this fragment implements. The presenter is built with
 * this fragment as its view and with the hosting activity.
 */
package com.tallato.texture_wallpapers.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.tallato.texture_wallpapers.R;
import com.tallato.texture_wallpapers.mvp.presenters.SettingsPreferenceFragmentPresenter;
import com.tallato.texture_wallpapers.mvp.ui.activity.AboutActivity;
import com.tallato.texture_wallpapers.mvp.ui.activity.SplashIntroActivity;
import com.tallato.texture_wallpapers.mvp.view.SettingsPreferenceFragmentView;
import com.tallato.texture_wallpapers.utils.Utils;

public class SettingsPreferenceFragment extends PreferenceFragment implements SettingsPreferenceFragmentView
{
	private SettingsPreferenceFragmentPresenter presenter;
	private PreferenceManager preferenceManager;
	private Preference timerPreference, guidePreference, improvementPreference, conditionsPreference, versionPreference,
		ratePreference, moreApplicationsPreference, aboutPreference;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		preferenceManager = getPreferenceManager();
		// The file name must be set before addPreferencesFromResource, so the inflated preferences
		// read and write the "pref_settings" file instead of the default shared preferences.
		preferenceManager.setSharedPreferencesName("pref_settings");
		addPreferencesFromResource(R.xml.my_preference_screen);
		// The presenter is created after the preferences are inflated and before any listener is
		// attached, so every click handler below can rely on presenter being set.
		presenter = new SettingsPreferenceFragmentPresenter(SettingsPreferenceFragment.this, getActivity());

		// получаем саму настройку-кнопку из my_preference_screen.xml:
		timerPreference = getPreferenceManager().findPreference("pref_set_timer");
		// Each key must match a key in my_preference_screen.xml. findPreference returns null for
		// an unknown key, and the matching setOnPreferenceClickListener call below would then
		// throw.
		guidePreference = getPreferenceManager().findPreference("pref_guide");
		improvementPreference = getPreferenceManager().findPreference("pref_improvement");
		conditionsPreference = getPreferenceManager().findPreference("pref_conditions");
		versionPreference = getPreferenceManager().findPreference("pref_version_application");
		ratePreference = getPreferenceManager().findPreference("pref_rate_application");
		moreApplicationsPreference = getPreferenceManager().findPreference("pref_more_applications");
		aboutPreference = getPreferenceManager().findPreference("pref_about_application");

		// обработка нажатия на кнопку
		// установка обоев по таймеру
		timerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				Utils.setTimer(getActivity());
				// Every listener returns false, so the click is not reported as handled and the
				// preference's default click handling still runs.
				return false;
			}

		});
		// как это работает
		guidePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				openSplashIntroActivity();
				return false;
			}

		});
		// я хочу улучшить приложение
		improvementPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				presenter.improveMyApplication();
				return false;
			}

		});
		// читать условия
		conditionsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				Utils.readConditions(getActivity());
				return false;
			}

		});
		// что нового
		versionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				Utils.versionNews(getActivity());
				return false;
			}

		});
		// оценить приложение
		ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				Utils.rateApplication(getActivity());
				return false;
			}

		});
		// больше приложений
		moreApplicationsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				presenter.moreApplications();
				return false;
			}

		});
		// о приложении
		aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			@Override
			public boolean onPreferenceClick(Preference preference)
			{
				openAboutActivity();
				return false;
			}

		});
	}

	// переход к активности о приложении
	@Override
	public void openAboutActivity()
	{
		this.startActivity(new Intent(getActivity(), AboutActivity.class));
		// This is called right after startActivity so the new screen slides in from the right. The
		// settings activity is not finished, so Back returns here.
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Override
	public void openSplashIntroActivity()
	{
		this.startActivity(new Intent(getActivity(), SplashIntroActivity.class));
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// Unlike openAboutActivity, this finishes the hosting activity, so Back from the intro
		// does not return to this settings screen.
		getActivity().finish();
	}
}
