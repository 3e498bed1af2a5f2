package com.ak.torch.base.config;

import com.ak.base.app.ContextHolder;

import java.io.File;

/**
 * Where the SDK keeps its files, under the app's files folder.
 */
public final class CachePaths {
    private CachePaths() {
    }

    /** The saved cloud strategy of one space. */
    public static String getStrategyPath(String spaceId) {
        return new File(ContextHolder.getContext().getFilesDir(), "torch/strategy/" + spaceId).getPath();
    }
}
