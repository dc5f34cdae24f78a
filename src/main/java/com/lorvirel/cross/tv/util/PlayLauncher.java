/*
 * Launches another app from a PlayRequest: the open type decides how the Intent is built, an
 * optional open action replaces its action, and JSON params become extras. The intent is then
 * broadcast, started as a service, or started as an activity. Any failure, including a non-numeric
 * open type, is printed and swallowed.
 */
package com.lorvirel.cross.tv.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvirel.cross.tv.json.IntentParam;
import com.lorvirel.cross.tv.json.PlayRequest;

import java.util.List;

public class PlayLauncher {
	
	/**
	 * 启动APP（播放）
	 */
	public static void launch(Context ctx,PlayRequest request) {
		try {
			boolean isBroadcast = false,isService = false;
			Intent intent = null;
			
			// 0 builds an explicit component with args as the class name; 1 uses args as the
			// action; 2 views args as a URI; 3 broadcasts args as the action; 4 starts a service
			// with args as the action inside the given package. Any other value takes the
			// package's launcher intent, which is null when the package has none and then throws
			// at the next step.
			switch(Integer.parseInt(request.getOpentype())) {
			case 0:
				ComponentName comp = new ComponentName(request.getApkpkgname(), request.getArgs());
				intent = new Intent();
				intent.setComponent(comp);
				break;
			case 1:
				intent = new Intent(request.getArgs());
				break;
			case 2:
				intent = new Intent(Intent.ACTION_VIEW);
				// For this URI scheme, the intent is pinned to the request's package and given a
				// dedicated action instead of the plain view action.
				if(request.getArgs().startsWith("tenvideo2://")) {
					intent.setPackage(request.getApkpkgname());
					intent.setAction("com.tencent.qqlivetv.open");
				}
				intent.setData(Uri.parse(request.getArgs()));
				break;
			case 3:
				intent = new Intent(request.getArgs());
				isBroadcast = true;
				break;
			case 4:
				intent = new Intent(request.getArgs());
				intent.setPackage(request.getApkpkgname());
				isService = true;
				break;
			default:
				intent = ctx.getPackageManager().getLaunchIntentForPackage(request.getApkpkgname());
				break;
			}
			
			if(!TextUtils.isEmpty(request.getOpenAction())) {
				intent.setAction(request.getOpenAction());
			}
			
			List<IntentParam> intentParams = JsonUtil.parseList(request.getParam(), IntentParam.class);
			if(intentParams != null) {
				// This one package receives its params as a single Bundle of CharSequence values;
				// every other package gets them added one by one.
				if(request.getApkpkgname().equals("com.huanwang.activityapi")) {
					Bundle bundle = new Bundle();
					for(IntentParam param : intentParams) {
						bundle.putCharSequence(param.getKey(), param.getValue());
					}
					intent.putExtras(bundle);
				} else {
					for(IntentParam param : intentParams) {
						intent.putExtra(param.getKey(), param.getValue());
					}
				}
			}
			
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			if (isBroadcast) {
				// Lets the broadcast reach packages that are in the stopped state.
				intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				ctx.sendBroadcast(intent);
			} else if(isService){
				if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1)
				    ctx.startForegroundService(intent);    //android8.0起后台启动服务受限
				else
			 	    ctx.startService(intent);
			} else {
				ctx.startActivity(intent);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

}
