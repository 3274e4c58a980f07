/*
 * Holds a SQL string with a changeable array of parameter values and ties each instance to the
 * thread that built it. Every setter goes through setObject, which calls checkThread before
 * turning the value into a string in the array, so only the owning thread can change parameters.
 * Other threads get their own instance through AbstractQueryBuilder.forCurrentThread.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * A query on a DAO's database with its SQL and its parameter values. An instance belongs to the thread that
 * created it; other threads get their own with {@code forCurrentThread()}.
 *
 * @param <T> the entity class of the DAO
 */
abstract class AbstractQuery<T> {
    protected final AbstractDao<T, ?> dao;
    protected final String sql;
    protected final String[] values;
    /**
     * Package-visible so that AbstractQueryBuilder can compare it with the calling thread.
     */
    final Thread ownerThread;

    /** {@code limit} and {@code offset} are the positions of those values among the parameters, -1 for none. */
    protected AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] values, int limit, int offset) {
        this.dao = dao;
        this.sql = sql;
        this.values = values;
        // The thread that runs the constructor becomes the owner for this instance's whole life.
        this.ownerThread = Thread.currentThread();
    }

    /** Sets the parameter at {@code index} (0 based) to the value's toString(), or to null. */
    public AbstractQuery<T> setObject(int index, Object parameter) {
        checkThread();
        // Writes into the values array, so an index outside it throws
        // ArrayIndexOutOfBoundsException. For example, setObject(0, 5) stores "5".
        values[index] = parameter != null ? parameter.toString() : null;
        return this;
    }

    /** Stores a date as its milliseconds. */
    public AbstractQuery<T> setDate(int index, Date date) {
        // The Date goes on as a Long, so a date of 1500 ms is stored as "1500".
        return setObject(index, date != null ? date.getTime() : null);
    }

    /** Stores a boolean as 1 or 0. */
    public AbstractQuery<T> setBoolean(int index, Boolean parameter) {
        // true is stored as "1", false as "0", and null stays null.
        return setObject(index, parameter != null ? (parameter ? 1 : 0) : null);
    }

    protected void checkThread() {
        // Thread objects are compared by identity, so any thread other than the creator, a pooled
        // one included, is refused.
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException(
                    "Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }
}
