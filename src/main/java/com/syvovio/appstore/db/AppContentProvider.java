/*
 * Content provider that registers twelve URI patterns under one authority, in pairs of a whole
 * path and that path with a numeric id. Each data operation returns null or zero for any URI, and
 * onCreate reports false.
 */
package com.syvovio.appstore.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class AppContentProvider extends ContentProvider {

    /**
     * Codes come in pairs. An odd value matches a bare path, and the next even value matches the
     * same path followed by a numeric id, as registered in the static block.
     */
    private static final int APP_INSTALL_ITEM = 1;
    private static final int APP_INSTALL_ITEM_ID = 2;
    private static final int APP_DOWN_ITEM = 3;
    private static final int APP_DOWN_ITEM_ID = 4;
    private static final int APPSTORE_MENU = 5;
    private static final int APPSTORE_MENU_ID = 6;
    private static final int APPSTORE_TEMPLET_ITEM = 7;
    private static final int APPSTORE_TEMPLET_ITEM_ID = 8;
    private static final int APPSTORE_TEMPLETDATA_ITEM = 9;
    private static final int APPSTORE_TEMPLETDATA_ITEM_ID = 10;
    private static final int APPSTORE_UPGRADEAPPS_ITEM = 11;
    private static final int APPSTORE_UPGRADEAPPS_ITEM_ID = 12;

    /**
     * Authority shared by every pattern. It is read once, when the static block registers the
     * URIs, so assigning it later does not change what the matcher accepts.
     */
    private static String AUTHORITY = "com.syvovio.provider";

    /**
     * NO_MATCH makes the matcher return -1 for the root and for any path not registered below.
     */
    private static final UriMatcher mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // 建立相应的URI

    static {
        // The # wildcard accepts digits only. For example, appInfo/12 yields code 2, while
        // appInfo/abc yields no match.
        mUriMatcher.addURI(AUTHORITY, "appInfo", APP_INSTALL_ITEM);
        mUriMatcher.addURI(AUTHORITY, "appInfo/#", APP_INSTALL_ITEM_ID);
        mUriMatcher.addURI(AUTHORITY, "appdownload", APP_DOWN_ITEM);
        mUriMatcher.addURI(AUTHORITY, "appdownload/#", APP_DOWN_ITEM_ID);
        mUriMatcher.addURI(AUTHORITY, "menus", APPSTORE_MENU);
        mUriMatcher.addURI(AUTHORITY, "menus/#", APPSTORE_MENU_ID);
        mUriMatcher.addURI(AUTHORITY, "templet", APPSTORE_TEMPLET_ITEM);
        mUriMatcher.addURI(AUTHORITY, "templet/#", APPSTORE_TEMPLET_ITEM_ID);
        mUriMatcher.addURI(AUTHORITY, "tmpdatas", APPSTORE_TEMPLETDATA_ITEM);
        mUriMatcher.addURI(AUTHORITY, "tmpdatas/#", APPSTORE_TEMPLETDATA_ITEM_ID);
        mUriMatcher.addURI(AUTHORITY, "upgradeapps", APPSTORE_UPGRADEAPPS_ITEM);
        mUriMatcher.addURI(AUTHORITY, "upgradeapps/#", APPSTORE_UPGRADEAPPS_ITEM_ID);
    }


    @Override
    public boolean onCreate() {
        // Returning false tells the platform that the provider did not load successfully.
        return false;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        // Reports zero rows affected for any URI and selection; delete below does the same.
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null cursor comes back for every URI, including ones the matcher recognises.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }
}
