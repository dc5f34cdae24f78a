/*
 * Declares the credit mall operations other modules call: building its view from a
 * CreditMallParams, and contentTop.
 */
package tv.huan.plugin.appstore.creditmall.service;

import android.view.View;

import tv.huan.plugin.appstore.creditmall.model.CreditMallParams;
import tv.lanbefen.base_lib.irouter.IProvider;

/**
 * 积分商城部分对外提供服务
 */
public interface ICreditMallProvider extends IProvider {

    void contentTop();

    View getCreditMallView(CreditMallParams params);

}
