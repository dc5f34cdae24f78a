package com.lorvirel.appstore.utils.iot;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Services that loaded plugins implement for the host, one implementation per interface; a
 * plugin's main class registers its implementation when it loads.
 */
public class ApiManager {

    private static final ConcurrentHashMap<Class<?>, Object> impls = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> api, T impl) {
        impls.put(api, impl);
    }

    /** The registered implementation, or null while no plugin has registered one. */
    @SuppressWarnings("unchecked")
    public static <T> T getImpl(Class<T> api) {
        return (T) impls.get(api);
    }
}
