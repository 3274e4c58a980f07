package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the conditions of a WHERE clause on a table under an alias; they are joined with AND. */
final class ConditionCollector<T> {
    private final String tableAlias;
    final List<SqlCondition> conditions = new ArrayList<>();

    ConditionCollector(AbstractDao<T, ?> dao, String tableAlias) {
        this.tableAlias = tableAlias;
    }

    void add(SqlCondition condition, SqlCondition... more) {
        conditions.add(condition);
        Collections.addAll(conditions, more);
    }

    /** One condition of the given ones joined by {@code combineOp} (" AND ", " OR "), in brackets. */
    SqlCondition combine(String combineOp, SqlCondition cond1, SqlCondition cond2, SqlCondition... condMore) {
        List<SqlCondition> parts = new ArrayList<>();
        parts.add(cond1);
        parts.add(cond2);
        Collections.addAll(parts, condMore);
        StringBuilder sql = new StringBuilder("(");
        List<Object> values = new ArrayList<>();
        for (SqlCondition part : parts) {
            if (sql.length() > 1) {
                sql.append(combineOp);
            }
            part.appendTo(sql, tableAlias);
            part.appendValuesTo(values);
        }
        return new Combined(sql.append(')').toString(), values.toArray());
    }

    private static final class Combined extends WhereCondition.StringCondition implements SqlCondition {
        Combined(String sql, Object[] values) {
            super(sql, values);
        }
    }
}
