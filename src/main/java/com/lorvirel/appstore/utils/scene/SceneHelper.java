/*
 * Gives the voice SDK's BaseScene an app-level type and adds nothing beyond its constructor.
 */
package com.lorvirel.appstore.utils.scene;

import android.content.Context;

import voice.sdk.core.scene.BaseScene;

public class SceneHelper extends BaseScene {

    public SceneHelper(Context context) {
        super(context);
    }
}
