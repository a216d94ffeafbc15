/*
 * Each time it is started, reads today's instances from the device calendar provider, attaches the
 * organizer's contact photo (or a default image) as a PNG Asset, and pushes each event to the
 * wearable as a data item. onCreate only builds the GoogleApiClient. onHandleIntent runs on the
 * IntentService worker thread: it connects with a short blocking timeout, queries, records new
 * events in AppContext's device info, puts the data items only if the connection succeeded, and
 * then disconnects. The connection callbacks are empty, so the work depends only on the blocking
 * connect result.
 */
package com.norratix.wearaday.parser;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.format.Time;

import com.norratix.wearaday.watch.AppContext;
import com.norratix.wearaday.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CalendarQueryService extends IntentService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * These names match the CalendarContract.Instances columns whose indices queryEvents looks up.
     */
    private static final String[] instanceColumns = new String[]{"_id", "event_id", "title", "begin", "end", "allDay", "description", "organizer", "eventLocation", "eventColor"};

    private static final String[] contactColumns = new String[]{"_id", "contact_id"};

    public CalendarQueryService() {
        super(CalendarQueryService.class.getSimpleName());
    }

    private GoogleApiClient apiClient;

    /**
     * Falls back to the default photo when contactId is -1, when the contact has no photo stream,
     * or when the stream does not decode to a bitmap; the stream is closed in every case.
     */
    private static Asset loadContactPhoto(ContentResolver resolver, Context context, long contactId) {
        if (contactId != -1) {
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri, true);
            if (input != null) {
                try {
                    final Bitmap bitmap = BitmapFactory.decodeStream(input);
                    if (bitmap != null) {
                        return Asset.createFromBytes(toPngBytes(bitmap));
                    }
                } finally {
                    closeQuietly(input);
                }
            }
        }

        return loadDefaultPhoto(context.getResources());
    }

    private static Asset loadDefaultPhoto(Resources resources) {
        Bitmap defaultPhoto = BitmapFactory.decodeResource(resources, R.drawable.default_profile);
        return Asset.createFromBytes(toPngBytes(defaultPhoto));
    }

    /**
     * from and to are epoch milliseconds appended as path segments to the Instances URI, so the
     * provider expands recurring events into each instance in that window.
     */
    private static List<CalendarEvent> queryEvents(Context context, long from, long to) {
        ContentResolver resolver = context.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, from);
        ContentUris.appendId(builder, to);
        Cursor cursor = resolver.query(builder.build(), instanceColumns, null, null, null);
        try {
            // Fetch indices
            int instanceIndex = cursor.getColumnIndex(CalendarContract.Instances._ID);
            int eventIndex = cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID);
            int titleIndex = cursor.getColumnIndex(CalendarContract.Instances.TITLE);
            int startIndex = cursor.getColumnIndex(CalendarContract.Instances.BEGIN);
            int endIndex = cursor.getColumnIndex(CalendarContract.Instances.END);
            int allDayIndex = cursor.getColumnIndex(CalendarContract.Instances.ALL_DAY);
            int descIndex = cursor.getColumnIndex(CalendarContract.Instances.DESCRIPTION);
            int organizerIndex = cursor.getColumnIndex(CalendarContract.Instances.ORGANIZER);
            int locationIndex = cursor.getColumnIndex(CalendarContract.Instances.EVENT_LOCATION);
            int colorIndex = cursor.getColumnIndex(CalendarContract.Instances.EVENT_COLOR);

            // The cursor count presizes the list; each row becomes one CalendarEvent, so a
            // recurring event yields one entry per instance.
            List<CalendarEvent> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CalendarEvent event = new CalendarEvent();

                event.id = cursor.getLong(instanceIndex);
                event.eventId = cursor.getLong(eventIndex);
                event.title = cursor.getString(titleIndex);
                event.begin = cursor.getLong(startIndex);
                event.end = cursor.getLong(endIndex);
                event.allDay = cursor.getInt(allDayIndex) != 0;
                event.description = cursor.getString(descIndex);
                event.color = cursor.getString(colorIndex);
                event.location = cursor.getString(locationIndex);

                // look up the organizer's contact to attach a photo
                String email = cursor.getString(organizerIndex);
                // Matches the organizer's email address against email data rows; only the first
                // match is used, and no match leaves contactId at -1.
                Cursor contactCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                        contactColumns,
                        ContactsContract.CommonDataKinds.Email.DATA1 + " = ?",
                        new String[]{email}, null);
                int contactIndex = contactCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                long contactId = -1;
                if (contactCursor.moveToFirst()) {
                    contactId = contactCursor.getLong(contactIndex);
                }
                contactCursor.close();

                event.photo = loadContactPhoto(resolver, context, contactId);

                events.add(event);
            }

            return events;
        } finally {
            cursor.close();
        }
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * For example, event 12 with instance 5 gives "/event12/5"; there is no separator between
     * "event" and the event id.
     */
    static String eventPath(long eventId, long instanceId) {
        return "/event" + eventId + '/' + instanceId;
    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Waits at most 100 ms; if the connection is not made in time, events are still queried
        // and recorded, and only the data item puts below are skipped.
        apiClient.blockingConnect(100, TimeUnit.MILLISECONDS);

        Time today = new Time();
        today.setToNow();
        long from = today.toMillis(true);
        // Time.normalize rolls an overflowing day into the next month, so a 31 January start gives
        // a 1 February end, and the window spans exactly one day from now.
        today.monthDay++;
        today.normalize(true);
        long to = today.normalize(true);

        List<CalendarEvent> events = queryEvents(this, from, to);

        for (CalendarEvent event : events) {
            // The contains check keeps the shared event list from gaining a second entry that
            // compares equal, while every event is still sent.
            if (!AppContext.getDeviceInfo().events.contains(event)) {
                AppContext.getDeviceInfo().events.add(event);
            }
            PutDataMapRequest request = event.toPutDataMapRequest();

            if (apiClient.isConnected()) {
                // await blocks this worker thread until the put completes, so the items go out one
                // after another.
                Wearable.DataApi.putDataItem(apiClient, request.asPutDataRequest()).await();
            }
        }

        apiClient.disconnect();
    }

    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        closeQuietly(stream);
        return bytes;
    }

}
