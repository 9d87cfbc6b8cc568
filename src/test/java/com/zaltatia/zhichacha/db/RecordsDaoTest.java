package com.zaltatia.zhichacha.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local search records the home screens load: newest first, at most n, the user's own, never null. */
@RunWith(RobolectricTestRunner.class)
public class RecordsDaoTest {

    @Test
    public void recordsAreTheUsersNewestFirstUpToTheLimit() {
        Context app = RuntimeEnvironment.getApplication();
        RecordsDao dao = new RecordsDao(app, "007");
        List<String> none = dao.getRecordsByNumber(5);
        assertEquals(Collections.emptyList(), none);
        none.add("mutable");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("records.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        Object[][] rows = {{"007", "云帆", 3}, {"007", "星河", 1}, {"008", "别人的", 9}, {"007", "明川", 2}};
        for (Object[] row : rows) {
            db.execSQL("INSERT INTO records (username, keyword, time) VALUES (?, ?, ?)", row);
        }
        db.close();
        assertEquals(Arrays.asList("云帆", "明川", "星河"), dao.getRecordsByNumber(5));
        assertEquals(Arrays.asList("云帆", "明川"), dao.getRecordsByNumber(2));
        dao.closeDatabase();
        assertEquals(Collections.singletonList("别人的"), new RecordsDao(app, "008").getRecordsByNumber(5));
    }
}
