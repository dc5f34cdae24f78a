/*
 * Activity opened through a URL scheme that shows a loading dialog and reads the action query
 * parameter from the incoming URI. It forwards to another screen based on that action, then
 * finishes itself. The detail and appList actions start activities named as strings under the
 * runtime package name. Assign-tab sends a homepage intent action carrying the tab name in an
 * appstore URI, and webview opens ClassExtendActivity with the given url. Every forward uses the
 * new-task flag, and all except assign-tab pass goHome along.
 */
package com.syvovio.appstore.newUI;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class Url_SchemeActivity extends Activity {

    private ProgressDialog loadingDialog;

    void bindScheme(){
        String scheme=getIntent().getScheme();
        getIntent().getDataString();
        Uri uri = getIntent().getData();
        System.out.println("scheme:"+scheme);
        // When there is no data URI, or the action is missing or unknown, nothing is started and
        // the activity simply finishes.
        if (uri != null) {
            String action = uri.getQueryParameter("action");
            // goHome is forwarded as the raw query string, or as null when absent. It is never
            // parsed into a boolean.
            String isHome = uri.getQueryParameter("goHome");

            if ("detail".equals(action)) {
                String packageName = uri.getQueryParameter("packageName");
                String appId = uri.getQueryParameter("appId");
                Intent intent = new Intent();
                // Query parameters that are not present are put into the extras as null.
                intent.setClassName(this.getPackageName(), this.getPackageName() + ".ui.appdetail.AppDetailActivity");
                intent.putExtra("apkpkgname", packageName);
                intent.putExtra("appid", appId);
                intent.putExtra("goHome", isHome);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if ("appList".equals(action)) {
                Intent intent = new Intent();
                intent.setClassName(this.getPackageName(), this.getPackageName() + ".ui.AppListActivity");
                String classid = uri.getQueryParameter("classid");
                String classname = uri.getQueryParameter("classname");
                intent.putExtra("classid", classid);
                intent.putExtra("classname", classname);
                intent.putExtra("goHome", isHome);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if ("assign-tab".equals(action)) {
                String targetIndex = uri.getQueryParameter("name");
                Intent intent = new Intent(this.getPackageName() + ".intent.action.HOMEPAGE");
                Uri dataUri = Uri.parse("appstore://?params=" + targetIndex);
                intent.setData(dataUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else if ("webview".equals(action)) {
                    String url = uri.getQueryParameter("url");
                    Intent intent = new Intent(this, ClassExtendActivity.class);
                    intent.putExtra("url", url);
                     intent.putExtra("goHome", isHome);
                     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
        }
        // finish runs straight after startActivity in every branch, so this activity only relays
        // the request.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog=new ProgressDialog(this);
        loadingDialog.setMessage("loading...");
        loadingDialog.show();
        bindScheme();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog that onCreate showed, since bindScheme finishes the activity while
        // the dialog is still up.
        loadingDialog.dismiss();
    }
}
