package unnamed;

import org.greenrobot.greendao.query.WhereCondition;

/** A piece of a WHERE clause with its values: greenDAO's WhereCondition. */
public interface SqlCondition extends WhereCondition {
}
