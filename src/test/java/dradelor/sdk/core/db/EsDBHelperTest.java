/*
 * Checks the RPK version table behind EsDBHelper with three versions of one package. The latest
 * lookup is expected to return 2.0 over 1.0 and skip 3.0, which is being checked, while the
 * checking lookup returns 3.0. After 2.0 is deleted, the latest lookup falls back to 1.0 and two
 * rows remain.
 */
package dradelor.sdk.core.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dradelor.sdk.core.db.entity.RpkEntity;
import dradelor.sdk.core.m_2;
import g.b.a.c_2;

@RunWith(RobolectricTestRunner.class)
public class EsDBHelperTest {
    @Test
    public void latestUsableVersionSkipsTheOneBeingChecked() {
        c_2.b(RuntimeEnvironment.getApplication(), m_2.k());
        EsDBHelper.RpkDao dao = EsDBHelper.getInstance().getRpkDao();
        dao.insert(rpk("1.0", 10, false), rpk("2.0", 20, false), rpk("3.0", 30, true));
        assertEquals("2.0", dao.findLatest("app.quick").ver);
        assertEquals("3.0", dao.findChecking("app.quick").ver);
        // delete receives a newly built entity with the same fields, not the object that was
        // inserted.
        dao.delete(rpk("2.0", 20, false));
        assertEquals("1.0", dao.findLatest("app.quick").ver);
        assertEquals(2, dao.findAllByPkg("app.quick").size());
    }

    private static RpkEntity rpk(String ver, int verCode, boolean checking) {
        RpkEntity entity = new RpkEntity();
        entity.pkg = "app.quick";
        entity.ver = ver;
        entity.verCode = verCode;
        entity.checking = checking;
        return entity;
    }
}
