/*
 * Holds the two join columns, the destination DAO and a table alias, and gathers WHERE conditions
 * on the destination table in a ConditionCollector built from that DAO and alias. where and
 * whereOr add to the collector and return this for chaining. combineAnd and combineOr only build a
 * joined condition using " AND " or " OR " without adding it, so the result takes effect only when
 * passed to where. The fields are package-private for other code in the package to read.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/** A join from a query's table (SRC) to another entity's table (DST), which its own WHERE conditions restrict. */
public class QueryCondition<SRC, DST> {
    final ConditionCollector<DST> builder;
    final AbstractDao<DST, ?> destinationDao;
    final Property sourceProperty;
    final Property destinationProperty;
    final String tableAlias;
    final String tableName;

    public QueryCondition(String tableName, Property sourceProperty, AbstractDao<DST, ?> destinationDao,
                          Property destinationProperty, String tableAlias) {
        this.tableName = tableName;
        this.sourceProperty = sourceProperty;
        this.destinationDao = destinationDao;
        this.destinationProperty = destinationProperty;
        this.tableAlias = tableAlias;
        builder = new ConditionCollector<>(destinationDao, tableAlias);
    }

    public QueryCondition<SRC, DST> where(WhereCondition condition,
                                       WhereCondition... conditions) {
        builder.add(condition, conditions);
        return this;
    }

    public WhereCondition combineAnd(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return builder.combine(" AND ", cond1, cond2, condMore);
    }

    /**
     * Example: whereOr(a, b, c) adds a single condition, (a OR b OR c), which is then ANDed with
     * any others added.
     */
    public QueryCondition<SRC, DST> whereOr(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        builder.add(combineOr(cond1, cond2, condMore));
        return this;
    }

    public WhereCondition combineOr(WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        return builder.combine(" OR ", cond1, cond2, condMore);
    }

    public String getTableAlias() {
        return tableAlias;
    }
}
