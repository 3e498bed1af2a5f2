/*
 * Plain holder of public mutable fields. TorchSemiNativeAdLoader reads spaces, and from each space
 * its plId, appKey, plSpaceId and position.
 */
package com.ak.torch.base.strategy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A space's cloud strategy: the network spaces to ask, as StrategyRequester parses it.
 */
public class StrategyConfig {
    public JSONArray testIds;
    public int timeOut;
    public int finishSign;
    public long validityPeriod;
    public long saveTime;
    public List<SpaceConfig> spaces;

    public static class SpaceConfig {
        public int plId;
        public String appKey;
        public String plSpaceId;
        public int ro;
        public int zjs;
        public int timeOut;
        public int adCount;
        public JSONObject ext;
        public double zk;
        public int zjsNum;
        public int maxThreshold;
        /**
         * Spaces are asked in ascending position, and equal positions keep their list order.
         */
        public int position;
        public int finishSign;
    }
}
