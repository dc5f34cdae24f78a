/*
 * Pairs a provider class with an optional provider instance. The private constructor makes build
 * the only way to create one, and both fields stay public and mutable afterwards.
 */
package tv.lanbefen.base_lib.irouter;

public class RouteMeta {
    public Class<? extends IProvider> clazz;
    public IProvider iProvider;

    private RouteMeta(Class<? extends IProvider> clazz, IProvider iProvider) {
        this.clazz = clazz;
        this.iProvider = iProvider;
    }

    public static RouteMeta build(Class<? extends IProvider> clazz, IProvider iProvider) {
        return new RouteMeta(clazz, iProvider);
    }
}
