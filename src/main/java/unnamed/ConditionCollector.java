/*
 * add appends conditions to a list in call order. combine builds one bracketed condition from two
 * or more parts, writing each part's SQL with the table alias and collecting its bind values in
 * the same order, so the placeholders and the values line up.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Collects the conditions of a WHERE clause on a table under an alias; they are joined with AND. */
final class ConditionCollector<T> {
    private final String tableAlias;
    final List<WhereCondition> conditions = new ArrayList<>();

    ConditionCollector(AbstractDao<T, ?> dao, String tableAlias) {
        this.tableAlias = tableAlias;
    }

    void add(WhereCondition condition, WhereCondition... more) {
        conditions.add(condition);
        Collections.addAll(conditions, more);
    }

    /** One condition of the given ones joined by {@code combineOp} (" AND ", " OR "), in brackets. */
    WhereCondition combine(String combineOp, WhereCondition cond1, WhereCondition cond2, WhereCondition... condMore) {
        List<WhereCondition> parts = new ArrayList<>();
        parts.add(cond1);
        parts.add(cond2);
        Collections.addAll(parts, condMore);
        StringBuilder sql = new StringBuilder("(");
        List<Object> values = new ArrayList<>();
        for (WhereCondition part : parts) {
            // The builder starts as "(", so a separator comes before every part after the first
            // one that writes text. Parts A and B joined with " AND " give "(A AND B)".
            if (sql.length() > 1) {
                sql.append(combineOp);
            }
            part.appendTo(sql, tableAlias);
            part.appendValuesTo(values);
        }
        // The values keep the order of the ? placeholders, which the StringCondition binds in
        // turn.
        return new Combined(sql.append(')').toString(), values.toArray());
    }

    private static final class Combined extends WhereCondition.StringCondition {
        Combined(String sql, Object[] values) {
            super(sql, values);
        }
    }
}
