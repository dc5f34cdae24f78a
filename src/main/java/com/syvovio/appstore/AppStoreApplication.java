/*
 * Application subclass that stores itself as a process-wide singleton and turns on the mouse-mode
 * flags of two UI libraries before the base configuration runs. It then passes a builder-made
 * configuration to an SDK entry point, catching and printing any failure.
 */
package com.syvovio.appstore;

import com.lorvirel.appstore.BaseApplication;
import com.lorvirel.appstore.utils.PlaceholderUtil;
import com.owen.tvrecyclerview.Constants;

import dradelor.sdk.core.m_2;

import g.b.a.c_2;

public class AppStoreApplication extends BaseApplication {
    private static AppStoreApplication instance;

    public static AppStoreApplication instance() {
        return instance;
    }

    public static AppStoreApplication getInstance() {
        return instance;
    }

    @Override
    protected void initConfig() {
        // The instance is assigned before super.initConfig(), so code reached from the base setup
        // can already read it. Both instance() and getInstance() return null until this line has
        // run.
        AppStoreApplication.instance = this;
        Constants.isSupportMouseModel = true;
        androidx.leanback.Constants.isSupportMouseModel = true;
        super.initConfig();
    }

    @Override
    public void initDradeLor() {
        // Every Throwable, errors included, is caught and printed, so a failed SDK setup never
        // propagates out of this method.
        try {
            // 初始化EsKit基础配置
            c_2.b(this,
                    m_2.k().v(false)
                            .u(PlaceholderUtil.getDefaultString())
                            .t("DRADELOR_APP_ID")
                            .b(4)
                            .b(8));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
