package com.zentelio.miniworld.ad.internal;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's arguments for one call: the activity plus named extras such as "channel_id".
 */
public class ExtraArg extends BaseAdArg {
    private final Map<String, Object> extras = new HashMap<>();

    public ExtraArg(Activity activity) {
        super(activity);
    }

    public ExtraArg putExtraValue(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public Object getExtraValue(String key) {
        return extras.get(key);
    }
}
