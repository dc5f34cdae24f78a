package app.config;

/**
 * Settings of the cross-screen channel: the port the TV's server listens on (also sent to the
 * cloud in the QR request), the package the channel runs in, the developer key pair and the
 * address of the cross-screen cloud, and whether the channel is the release one.
 */
public final class ChannelConfig {

    public static int channelId = 8090;

    public static String channelPackage = "com.syvovio.appstore";

    public static String appKey = "YOUR_CROSS_APP_KEY";

    public static String appSecret = "YOUR_CROSS_APP_SECRET";

    public static boolean enabled = true;

    /**
     * Base URL of the cross-screen cloud (ad background, QR code): the store's server on this
     * machine, as the first entry of the app's env list.
     */
    public static String serverUrl = "http://127.0.0.1:8080/";

    private ChannelConfig() {
    }
}
