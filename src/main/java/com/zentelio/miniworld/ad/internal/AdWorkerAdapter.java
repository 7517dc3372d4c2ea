package com.zentelio.miniworld.ad.internal;

import com.zentelio.miniworld.ad.AdConfig;
import com.zentelio.miniworld.ad.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each generic worker type to the class a network registers for it and creates workers on
 * request.
 */
public class AdWorkerAdapter {
    private final AdConfig adConfig;
    private final Map<Class<?>, Class<?>> workerClasses = new HashMap<>();

    public AdWorkerAdapter(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    protected <T> void registerClass(Class<T> type, Class<? extends T> implClass) {
        workerClasses.put(type, implClass);
    }

    /**
     * A new worker of the class registered for type, or null when none is registered.
     */
    public <T> T createWorker(Class<T> type) {
        try {
            return type.cast(workerClasses.get(type).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            LogUtils.i("no worker for ", type.getName(), " : ", e);
            return null;
        }
    }

    /**
     * Runs the registered InitWorker with this adapter's config under "ad_cofig".
     */
    public void init(ExtraArg arg) {
        InitWorker initWorker = createWorker(InitWorker.class);
        if (initWorker != null) {
            arg.putExtraValue("ad_cofig", adConfig);
            initWorker.init(arg);
        }
    }
}
