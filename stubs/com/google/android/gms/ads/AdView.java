// Stand-in for the ad service's banner view (not served by the registries here): a plain View
// that the layouts inflate; loadAd reaches no network and only shows a grey placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest)
	{
		setBackgroundColor(Color.LTGRAY);
	}
}
