/*
 * Selects which backend PersistentStore dispatches a call to.
 */
package com.norratix.wearaday.persistent;

public enum StorageType{SHARED_PREFERENCES,SQL_LITE,MEMORY}
