package dradelor.sdk.core.db;

import androidx.annotation.NonNull;

import e.r.a.f_2;

public class StartTimeColumnsMigration extends androidx.room.b1.b_2 {

    public StartTimeColumnsMigration() {
        // Upgrades from version 1 to 2 by adding the two start-time columns; existing rows get
        // null in both.
        super(1, 2);
    }

    @Override
    public void a(@NonNull f_2 database) {
        try {
            database.l("ALTER TABLE rpk ADD COLUMN firstStartTime TEXT");
            database.l("ALTER TABLE rpk ADD COLUMN lastStartTime TEXT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
