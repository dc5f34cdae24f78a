/*
 * Keeps two process-wide registries in static HashMaps: IRouter instances by key, and, for each
 * group, the RouteMeta map returned by an IService. Registering an existing key or group replaces
 * the earlier entry, and getImpl returns null for an unknown key.
 */
package tv.lanbefen.base_lib.irouter;

import java.util.HashMap;
import java.util.Map;

public class RouterManager {

    private static final Map<String, IRouter> routerMap = new HashMap<>();
    private static final Map<String, Map<String, RouteMeta>> cacheProviders = new HashMap<>();

    /**
     * Returns the live map itself, so callers see later registrations and can change it.
     */
    public static Map<String, Map<String, RouteMeta>> getCacheProviders() {
        return cacheProviders;
    }

    public static IRouter getImpl(String packageName) {
        return routerMap.get(packageName);
    }

    public static void registerProvider(String group, IService iService) {
        cacheProviders.put(group, iService.register());
    }

    public static void registerRouter(String key, IRouter iRouter) {
        routerMap.put(key, iRouter);
    }

}
