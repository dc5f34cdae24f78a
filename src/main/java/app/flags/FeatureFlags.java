package app.flags;

/**
 * Build switch of the plugin host library: true in a debug build, whose plugin archives carry the
 * "-debug" names (PluginFileManager). This is a release build.
 */
public class FeatureFlags {
    public static final boolean enabled = false;
}
