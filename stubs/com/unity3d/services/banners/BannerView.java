// Stand-in for Unity Ads' banner, with no ad network behind it: a plain grey box of the banner's
// size in dp.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class BannerView extends View {
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void load() {
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (size.width * density), (int) (size.height * density));
    }
}
