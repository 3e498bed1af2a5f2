/* Stand-in for the GdtApi ad network's plug-in. */
package com.ak.torch.plgdtapi.bean;

import com.ak.torch.base.bean.AdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtApiAdBean extends AdBean {
    public GdtApiAdBean(JSONObject record) throws JSONException {
        super(2, record);
    }
}
