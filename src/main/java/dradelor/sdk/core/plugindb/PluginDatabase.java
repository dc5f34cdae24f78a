/*
 * Keeps plugin records in one SQLite table and reads them back by package name. A single helper
 * instance is created on first use. On first open, onCreate builds the table. insert writes one
 * row per call, and queryByPackage returns every row for a package, newest version first. Each
 * call opens a database handle and closes it before returning. Errors are printed or logged rather
 * than thrown, so a failed query yields the rows gathered so far or an empty list, and a failed
 * insert passes silently.
 */
package dradelor.sdk.core.plugindb;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sunrain.toolkit.utils.Utils;
import com.sunrain.toolkit.utils.log.L;

import dradelor.sdk.core.update.entity.Plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginDatabase extends SQLiteOpenHelper {
    /**
     * The helper is bound to the application context from Utils, so it outlives any single screen.
     * The database file itself is only opened on the first getReadableDatabase or
     * getWritableDatabase call, not in this constructor.
     */
    private PluginDatabase() {
        super(Utils.getApp(), "es.plugin.db", null, 1);
        initialize();
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call. Concurrent first
     * callers therefore all receive the same helper without explicit locking.
     */
    private static final class InstanceHolder {
        private static final PluginDatabase instance = new PluginDatabase();
    }

    public static PluginDatabase getInstance() {
        return InstanceHolder.instance;
    }

    private void initialize() {
    }

    /**
     * Maps each matching row onto a Plugin by column name. The Range lint check is suppressed
     * because getColumnIndex is declared as possibly returning -1.
     */
    @SuppressLint("Range")
    public List<Plugin> queryByPackage(String pkg) {
        // Returned even when opening or querying fails, so callers get an empty list rather than
        // null.
        List<Plugin> plugins = new ArrayList<>();
        // The table name is formatted into the text, while the package is bound as a parameter.
        // Descending VER_CODE puts the highest version first: rows with versions 3, 7 and 5 come
        // back as 7, 5, 3.
        String sql = String.format("SELECT * FROM %s WHERE PKG = ?" +
                " ORDER BY VER_CODE DESC", "plugin");
        try {
            SQLiteDatabase database = getReadableDatabase();
            try {
                // String.valueOf keeps a null package matching the literal "null"
                Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(pkg)});
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            Plugin plugin = new Plugin();
                            // The MD5 column written by insert is not copied onto the Plugin here.
                            plugin.setId(cursor.getString(cursor.getColumnIndex
                                    ("ID")));
                            plugin.setName(cursor.getString(cursor.getColumnIndex
                                    ("NAME")));
                            plugin.setPackageName(cursor.getString(cursor.getColumnIndex
                                    ("PKG")));
                            plugin.setUrl(cursor.getString(cursor.getColumnIndex
                                    ("URL")));
                            plugin.setVersionCode(cursor.getInt(cursor.getColumnIndex
                                    ("VER_CODE")));
                            plugin.setPluginPath(cursor.getString(cursor.getColumnIndex
                                    ("APK_PATH")));
                            plugin.setPluginInstallPath(cursor
                                    .getString(cursor.getColumnIndex(
                                            "INSTALL_PATH")));
                            plugins.add(plugin);
                        }
                    }
                } finally {
                    // The cursor and the database sit in nested finally blocks, so both are closed
                    // even when reading a row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } finally {
                if (database != null) {
                    database.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return plugins;
    }

    /**
     * Writes one row built from the plugin's getters, passing every value as a bound argument.
     */
    public void insert(Plugin plugin) {
        try {
            // No column list is given, so the eight placeholders fill the columns in their
            // onCreate order. The argument array below must keep that order: ID, NAME, PKG, URL,
            // MD5, VER_CODE, APK_PATH, INSTALL_PATH.
            String sql = String.format("INSERT INTO %s VALUES(?, ?, " +
                            "?, ?, ?, ?, ?, ?)",
                    "plugin");
            SQLiteDatabase database = getWritableDatabase();
            try {
                // String.valueOf stores a null ID, name or package as the text "null"; URL, MD5
                // and paths are stored as SQL NULL
                database.execSQL(sql, new Object[]{
                        String.valueOf(plugin.getId()), String.valueOf(plugin.getName()),
                        String.valueOf(plugin.getPackageName()), plugin.getUrl(),
                        plugin.getMd5(),
                        plugin.getVersionCode(), plugin.getPluginPath(),
                        plugin.getPluginInstallPath()});
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        } catch (Exception e) {
            // A constraint failure, such as a second row with an existing ID, ends up here. It is
            // only logged, so the caller cannot tell whether the row was written.
            L.logEF("sql err: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file has no schema version yet. ID is the primary key, and
        // NAME and PKG reject SQL NULL.
        String sql = String.format("CREATE TABLE IF NOT EXISTS %s" +
                        "(ID INT PRIMARY KEY,NAME TEXT NOT NULL," +
                        "PKG TEXT NOT NULL," +
                        "URL TEXT," +
                        "MD5 TEXT," +
                        "VER_CODE INT," +
                        "APK_PATH TEXT," +
                        "INSTALL_PATH TEXT)",
                "plugin");
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
