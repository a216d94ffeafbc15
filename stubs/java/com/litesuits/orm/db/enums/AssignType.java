/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: who assigns the primary key.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database numbers new rows; the key is written back into the object. */
    AUTO_INCREMENT,
    /** The object carries its own key. */
    BY_MYSELF
}
