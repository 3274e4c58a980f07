/*
 * Binds parameters into a raw SQL statement over a greenDAO DAO and executes it as a `Cursor`.
 * Instances come only from the nested builder, which clones its initial values for each query it
 * creates. `forCurrentThread` asks that same builder for an instance for the calling thread. The
 * parameter setters narrow their return type so calls can be chained on a `Query`.
 */
package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;

import java.util.Date;

/**
 * A repeatable query returning entities of type T.
 *
 * @param <T> The entity class the query will return results for.
 * @see AbstractQuery
 */
public class Query<T> extends AbstractQuery<T> {
    private final QueryBuilder<T> queryBuilder;

    public static <T2> Query<T2> create(AbstractDao<T2,?> dao, String sql, Object[] initialValues) {
        // Passes -1 for both limit and offset.
        return createQuery(dao, sql, initialValues, -1, -1);
    }

    static <T2> Query<T2> createQuery(AbstractDao<T2,?> dao, String sql, Object[] initialValues, int limit, int offset) {
        // Initial values are converted to strings with `ArrayUtils.toStringArray` before the
        // builder stores them.
        QueryBuilder<T2> builder = new QueryBuilder<T2>(dao, sql, ArrayUtils.toStringArray(initialValues), limit, offset);
        return builder.build();
    }
    
    private Query(QueryBuilder<T> queryBuilder, AbstractDao<T,?> dao, String sql, String[] initialValues, int limit, int offset) {
        super(dao, sql, initialValues, limit, offset);
        this.queryBuilder = queryBuilder;
    }
    
    @Override
    public Query<T> setBoolean(int index, Boolean parameter) {
        return (Query<T>) super.setBoolean(index, parameter);
    }

    /**
     * Executes this query and returns the resulting {@link Cursor}.
     */
    public Cursor query() {
        // The base class's `checkThread` runs before the statement executes with the currently
        // bound values.
        checkThread();
        return dao.getDatabase().rawQuery(sql, values);
    }

    public Query forCurrentThread() {
        return queryBuilder.forCurrentThread(this);
    }
    
    // Narrows the return type
    @Override
    public Query<T> setObject(int index, Object parameter) {
        return (Query<T>) super.setObject(index, parameter);
    }

    // Narrows the return type
    @Override
    public Query<T> setDate(int index, Date date) {
        return (Query<T>) super.setDate(index, date);
    }

    private static final class QueryBuilder<T2> extends AbstractQueryBuilder<T2, Query<T2>> {

        private final int limit;
        private final int offset;

        QueryBuilder(AbstractDao<T2, ?> dao, String sql, String[] initialValues, int limit, int offset) {
            super(dao, sql, initialValues);
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        protected Query<T2> create() {
            // Cloning gives each query its own parameter array, so setting a parameter on one
            // query leaves the builder and other queries unchanged.
            return new Query<T2>(this, dao, sql, values.clone(), limit, offset);
        }

    }

}
