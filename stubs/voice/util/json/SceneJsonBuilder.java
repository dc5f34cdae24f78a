/*
 * Stand-in for the voice assistant SDK's scene JSON builder (the SDK isn't served):
 * {"_scene": tag, "_commands": {command: [phrases]}}, plus the fuzzy words and extras when given.
 */
package voice.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class SceneJsonBuilder {
    public static JSONObject build(String scene, Map<String, String[]> commands,
                                   Map<String, String[]> fuzzy, Map<String, String> extras) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("_scene", scene);
        json.put("_commands", toJson(commands));
        if (fuzzy != null) json.put("_fuzzy_words", toJson(fuzzy));
        if (extras != null) json.put("_extras", new JSONObject(extras));
        return json;
    }

    private static JSONObject toJson(Map<String, String[]> map) throws JSONException {
        // The app shows a scene on its own thread while its main thread may still add commands:
        // a walk that a change overtakes is walked again.
        while (true) {
            try {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String[]> e : map.entrySet()) {
                    JSONArray phrases = new JSONArray();
                    for (String p : e.getValue()) phrases.put(p);
                    json.put(e.getKey(), phrases);
                }
                return json;
            } catch (ConcurrentModificationException e) {
                Thread.yield();
            }
        }
    }
}
