/*
 * Checks that today's calendar event is read by CalendarQueryService and sent on. One stub
 * provider answers for both calendar and contacts. The test finds the start intent that the app
 * issued for the service, runs the service's handler with it, then takes the next started intent
 * that carries a data URI and checks its path and the event stored in AppContext's device info.
 */
package com.norratix.wearaday.parser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.norratix.wearaday.watch.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarQueryServiceTest {

    /** The device's calendar (one event today) and contacts (none). */
    public static class Provider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The columns are whatever projection the service asks for, so the row values must
            // follow its column order.
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.getAuthority().equals("com.android.calendar")) {
                // The third path segment is parsed as the range's begin time in milliseconds; the
                // event starts 3600000 ms (one hour) after it and ends at 4500000 ms, 15 minutes
                // later.
                long begin = Long.parseLong(uri.getPathSegments().get(2));
                cursor.addRow(new Object[]{7, 5, "Standup", begin + 3600000, begin + 4500000, 0, "Daily", "a@example.org", "Room 2", -16776961});
            }
            // Contacts queries return this cursor with no rows.
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void todaysEventIsSentToTheWatch() {
        // Registered before the service runs, so its queries reach these stubs.
        Robolectric.setupContentProvider(Provider.class, "com.android.calendar");
        Robolectric.setupContentProvider(Provider.class, "com.android.contacts");
        Intent put; // the app starts the service from AppContext
        // Skips earlier started services; getNextStartedService returns null when none remain, so
        // a missing start fails with NullPointerException.
        do {
            put = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!put.getComponent().getClassName().equals(CalendarQueryService.class.getName()));
        Robolectric.buildIntentService(CalendarQueryService.class, put).create().handleIntent();

        do {
            put = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (put.getData() == null);
        // The path takes the row's second value, 5, and then its first, 7.
        assertEquals("/event5/7", put.getData().getPath());
        assertEquals("Standup", AppContext.getDeviceInfo().events.get(0).title);
    }
}
