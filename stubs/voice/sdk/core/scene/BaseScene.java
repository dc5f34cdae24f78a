/*
 * Stand-in for the voice assistant SDK's scene (the SDK isn't served). d(listener) shows a scene:
 * the assistant takes its scene JSON (tag and commands) at that moment; e() hides it. The
 * assistant's side is dispatch(text): the spoken text is matched against the shown scene's
 * commands and the scene gets the intent the assistant sends (extras "_scene" and "_command").
 */
package voice.sdk.core.scene;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class BaseScene {
    private static SceneListener shown;
    private static String shownJson;
    private final Context context;

    public BaseScene(Context context) {
        this.context = context;
    }

    /** Shows the scene of the listener. */
    public void d(SceneListener listener) {
        String json = listener == null ? null : listener.getSceneTag();
        synchronized (BaseScene.class) {
            shown = listener;
            shownJson = json;
        }
    }

    /** Hides the shown scene. */
    public void e() {
        synchronized (BaseScene.class) {
            shown = null;
            shownJson = null;
        }
    }

    /**
     * The assistant heard text: the command of the shown scene whose key or one of whose phrases
     * equals it is sent to the scene. Returns the command, or null when none matches.
     */
    public static String dispatch(String text) {
        SceneListener listener;
        String json;
        synchronized (BaseScene.class) {
            listener = shown;
            json = shownJson;
        }
        if (listener == null || json == null) return null;
        try {
            JSONObject scene = new JSONObject(json);
            JSONObject commands = scene.getJSONObject("_commands");
            for (Iterator<String> keys = commands.keys(); keys.hasNext(); ) {
                String command = keys.next();
                JSONArray phrases = commands.getJSONArray(command);
                boolean match = command.equals(text);
                for (int i = 0; !match && i < phrases.length(); i++) {
                    match = text.equals(phrases.optString(i));
                }
                if (match) {
                    Intent intent = new Intent("voice.intent.action.SCENE");
                    intent.putExtra("_scene", scene.getString("_scene"));
                    intent.putExtra("_command", command);
                    listener.execute(intent);
                    return command;
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }
}
