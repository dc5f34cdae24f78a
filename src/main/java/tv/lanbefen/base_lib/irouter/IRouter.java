/*
 * Contract whose register call returns a map of String keys to String values.
 */
package tv.lanbefen.base_lib.irouter;

import java.util.Map;

public interface IRouter {
    Map<String,String> register();
}
