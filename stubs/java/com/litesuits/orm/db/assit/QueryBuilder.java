/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: a select on one entity's table.
 */
package com.litesuits.orm.db.assit;

public class QueryBuilder {
    public final Class<?> table;
    public String where;
    public Object[] args;
    public String orderBy;

    public QueryBuilder(Class<?> table) {
        this.table = table;
    }

    public QueryBuilder where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }

    public QueryBuilder orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }
}
