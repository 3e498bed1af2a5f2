/*
 * Stand-in for the host runtime's (io.dcloud) own splash ad view: shows the saved image;
 * mSplashUnd.onWillCloseSplash() takes it down.
 */
package io.dcloud.feature.ad.dcloud;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.dcloud.common.DHInterface.ICallBack;

public class SplashADView extends FrameLayout {
    public final SplashUnd mSplashUnd = new SplashUnd();

    public SplashADView(Context activity, ICallBack callback, ADHandler.AdData data) {
        super(activity);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(BitmapFactory.decodeByteArray(data.mImgData, 0, data.mImgData.length));
        addView(image);
    }

    public class SplashUnd {
        public void onWillCloseSplash() {
            removeAllViews();
        }
    }
}
