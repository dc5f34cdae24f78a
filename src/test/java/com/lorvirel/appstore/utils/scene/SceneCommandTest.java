package com.lorvirel.appstore.utils.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import voice.sdk.core.VoiceFeedback;
import voice.sdk.core.scene.BaseScene;

@RunWith(RobolectricTestRunner.class)
public class SceneCommandTest {

    /** Shows the handler's scene and waits for its handler thread to hand it to the assistant. */
    private static String say(SceneHandler handler, String text) throws InterruptedException {
        handler.sendShowMessage();
        String command = null;
        for (int i = 0; i < 100 && command == null; i++) {
            Thread.sleep(20);
            command = BaseScene.dispatch(text);
        }
        return command;
    }

    @Test
    public void spokenCommandReachesTheShownSceneAndNotAnOlderOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SceneHandler handler = new SceneHandler("DetailActivity");
        SceneCommandListener view = handler.obtainSceneView(context);
        handler.setSceneView(view);
        handler.setListener(new SceneHelper(context));
        view.addCommand("安装$1", "安装");
        List<String> heard = new ArrayList<>();
        view.addObserver((o, arg) -> heard.add(((Intent) arg).getStringExtra("_command")));

        assertEquals("安装$1", say(handler, "安装"));
        assertEquals(List.of("安装$1"), heard);
        assertEquals("已为您:安装", VoiceFeedback.lastFeedback());

        // A newer scene takes the next timestamp: the assistant still holds the old tag, so its
        // command no longer reaches the old scene's observers.
        new SceneCommandListener(context);
        assertEquals("安装$1", BaseScene.dispatch("安装"));
        assertEquals(1, heard.size());
        handler.release();
        assertTrue(SceneManager.Companion.getInstance().getOrCreateView("DetailActivity", context) != view);
    }
}
