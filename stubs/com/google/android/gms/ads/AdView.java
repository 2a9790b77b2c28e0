/* Stand-in for Google Mobile Ads' AdView: a plain, empty View. Ads are a service; none is loaded. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;
	private AdListener mAdListener;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdUnitId(final String adUnitId) { this.mAdUnitId = adUnitId; }
	public void setAdSize(final AdSize adSize) { this.mAdSize = adSize; }
	public void setAdListener(final AdListener adListener) { this.mAdListener = adListener; }

	/** Loads nothing. */
	public void loadAd(final AdRequest adRequest) {
	}
}
