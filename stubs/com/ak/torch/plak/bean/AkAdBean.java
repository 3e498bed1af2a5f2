/* Stand-in for the Ak ad network's plug-in. */
package com.ak.torch.plak.bean;

import com.ak.torch.base.bean.AdBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AkAdBean extends AdBean {
    public AkAdBean(JSONObject record) throws JSONException {
        super(1, record);
    }
}
