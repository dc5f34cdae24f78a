/*
 * Declares the one operation other modules call to obtain a plugin view.
 */
package tv.huan.plugin.apptest_service;

import android.view.View;

import tv.lanbefen.base_lib.irouter.IProvider;

public interface IPluginTestProvider extends IProvider {

    public View getPluginView();
}
