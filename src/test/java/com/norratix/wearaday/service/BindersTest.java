/*
 * Calls the binders that other apps and plugins reach, the way a remote process would. call writes
 * the interface token and then the arguments into a Parcel, transacts with a code, and rethrows
 * any exception in the reply, so each test reads only return values. The SQL manager test adds,
 * reads, removes and lists an app record; the plugin manager test installs a package and asks
 * whether it is installed; the provider test inserts, updates, queries and deletes one
 * download_apps row.
 */
package com.norratix.wearaday.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.morgoo.droidplugin.pm.PluginManager;
import com.norratix.model.DataMapRequest;
import com.norratix.wearaday.plugin.PluginManagerService;
import com.norratix.wearaday.plugin.provider.HostProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binders and the provider that other apps and plugins use. */
@RunWith(RobolectricTestRunner.class)
public class BindersTest {

    /** One call as another process makes it: the binder's descriptor, then the arguments. */
    static Parcel call(IBinder binder, int code, Object... arguments) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // AIDL stubs check this token before reading arguments, so it must come first.
        data.writeInterfaceToken(binder.getInterfaceDescriptor());
        for (Object argument : arguments) {
            if (argument instanceof DataMapRequest) {
                // A 1 marks a non-null parcelable, as AIDL expects, and the object's fields follow
                // it.
                data.writeInt(1);
                ((DataMapRequest) argument).writeToParcel(data, 0);
            } else if (argument instanceof IBinder) {
                data.writeStrongBinder((IBinder) argument);
            } else {
                // Any other argument is cast to String, so another type throws ClassCastException.
                data.writeString((String) argument);
            }
        }
        // transact returns false for a code the binder does not handle, so an unknown code fails
        // here.
        assertTrue(binder.transact(code, data, reply, 0));
        // Rewinds the reply, whose position is left at its end after the write.
        reply.setDataPosition(0);
        // Reads the exception header at the front of each AIDL reply, leaving the position at the
        // return value.
        reply.readException();
        return reply;
    }

    @Test
    public void sqlManagerKeepsTheLocalAppsOfOtherApps() throws Exception {
        IBinder binder = Robolectric.setupService(SqlManagerService.class).onBind(new Intent());
        // The test relies on the service's numbering: 3 adds the JSON record, 7 reads it by
        // package, 5 removes it, and 1 returns all records.
        call(binder, 3, "{\"packagename\":\"com.example.mail\",\"name\":\"Mail\"}");
        assertTrue(call(binder, 7, "com.example.mail").readString().contains("\"name\":\"Mail\""));
        call(binder, 5, "com.example.mail");
        // An empty string after the removal means no record is left.
        assertEquals("", call(binder, 1).readString());
    }

    @Test
    public void pluginManagerAnswersWhetherAPluginIsInstalled() throws Exception {
        // The package asked about below is the app's own name, which the installed file is
        // expected to carry.
        assertEquals(1, PluginManager.getInstance().installPackage("target/resources.ap_", 0));
        IBinder binder = Robolectric.setupService(PluginManagerService.class).onBind(new Intent());
        // The reply int is 1 when the package is installed.
        assertEquals(1, call(binder, 1, "com.norratix.wearaday").readInt());
    }

    @Test
    public void hostProviderRoundTripsARow() {
        Robolectric.setupContentProvider(HostProvider.class, "com.norratix.wearaday.host.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("pkg", "com.example.mail");
        values.put("version_code", 2);
        // insert returns the new row's URI, and every later call uses it.
        Uri row = resolver.insert(Uri.parse("content://com.norratix.wearaday.host.provider/download_apps"), values);
        values.put("version_code", 3);
        // Exactly one row is expected to change.
        assertEquals(1, resolver.update(row, values, null, null));
        Cursor cursor = resolver.query(row, new String[]{"pkg", "version_code"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("com.example.mail", cursor.getString(0));
        assertEquals(3, cursor.getInt(1));
        cursor.close();
        assertEquals(1, resolver.delete(row, null, null));
    }
}
