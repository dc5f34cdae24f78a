package tv.huan.plugin.appoint;

import android.content.Context;

/**
 * Main class of a legacy plugin. Plugin builds each class named in the plugin's record through its
 * (Context) constructor, and PluginManager calls onLoad once the plugin is ready.
 */
public abstract class PluginClass {

    protected Context context;

    public PluginClass(Context context) {
        this.context = context;
    }

    public abstract void onLoad();
}
