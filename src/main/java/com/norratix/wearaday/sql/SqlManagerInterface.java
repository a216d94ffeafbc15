package com.norratix.wearaday.sql;

import android.os.IInterface;

public interface SqlManagerInterface extends IInterface {
    String getDbPath();
    void setDbPath(String dbPath);
    
    String getDbName();
    void setDbName(String dbName);
    
    void insertRecord(String sql);
    void deleteRecord(String sql);
    String queryRecord(String sql);
    String updateRecord(String sql);
}
