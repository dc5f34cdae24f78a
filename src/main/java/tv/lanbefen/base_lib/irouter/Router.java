/*
 * Forwards every static route call to one IRouterLoader held in a shared static field, and a later
 * init replaces it. startActivity, startService and getProvider check for the loader first. When
 * it is absent, they report an IllegalStateException only through a non-null callback. loadPlugin
 * does nothing at all in that case.
 */
package tv.lanbefen.base_lib.irouter;

import tv.lanbefen.base_lib.irouter.listener.IProviderCall;
import tv.lanbefen.base_lib.irouter.listener.StartCallback;

/**
 * Entry of the plugin routes: every call goes to the loader set by init. Before init, the
 * callback's onError gets the failure.
 */
public class Router {

    /**
     * Null until init runs; init(null) puts every call back on the not-initialized path.
     */
    private static IRouterLoader loader;

    public static void init(IRouterLoader routerLoader) {
        loader = routerLoader;
    }

    public static void startActivity(String path, StartCallback call) {
        if (loader == null) {
            notInit(call);
            return;
        }
        loader.startActivity(path, call);
    }

    public static void startService(String path, StartCallback call) {
        if (loader == null) {
            notInit(call);
            return;
        }
        loader.startService(path, call);
    }

    /**
     * Fire-and-forget: the loader gets a null callback, so no success or failure ever reaches the
     * caller of this method.
     */
    public static void loadPlugin(String partKey) {
        if (loader != null) {
            loader.loadPlugin(partKey, null);
        }
    }

    public static <T extends IProvider> void getProvider(String providerPath, IProviderCall<T> call) {
        if (loader == null) {
            if (call != null) {
                call.onError(new IllegalStateException("Router is not initialized"));
            }
            return;
        }
        loader.getProvider(providerPath, call);
    }

    private static void notInit(StartCallback call) {
        if (call != null) {
            call.onError(new IllegalStateException("Router is not initialized"));
        }
    }
}
