package com.ixsavo.keeper.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsavo.keeper.ad.application.App;

/**
 * Boolean settings kept in one SharedPreferences file of the application.
 */
public class SharedPreUtils {

    private static final String NAME = "keeper_config";

    private static SharedPreUtils instance;

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        if (instance == null) {
            synchronized (SharedPreUtils.class) {
                if (instance == null) {
                    instance = new SharedPreUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call from App.getContext(); Android caches the file per name.
     */
    private SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
