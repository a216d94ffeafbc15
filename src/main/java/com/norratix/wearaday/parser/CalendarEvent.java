package com.norratix.wearaday.parser;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

/**
 * One instance of a calendar event, as CalendarQueryService reads it and sends it to the watch at
 * /event&lt;eventId&gt;/&lt;id&gt;. Two instances are the same when both ids are.
 */
public class CalendarEvent {
    long id;
    long eventId;
    String title;
    long begin;
    long end;
    boolean allDay;
    String description;
    String color;
    String location;
    Asset photo;

    PutDataMapRequest toPutDataMapRequest() {
        // The path comes only from eventId and id, so sending the same instance again overwrites
        // its data item.
        PutDataMapRequest request = PutDataMapRequest.create(CalendarQueryService.eventPath(eventId, id));
        DataMap map = request.getDataMap();
        map.putLong("id", id);
        map.putLong("eventId", eventId);
        map.putString("title", title);
        map.putLong("begin", begin);
        map.putLong("end", end);
        map.putBoolean("allDay", allDay);
        map.putString("description", description);
        map.putString("color", color);
        map.putString("location", location);
        map.putAsset("photo", photo);
        return request;
    }

    @Override
    public boolean equals(Object o) {
        // Only the two ids count; the title, times and other fields are ignored.
        return o instanceof CalendarEvent && ((CalendarEvent) o).id == id && ((CalendarEvent) o).eventId == eventId;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, keeping the two consistent. The long result is
        // truncated to int.
        return (int) (id * 31 + eventId);
    }
}
