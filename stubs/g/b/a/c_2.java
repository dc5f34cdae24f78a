// Stand-in for the vendor EsKit SDK's entry point (obfuscated name kept as the app calls it):
// c_2.b(application, config) starts the SDK. Here it keeps the configuration and the application
// context (SdkRuntime).
package g.b.a;

import android.app.Application;

import dradelor.sdk.core.m_2;

public class c_2 {
    private static m_2 config;

    public static void b(Application application, m_2 configuration) {
        config = configuration;
        dradelor.sdk.core.internal.SdkRuntime.getInstance().init(application);
    }

    public static m_2 config() {
        return config;
    }
}
