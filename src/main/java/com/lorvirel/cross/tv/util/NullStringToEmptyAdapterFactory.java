/*
 * A Gson factory that serves an adapter only for String, reading a JSON null as "" and writing a
 * null String as ""; for every other type it returns null so Gson goes on to its other factories.
 */
package com.lorvirel.cross.tv.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null string as "" and writes a null string as "".
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <V> TypeAdapter<V> create(Gson gson, TypeToken<V> type) {
		if (type.getRawType() != String.class) {
			return null;
		}
		// The cast holds because this branch runs only when V is String.
		return (TypeAdapter<V>) new TypeAdapter<String>() {
			@Override
			public void write(JsonWriter out, String value) throws IOException {
				out.value(value == null ? "" : value);
			}

			@Override
			public String read(JsonReader in) throws IOException {
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return "";
				}
				return in.nextString();
			}
		};
	}
}
