package dradelor.sdk.core.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One downloaded version of an rpk (quick app) package: where it came from, its md5, whether it is
 * encrypted, whether it is being checked, and when it was first and last started.
 */
@Entity(tableName = "rpk", primaryKeys = {"pkg", "ver"})
public class RpkEntity {
    @NonNull
    public String pkg;
    @NonNull
    public String ver;
    @ColumnInfo(name = "ver_code")
    public int verCode;
    public String uri;
    public String md5;
    public boolean enc;
    public boolean checking;
    public String firstStartTime;
    public String lastStartTime;
}
