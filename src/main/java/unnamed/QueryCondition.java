package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class QueryCondition<SRC, DST> {
    final ConditionCollector<DST> builder;
    final AbstractDao<DST, ?> property;
    final Property daoConfig;
    final Property sessionConfig;
    final String tableAlias;
    final String tableName;

    public QueryCondition(String tableName, Property daoConfig, AbstractDao<DST, ?> property,
                          Property sessionConfig, String tableAlias) {
        this.tableName = tableName;
        this.daoConfig = daoConfig;
        this.property = property;
        this.sessionConfig = sessionConfig;
        this.tableAlias = tableAlias;
        builder = new ConditionCollector<>(property, tableAlias);
    }

    public QueryCondition<SRC, DST> where(SqlCondition condition,
                                       SqlCondition... conditions) {
        builder.add(condition, conditions);
        return this;
    }

    public SqlCondition combineAnd(SqlCondition cond1, SqlCondition cond2, SqlCondition... condMore) {
        return builder.combine(" AND ", cond1, cond2, condMore);
    }

    public QueryCondition<SRC, DST> whereOr(SqlCondition cond1, SqlCondition cond2, SqlCondition... condMore) {
        builder.add(combineOr(cond1, cond2, condMore));
        return this;
    }

    public SqlCondition combineOr(SqlCondition cond1, SqlCondition cond2, SqlCondition... condMore) {
        return builder.combine(" OR ", cond1, cond2, condMore);
    }

    public String getTableAlias() {
        return tableAlias;
    }
}
