package dradelor.sdk.support.args;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of values passed between the app and the vendor layer; numbers are read as the kind asked
 * for.
 */
public class EsMap {
    private final Map<String, Object> values = new HashMap<>();

    public EsMap pushInt(String key, int value) {
        values.put(key, value);
        return this;
    }

    public EsMap pushLong(String key, long value) {
        values.put(key, value);
        return this;
    }

    public EsMap pushString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public int getInt(String key) {
        return ((Number) values.get(key)).intValue();
    }

    public long getLong(String key) {
        return ((Number) values.get(key)).longValue();
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }
}
