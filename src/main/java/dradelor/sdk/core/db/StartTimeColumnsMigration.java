/*
 * Upgrades schema version 1 to 2 by adding the nullable TEXT columns firstStartTime and
 * lastStartTime to rpk. Any failure is printed and rethrown unchecked, so the database does not
 * open.
 */
package dradelor.sdk.core.db;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class StartTimeColumnsMigration extends androidx.room.migration.Migration {

    public StartTimeColumnsMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try {
            // Existing rows get NULL in both new columns. Both statements run in order; if the
            // second fails, the exception is rethrown.
            database.execSQL("ALTER TABLE rpk ADD COLUMN firstStartTime TEXT");
            database.execSQL("ALTER TABLE rpk ADD COLUMN lastStartTime TEXT");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
