/** Stand-in for the Juhe aggregation host's configuration: one channel config the host fills with keys such as appkey. */
package com.shjuhe.sdk.config;

import org.json.JSONException;
import org.json.JSONObject;

public class Configurationer {

    private static final ChannelConf channelConf = new ChannelConf();

    public static ChannelConf getChannelConf() {
        return channelConf;
    }

    public static class ChannelConf {

        private final JSONObject values = new JSONObject();

        public void put(String key, Object value) {
            try {
                values.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public Object getValue(String key) throws JSONException {
            return values.get(key);
        }
    }
}
