/*
 * Builds the JSON HTTP replies of the embedded server. Each reply wraps a code, a message and
 * either one data item or a state list in a ServerResponse. It is serialized with Gson and sent as
 * a fixed-length application/json body with the chosen status. The class also splits query strings
 * into a map.
 */
package com.lorvirel.cross.tv.util;

import android.text.TextUtils;

import app.config.BaseHttpServer;
import app.config.BaseHttpServer.HttpResponse;
import app.config.BaseHttpServer.HttpResponse.HttpStatus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorvirel.cross.tv.json.ServerData;
import com.lorvirel.cross.tv.json.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResponseUtil {

	public static HttpResponse badRequest(String errMsg) {
		// badRequest always reports code -1, while badRequestWithCode lets the caller choose the
		// code.
		String json = toDataJson(-1, errMsg,null);
		return toHttpResponse(HttpStatus.BAD_REQUEST, json);
	}
	
	public static HttpResponse badRequestWithCode(int errNo,String errMsg) {
		String json = toDataJson(errNo, errMsg,null);
		return toHttpResponse(HttpStatus.BAD_REQUEST, json);
	}
	
	public static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if(TextUtils.isEmpty(query))
			return params;
		
		// Only the first '=' splits a pair and a later duplicate key overwrites an earlier one, so
		// "a=1&b=x=y&c" gives a=1, b=x=y and c with an empty value.
		String[] querys = query.split("&");
		for(String p : querys) {
			String[] kv = p.split("=", 2);
			// 无值的参数（如 "a=" 或 "a"）按空字符串处理
			params.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		
		return params;
	}
	
	/**
	 * 获取状态json
	 */
	public static String toStateJson(int code,String msg,ArrayList<ServerData> list) {
		ServerResponse resp = new ServerResponse();
		resp.setCode(code);
		resp.setMessage(msg);
		resp.setStatelist(list);
		
		Gson gson = new GsonBuilder().create();
	    return gson.toJson(resp, new TypeToken<ServerResponse>() {}.getType());
	}
	
	/**
	 * 数据json
	 */
	public static String toDataJson(int code,String msg,ServerData appData) {
		ServerResponse resp = new ServerResponse();
		resp.setCode(code);
		resp.setMessage(msg);
		// With Gson's default settings null fields are left out, so a null appData produces JSON
		// with no data field at all.
		resp.setData(appData);
		
		Gson gson = new GsonBuilder().create();
	    return gson.toJson(resp, new TypeToken<ServerResponse>() {}.getType());
	}
	
	public static HttpResponse toHttpResponse(HttpResponse.IStatus status,String json) {
		return BaseHttpServer.newFixedLengthResponse(status, "application/json;charset=UTF-8", json);
	}
	
	public static HttpResponse okWithCode(int code,String msg) {
		
		String json = toDataJson(code, msg, null);
		return toHttpResponse(HttpStatus.OK, json);
	}
}
