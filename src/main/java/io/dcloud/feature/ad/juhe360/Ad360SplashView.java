/*
 * Shows one TorchSemiNativeAd in a vertical layout. setAd fills the image and title and can be
 * called again to replace them, while onWillCloseSplash clears both.
 */
package io.dcloud.feature.ad.juhe360;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ak.torch.core.ad.TorchSemiNativeAd;

/**
 * The aggregated splash: the ad's content image above its title.
 */
public class Ad360SplashView extends LinearLayout {
    private final ImageView mImage;
    private final TextView mTitle;

    public Ad360SplashView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mImage = new ImageView(context);
        mTitle = new TextView(context);
        // Height 0 with weight 1 lets the image take all the height the title leaves, and the
        // title keeps its default wrapped height.
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mTitle);
    }

    public void setAd(TorchSemiNativeAd ad) {
        mImage.setImageURI(Uri.parse(ad.getContentImg()));
        mTitle.setText(ad.getTitle());
    }

    /** Releases the ad's image and title. */
    public void onWillCloseSplash() {
        mImage.setImageDrawable(null);
        mTitle.setText(null);
    }
}
