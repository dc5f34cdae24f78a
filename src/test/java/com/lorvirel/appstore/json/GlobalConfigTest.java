package com.lorvirel.appstore.json;

import static org.junit.Assert.assertEquals;

import com.lorvirel.appstore.json.model.EnvServiceModel;
import com.lorvirel.appstore.utils.AppConfig;
import com.lorvirel.appstore.viewmodel.EnvConfigViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    /**
     * The environment screen (AppEnvActivity with EnvConfigViewModel) saves a base URL picked in its
     * dialog into the service_config setting; the API base URL follows it, now and after a restart.
     */
    @Test
    public void apiBaseUrlFollowsTheServiceConfigSetting() {
        GlobalConfig.INSTANCE.refresh();
        EnvConfigViewModel viewModel = new EnvConfigViewModel();
        viewModel.loadServiceConfig();
        // what EnvServicesDialog's click block writes into the base URL row
        EnvServiceModel baseRow = viewModel.getServiceList().getValue().get(0);
        baseRow.setName("local");
        baseRow.setValue("http://127.0.0.1:8123");
        viewModel.saveConfig();
        assertEquals("http://127.0.0.1:8123/", AppConfig.INSTANCE.getApiBaseUrl());

        GlobalConfig.INSTANCE.refresh();
        assertEquals("http://127.0.0.1:8123/", AppConfig.INSTANCE.getApiBaseUrl());
    }
}
