/*
 * Contract whose register result RouterManager.registerProvider stores as one group's RouteMeta
 * map.
 */
package tv.lanbefen.base_lib.irouter;

import java.util.Map;

public interface IService {
    Map<String, RouteMeta> register();
}
