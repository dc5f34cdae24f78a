/*
 * Builds the WebView provider by reflection when the app runs with the system uid, and stores it
 * in WebViewFactory's cached static field. The stock loader refuses that uid. The method returns
 * early if a provider is already cached or the SDK is older than 5.1. It then resolves the
 * provider class, creates a WebViewDelegate, and builds the provider through a constructor before
 * O or a static factory method from O on. Every failure is caught and only printed.
 */
package com.lorvirel.appstore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewHook {

    /**
     * hook 系统的WebView加载机制
     * 用于在system_server，也就是uid=1000加载的问题
     */
    public static void hookWebView(Context context) {
        ApplicationInfo appInfo = context.getApplicationContext().getApplicationInfo();
        // Apps under any other uid already load WebView normally, so nothing is changed for them.
        if (appInfo == null || appInfo.uid != Process.SYSTEM_UID) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            Class factoryClass = Class.forName("android.webkit.WebViewFactory");
            Field field = factoryClass.getDeclaredField("sProviderInstance");
            field.setAccessible(true);
            Object sProviderInstance = field.get(null);
            // A provider that is already cached is left in place, so the hook runs at most once
            // per process.
            if (sProviderInstance != null) {
                Log.i("hookWebView", "sProviderInstance isn't null");
                return;
            }

            Method getProviderClassMethod = null;
            // The method that resolves the provider class is named getProviderClass above 5.1 and
            // getFactoryClass on 5.1 itself.
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
            } else {
                Log.i("hookWebView", "Don't need to Hook WebView");
                return;
            }
            getProviderClassMethod.setAccessible(true);
            Class<?> factoryProviderClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
            Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegConstructor = delegateClass.getDeclaredConstructor();
            delegConstructor.setAccessible(true);
            if (sdkInt < Build.VERSION_CODES.O) {//低于Android O版本
                Constructor<?> providerConstructor = factoryProviderClass.getConstructor(delegateClass);
                if (providerConstructor != null) {
                    providerConstructor.setAccessible(true);
                    sProviderInstance = providerConstructor.newInstance(delegConstructor.newInstance());
                }
            } else {
                Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                chromiumMethodName.setAccessible(true);
                String chromiumMethodNameStr = (String)chromiumMethodName.get(null);
                if (chromiumMethodNameStr == null) {
                    // If the static field holds null, the factory method name "create" is used.
                    chromiumMethodNameStr = "create";//默认是create
                }
                Method staticFactory = factoryProviderClass.getMethod(chromiumMethodNameStr, delegateClass);
                if (staticFactory != null) {
                    sProviderInstance = staticFactory.invoke(null, delegConstructor.newInstance());
                }
            }

            if (sProviderInstance != null) {
                // The field is static, so the object argument to set is ignored and the provider
                // is stored as the cached instance that later WebView creation reads.
                field.set("sProviderInstance", sProviderInstance);
                Log.i("hookWebView", "Hook success!");
            } else {
                Log.i("hookWebView", "Hook failed!");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
