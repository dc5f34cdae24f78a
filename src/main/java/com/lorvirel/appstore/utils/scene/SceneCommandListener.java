/*
 * Connects the app to the voice SDK's scene mechanism. Each new instance bumps a timestamp shared
 * through SceneManager, which makes "scene-<timestamp>" the tag of the newest listener.
 * getSceneTag serializes that tag together with the commands registered so far, so commands added
 * after the tag is built are not in the JSON. execute hands every Intent to VoiceFeedback, drops
 * intents whose _scene differs from the current tag, and passes matching intents that carry
 * _command to Observers; it then shows the first message registered for that command.
 */
package com.lorvirel.appstore.utils.scene;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import voice.sdk.core.VoiceFeedback;
import voice.sdk.core.scene.SceneListener;
import voice.util.json.SceneJsonBuilder;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONException;

public class SceneCommandListener extends Observable implements SceneListener {
    /**
     * Maps each command key to its feedback messages; only the first message is ever shown, and
     * the first registration of a key wins.
     */
    private HashMap<String, String[]> commandMessages = new HashMap<>();
    private VoiceFeedback mNotifier;

    public SceneCommandListener(Context context) {
        // 当有新请求进来，TimeStamp加1
        long timeStamp = SceneManager.Companion.getInstance().getTimestamp();
        // Because execute compares against the current shared timestamp, creating a newer listener
        // makes every older listener ignore its own scene intents from then on.
        SceneManager.Companion.getInstance().setTimestamp(timeStamp + 1);
        mNotifier = new VoiceFeedback(context.getApplicationContext());
    }

    @Override
    public String getSceneTag() {
        // 构建JSON
        // 将TimeStamp做为当前请求场景的标识
        try {
            // 构造当前场景的Tag，形式为：关键字“scene-”后追加TimeStamp的值
            String scene = "scene-" + SceneManager.Companion.getInstance().getTimestamp();
            // Built from commandMessages as it stands at call time; a JSONException yields null
            // instead of a tag.
            String json = SceneJsonBuilder.build(scene, commandMessages, null,null).toString();
            Log.i("SceneListener", json);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void execute(Intent intent) {
        Log.i("SceneListener", "onExecute");
        // 将Intent交给反馈处理
        mNotifier.handle(intent);
        // 判断是否当前场景
        if (intent.hasExtra("_scene")) {
            // 比较SceneTag是不是等于当前场景的SceneTag
            String sceneTag = "scene-" + SceneManager.Companion.getInstance().getTimestamp();
            String scene = intent.getStringExtra("_scene");
            if (!scene.equals(sceneTag)) return;
            // 如果SceneTag相等，通知观察者
            Log.i("SceneListener", "has _command=" + intent.hasExtra("_command"));
            if (intent.hasExtra("_command")) {
                // java.util.Observable only delivers notifyObservers while the changed flag is
                // set, so without this call observers would never run.
                setChanged();
                notifyObservers(intent);
                Log.i("SceneListener", "after");
                Log.i("SceneListener", "has _command=" + intent.hasExtra("_command"));
                // Checked again because observers receive this same Intent object and may have
                // removed the extra.
                if (intent.hasExtra("_command")) {
                    // Concatenation turns an extra of any type into the map's String key form,
                    // e.g. an Integer 3 becomes "3".
                    String command = "" + intent.getExtras().get("_command");
                    Log.i("SceneListener", "command=" + command + "-> " + commandMessages.containsKey(command));
                    String[] messages = commandMessages.get(command);
                    if (messages != null && messages.length > 0) {
                        // Feedback text is the fixed prefix plus the first registered message; an
                        // empty message array shows nothing.
                        mNotifier.showFeedback("已为您:" + messages[0], 10);
                    }
                }
            }

        }
    }

    public VoiceFeedback getNotifier() {
        return mNotifier;
    }

    /**
     * A duplicate command keeps its existing messages; calling with no messages stores an empty
     * array, which suppresses feedback.
     */
    public void addCommand(String command, String... messages) {
        if (!commandMessages.containsKey(command)) {
            commandMessages.put(command, messages);
        }
    }

    /**
     * Returns the removed messages, or null if the command was not registered.
     */
    public String[] removeCommand(String command) {
        return commandMessages.remove(command);
    }
}
