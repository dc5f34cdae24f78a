// Stand-in for Tencent Shadow's dynamic host EnterCallback interface (library not served).
package com.tencent.shadow.dynamic.host;

import android.view.View;

public interface EnterCallback {
    void onShowLoadingView(View view);

    void onCloseLoadingView();

    void onEnterComplete();
}
