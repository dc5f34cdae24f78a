// Stand-in for the vendor EsKit SDK's internal runtime singleton (obfuscated name kept as the app
// calls it): h() gives it, G(id) hands it the device id.
package dradelor.sdk.core.internal;

public class d0 {
    private static final d0 INSTANCE = new d0();
    private String deviceId;

    public static d0 h() {
        return INSTANCE;
    }

    public void G(String deviceId) {
        this.deviceId = deviceId;
    }
}
