/*
 * Thin wrappers over the shared handle PersistentStore.liteOrm. Every method first checks that
 * handle, so before initDatabase runs, reads return null and writes or deletes do nothing. Reads
 * turn an empty result into null, so callers cannot tell an empty table from an uninitialised
 * database. Writes and deletes always return null.
 */
package com.norratix.wearaday.persistent.store;

import android.util.Log;

import com.norratix.wearaday.persistent.PersistentStore;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

public class DatabaseStore {
    public static <T> T delete(Class clazz,String where){
        if(PersistentStore.liteOrm!=null){
            // where is passed as a raw SQL clause for clazz's table.
            WhereBuilder whereBuilder = new WhereBuilder(clazz);
            whereBuilder.where(where);
            PersistentStore.liteOrm.delete(whereBuilder);
        }
        return null;
    }
    public static <T> T save(T data){
            // Logs the current handle at error level on every save, even when it is null.
            Log.e("","LiteOrm watch db test mLiteOrm:"+PersistentStore.liteOrm);
            if(PersistentStore.liteOrm!=null){
                PersistentStore.liteOrm.save(data);
            }
        return null;
    }
    public static List queryAll(Class clazz){
        List results = null;
        if(PersistentStore.liteOrm!=null){
            results =  PersistentStore.liteOrm.query(clazz);
            if(results!=null && results.size()==0){
                return null;
            }
        }
        return results;
    }
    public static List query(Class clazz, String where,String orderBy){
        List results = null;
        if(PersistentStore.liteOrm!=null){
            QueryBuilder builder = new QueryBuilder(clazz);
            builder.where(where);
            builder.orderBy(orderBy);
            results =  PersistentStore.liteOrm.query(builder);
            if(results!=null && results.size()==0){
                return null;
            }
        }
        return results;
    }
    /**
     * Same LiteOrm save call as save, without the log line.
     */
    public static <T> T insert(T data){
            if(PersistentStore.liteOrm!=null){
                PersistentStore.liteOrm.save(data);
            }
        return null;
    }
}
