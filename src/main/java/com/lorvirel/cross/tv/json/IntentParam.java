package com.lorvirel.cross.tv.json;

/**
 * One extra of a launch intent sent by the phone: key and string value.
 */
public class IntentParam {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
