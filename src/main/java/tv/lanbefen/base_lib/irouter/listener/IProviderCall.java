/*
 * Generic callback that reports either a loaded provider of type T or an exception.
 */
package tv.lanbefen.base_lib.irouter.listener;

public interface IProviderCall<T> {
    void onEndLoad(T iProvider);

    void onError(Exception e);
}
