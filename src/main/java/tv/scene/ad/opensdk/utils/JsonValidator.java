/*
 * Checks that a string parses as exactly one JSON object or array, with nothing but whitespace
 * after it.
 */
package tv.scene.ad.opensdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Tells whether a text is one whole JSON object or array.
 */
public class JsonValidator {
    public boolean isValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            // Bare values such as numbers, strings or true parse without error but are rejected
            // here.
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                return false;
            }
            // nextClean returns 0 only at the end of input, so trailing text such as {}x makes the
            // check fail.
            return tokener.nextClean() == 0;
        } catch (JSONException e) {
            return false;
        }
    }
}
