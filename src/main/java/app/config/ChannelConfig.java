package app.config;

/**
 * The store's channel settings for the phone-to-TV server: the port it listens on (and reports
 * in its pairing code), the store's package, the developer key pair its requests carry, and
 * whether the channel's own bridge service is used.
 */
public class ChannelConfig {

    /** Port of the phone-to-TV HTTP server. */
    public static int port = 8089;

    public static String channelPackage = "com.syvovio.appstore";

    public static String appKey = "YOUR_API_KEY";

    public static String appSecret = "YOUR_SECRET_KEY";

    public static boolean enabled = false;
}
