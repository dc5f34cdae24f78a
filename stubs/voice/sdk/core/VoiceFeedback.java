/*
 * Stand-in for the voice assistant SDK's feedback (the SDK isn't served): what the assistant
 * would say back. handle takes the command intent, feedback the text to speak; the last one is
 * kept for lastFeedback.
 */
package voice.sdk.core;

import android.content.Context;
import android.content.Intent;

public class VoiceFeedback {
    private static String last;
    private final Context context;
    private Intent intent;

    public VoiceFeedback(Context context) {
        this.context = context;
    }

    public void handle(Intent intent) {
        this.intent = intent;
    }

    public void showFeedback(String text, int type) {
        synchronized (VoiceFeedback.class) {
            last = text;
        }
    }

    public static String lastFeedback() {
        synchronized (VoiceFeedback.class) {
            return last;
        }
    }
}
