/*
 * Checks that inserting a message row through the provider at AppConfig.messageInfoUri notifies a
 * registered observer and that the row can be read back by id from another thread. The observer
 * records every changed Uri. After the insert, the main looper is idled, the first change must be
 * the "/add" Uri, and a query on messageInfoUri + "/7", the messageId inserted, must return its
 * title.
 */
package com.lorvirel.appstore.architecture.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.lorvirel.appstore.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A message inserted through the message provider reaches its observer and can be read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.syvovio.appstore.StandInApplication.class)
public class MessageContentProviderTest {

    @Test
    public void insertNotifiesTheObserver() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri messages = Uri.parse(AppConfig.messageInfoUri);
        List<Uri> changes = new ArrayList<>();
        // With a null Handler the observer has no handler to post through, so onChange is called
        // directly on the notifying thread; registration covers descendant Uris as well.
        resolver.registerContentObserver(messages, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changes.add(uri);
            }
        });
        ContentValues values = new ContentValues();
        values.put("messageId", 7);
        values.put("poster", "files/pic/poster.png");
        values.put("title", "New episode");
        values.put("appName", "TV Player");
        values.put("date", 1700000000000L);
        Uri row = resolver.insert(messages, values);
        // Idles the main looper so that any notification the insert posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(row);
        // The provider announces the insert on the base Uri plus "/add" rather than on the
        // returned row Uri.
        assertEquals(Uri.parse(AppConfig.messageInfoUri + "/add"), changes.get(0));
        // another app reads it on a binder thread
        String title = CompletableFuture.supplyAsync(() -> {
            // The id at the end of the path matches the messageId value put in, which is how the
            // row is found.
            try (Cursor c = resolver.query(Uri.parse(AppConfig.messageInfoUri + "/7"), null, null, null, null)) {
                c.moveToFirst();
                return c.getString(c.getColumnIndexOrThrow("title"));
            }
        }).get();
        assertEquals("New episode", title);
    }
}
