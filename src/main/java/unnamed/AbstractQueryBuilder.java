/*
 * Holds the SQL and initial parameter values shared by every query it makes. build always makes a
 * new query, while forCurrentThread reuses a query for its owning thread and makes a new one for
 * any other thread.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;

/**
 * Makes the queries of one SQL text and its initial parameter values, one for each thread that asks.
 *
 * @param <T> the entity class of the DAO
 * @param <Q> the query class
 */
abstract class AbstractQueryBuilder<T, Q extends AbstractQuery<T>> {
    final AbstractDao<T, ?> dao;
    final String sql;
    final String[] values;

    AbstractQueryBuilder(AbstractDao<T, ?> dao, String sql, String[] values) {
        this.dao = dao;
        this.sql = sql;
        this.values = values;
    }

    /** A new query owned by the current thread, with a copy of the initial values. */
    protected abstract Q create();

    Q build() {
        return create();
    }

    /** {@code query} itself, its values reset to the initial ones, if this thread owns it; else a new query. */
    Q forCurrentThread(Q query) {
        // The given query is never handed to a thread that doesn't own it, because its setters
        // would throw there.
        if (Thread.currentThread() != query.ownerThread) {
            return create();
        }
        // Copies the initial values over any the owner has set, so a reused query starts again
        // from the builder's values. The query's array must be at least as long as the builder's.
        System.arraycopy(values, 0, query.values, 0, values.length);
        return query;
    }
}
