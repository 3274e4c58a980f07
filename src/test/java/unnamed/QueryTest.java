/*
 * Checks greenDAO query pieces: a raw Query bound to a minimal NoteDao on an in-memory SQLite
 * database, QueryCondition's SQL for where clauses and combined conditions, and RxHelper's
 * deferred Observable. NoteDao supplies only what a query needs, a table name, an id property and
 * a DaoConfig; its entity methods return null or do nothing.
 */
package unnamed;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.*;

import org.greenrobot.greendao.*;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.WhereCondition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.concurrent.atomic.*;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    public static class NoteDao extends AbstractDao<Object, Long> {
        public static final String TABLENAME = "NOTE";

        public static class Properties {
            /**
             * Property 0 maps the id field to the _id primary key column; DaoConfig finds it
             * through the Properties class.
             */
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        }

        /**
         * Wraps the raw database in StandardDatabase, the form DaoConfig takes.
         */
        NoteDao(SQLiteDatabase db) { super(new DaoConfig(new StandardDatabase(db), NoteDao.class)); }
        @Override protected Object readEntity(Cursor c, int o) { return null; }
        @Override protected Long readKey(Cursor c, int o) { return null; }
        @Override protected void readEntity(Cursor c, Object e, int o) { }
        @Override protected void bindValues(DatabaseStatement s, Object e) { }
        @Override protected void bindValues(SQLiteStatement s, Object e) { }
        @Override protected Long updateKeyAfterInsert(Object e, long id) { return id; }
        @Override protected Long getKey(Object e) { return null; }
        @Override protected boolean hasKey(Object e) { return false; }
        @Override protected boolean isEntityUpdateable() { return false; }
    }

    /**
     * Joins the first column of every row with spaces and closes the cursor; with no rows the
     * result is an empty string.
     */
    private static String texts(Cursor cursor) {
        String texts = "";
        while (cursor.moveToNext()) {
            texts += " " + cursor.getString(0);
        }
        cursor.close();
        return texts.trim();
    }

    @Test
    public void rawQueryReturnsRowsAndTakesNewParameters() throws Exception {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE NOTE (_id INTEGER PRIMARY KEY, TEXT TEXT)");
        db.execSQL("INSERT INTO NOTE VALUES (1, 'walk'), (2, 'run'), (3, 'rest')");
        NoteDao dao = new NoteDao(db);

        // The parameter 2 keeps ids 2 and 3.
        Query<Object> query = Query.create(dao, "SELECT TEXT FROM NOTE WHERE _id >= ? ORDER BY _id", new Object[] {2});
        assertEquals("run rest", texts(query.query()));
        // setObject changes the bound value for the next run: 3 keeps only rest.
        assertEquals("rest", texts(query.setObject(0, 3).query()));
        // false is bound as 0, so all three ids match.
        assertEquals("walk run rest", texts(query.setBoolean(0, false).query()));
        // A Date is bound as its milliseconds, 4, which is above every id.
        assertEquals("", texts(query.setDate(0, new Date(4)).query()));

        AtomicReference<String> seen = new AtomicReference<>();
        Thread other = new Thread(() -> {
            // A Query belongs to the thread that created it; running it from another thread throws
            // DaoException.
            assertThrows(DaoException.class, query::query);
            // forCurrentThread gives this thread its own query with the initial parameter 2, not
            // the values set since.
            seen.set(texts(query.forCurrentThread().query()));
        });
        other.start();
        other.join();
        assertEquals("run rest", seen.get());
        // Back on the creating thread, forCurrentThread also returns the query to the initial
        // parameter 2.
        assertEquals("run rest", texts(query.forCurrentThread().query()));
    }

    /**
     * A test condition that writes alias.name=? and contributes its one value.
     */
    private static WhereCondition column(String name, Object value) {
        return new WhereCondition() {
            @Override public void appendTo(StringBuilder sql, String alias) { sql.append(alias + "." + name + "=?"); }
            @Override public void appendValuesTo(List<Object> values) { values.add(value); }
        };
    }

    @Test
    public void queryConditionCollectsWhereAndCombinations() {
        // Conditions built through this object print with its alias J, even when they are appended
        // with X below.
        QueryCondition<Object, Object> join = new QueryCondition<>("NOTE", null, null, null, "J");
        join.where(column("A", 1)).whereOr(column("B", 2), column("C", 3));
        WhereCondition both = join.combineAnd(column("E", 5), join.combineOr(column("F", 6), column("G", 7)));
        // where and whereOr each add one condition to the builder; combineAnd and combineOr only
        // build and return theirs.
        assertEquals(2, join.builder.conditions.size());

        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        both.appendTo(sql, "X");
        both.appendValuesTo(values);
        join.builder.conditions.get(1).appendTo(sql, "X");
        // combineOr is nested in parentheses inside combineAnd, and the whereOr entry is the
        // builder's second condition.
        assertEquals("(J.E=? AND (J.F=? OR J.G=?))(J.B=? OR J.C=?)", sql.toString());
        // Only the combined condition's values were collected, in order; the second condition was
        // asked for its SQL alone.
        assertEquals(List.of(5, 6, 7), values);
    }

    @Test
    public void rxHelperDefersTheCallUntilSubscribed() {
        AtomicInteger calls = new AtomicInteger();
        // Creating the Observable does not call the callable.
        Observable<Integer> observable = RxHelper.fromCallable(calls::incrementAndGet);
        assertEquals(0, calls.get());
        // Subscribing calls it once, and the single item is its result.
        assertEquals(1, (int) observable.toBlocking().single());
        Observable<Object> failing = RxHelper.fromCallable(() -> { throw new IllegalStateException(); });
        // An exception from the callable reaches the subscriber and is rethrown by the blocking
        // call.
        assertThrows(IllegalStateException.class, () -> failing.toBlocking().single());
    }
}
