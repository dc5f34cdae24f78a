package com.lorvirel.common.network.encode;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A {@linkplain Converter.Factory converter} which uses GSON to convert
 * objects.
 * <p/>
 * Because Gson is so flexible in the types it supports, this converter
 * assumes that it can handle all types.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    /**
     * Forwarded only to request-body converters; responses are parsed without it.
     */
    private Boolean encryptRequests;

    private GsonConverterFactory(Gson gson, Boolean encryptRequests) {
        this.gson = gson;
        this.encryptRequests = encryptRequests;
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson, Boolean encryptRequests) {
        // A null gson is rejected here, but a null encryptRequests is accepted and passed on as is.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson, encryptRequests);
    }

    /**
     * Every parameter type is accepted, since Gson can supply an adapter for any type.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter, encryptRequests);
    }

    /**
     * Response types are read by the same Gson instance.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
