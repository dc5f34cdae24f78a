/*
 * Wraps Gson to turn JSON text into typed objects without letting parse failures escape: parseList
 * maps each element of a top-level JSON array to the given class, and parseObject builds a single
 * object with NullStringToEmptyAdapterFactory registered.
 */
package com.lorvirel.cross.tv.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

	 /**
     * json数组转List
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Failures are printed and swallowed, so non-array input gives an empty list and a bad
        // element leaves only the elements parsed before it.
        try {
            Gson gson = new Gson();
            JsonArray array= new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } 
        return list;
    }
	
    public static <T> T parseObject(String json,Class<T> cls) {
    	T t = null;
    	try{    		
    		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<T>())  
                    .create();
    		// Any Exception or Error during parsing leaves the result null, so callers must check
    		// it.
    		t = gson.fromJson(json, cls);
    	}catch(Exception e) {
    		e.printStackTrace();
    	}catch(Error e) {
    		e.printStackTrace();
    	}

    	return t;
    }
}
