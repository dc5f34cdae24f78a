// Stand-in for the vendor EsKit SDK's runtime holder: the application context the SDK was started
// with (g.b.a.c_2.b).
package dradelor.sdk.core.internal;

import android.content.Context;

public class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();
    private Context context;

    public static SdkRuntime getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
