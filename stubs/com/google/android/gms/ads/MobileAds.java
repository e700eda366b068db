// Stand-in for the ad service's start-up (not served by the registries here): it does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{
	public static void initialize(Context context, String applicationCode)
	{
	}
}
