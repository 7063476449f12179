/*
 * Stand-in for LitePal 1.x (org.litepal.crud.ClusterQuery), which no registry serves.
 * The chained query of DataSupport.select/where/order/limit: collects the parts and runs them
 * with find(Class) or count(Class).
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] mColumns;
    String[] mConditions;
    String mOrderBy;
    String mLimit;

    ClusterQuery() {
    }

    public ClusterQuery select(String... columns) {
        mColumns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, mColumns, mConditions, mOrderBy, mLimit);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, mConditions);
    }
}
