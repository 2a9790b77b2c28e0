/* Stand-in for Google Mobile Ads' AdListener: the ad events, none of which happen here. */
package com.google.android.gms.ads;

public abstract class AdListener {
}
