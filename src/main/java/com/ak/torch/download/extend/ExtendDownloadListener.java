/*
 * Callback contract for download results tied to a GeneralAdBridge, delivered either as a
 * DownloadResult or as bundle, position, key and AdInfo, plus updates to AdInfo maps keyed by
 * integer.
 */
package com.ak.torch.download.extend;

import android.support.annotation.NonNull;

import com.ak.download.DownloadResult;
import com.ak.download.bean.AdInfo;
import com.ak.torch.base.bean.GeneralAdBridge;

import java.util.concurrent.ConcurrentHashMap;

public interface ExtendDownloadListener {

    void onAdResult(DownloadResult result, @NonNull GeneralAdBridge generalAdBridge);

    void onAdResult(String bundle, int position, String key, AdInfo adInfo, @NonNull GeneralAdBridge generalAdBridge);

    void onAdMapUpdate(@NonNull String key, ConcurrentHashMap<Integer, AdInfo> adMap);

    void onAdMapChanged(boolean isClosed, ConcurrentHashMap<Integer, AdInfo> adMap);

}
