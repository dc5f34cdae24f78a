package tv.lanbefen.base_lib.irouter;

import tv.lanbefen.base_lib.irouter.listener.IProviderCall;
import tv.lanbefen.base_lib.irouter.listener.StartCallback;

/**
 * Resolves "partKey/route?k=v" paths to plugin activities, services and providers; Router hands
 * every call to the one loader given to Router.init.
 */
public interface IRouterLoader {
    void startActivity(String path, StartCallback call);

    void startService(String path, StartCallback call);

    void loadPlugin(String partKey, StartCallback call);

    <T extends IProvider> void getProvider(String providerPath, IProviderCall<T> call);
}
