/*
 * Stand-in for the voice assistant SDK's scene listener (the SDK isn't served): a screen's set of
 * spoken commands. getSceneTag gives the scene JSON (SceneJsonBuilder), execute receives the
 * assistant's intent for a recognised command.
 */
package voice.sdk.core.scene;

import android.content.Intent;

public interface SceneListener {
    String getSceneTag();

    void execute(Intent intent);
}
