// Stand-in for the vendor EsKit SDK's device-id holder: getInstance() gives it, setDeviceId(id)
// hands it the device id the store read.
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
