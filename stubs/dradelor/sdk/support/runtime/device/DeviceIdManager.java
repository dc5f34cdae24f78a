// Stand-in for the vendor ad SDK's device id holder: the app hands it the device id it has read
// (setDeviceId).
package dradelor.sdk.support.runtime.device;

public class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    private String deviceId;

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
