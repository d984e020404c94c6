package com.telbero.android.lib.controller.intro.model;

/** Cacheable data object to remember the Slider has been shown in this appversion. */
public class IntroSliderShownInfo {

	// Field names are the keys of the cached JSON.
	private int b;
	/**
	 * The cached JSON keys stay "a" and "b". b holds the version code given to the constructor.
	 */
	public boolean a;

	public IntroSliderShownInfo(int appversion, boolean isShown) {
		b = appversion;
		a = true;
	}

	/**
	 * @return the app version code the slider was shown in
	 */
	public int getAppVersion() {
		return b;
	}
}
