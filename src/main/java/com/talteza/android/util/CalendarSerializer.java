/*
 * Converts Calendar values to and from JSON strings of the form yyyy-MM-dd for Gson. Writing uses
 * the shared date symbols from DataUtil, so it builds them on first use, while reading uses an
 * English formatter and keeps only the date.
 */
package com.talteza.android.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarSerializer implements
        JsonSerializer<Calendar>, JsonDeserializer<Calendar> {

    @Override
    public JsonElement serialize(Calendar date, Type type,
                                 JsonSerializationContext jsonSerializationContext) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat dateFormat
                = new SimpleDateFormat("yyyy-MM-dd", DataUtil.getDateFormatSymbols());
        return new JsonPrimitive(dateFormat.format(date.getTime()));
    }

    @Override
    public Calendar deserialize(JsonElement jsonElement, Type type,
                                JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // Calendar.getInstance supplies the default time zone, so "2019-03-05" becomes March 5 at
        // 00:00 local time.
        Calendar date = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.ENGLISH);
        // A text that does not parse fails the whole read with a JsonParseException.
        try {
            // The element must be a JSON primitive; its string form is parsed.
            date.setTime(dateFormat.parse((jsonElement.getAsJsonPrimitive().getAsString())));

        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
        return date;
    }
}
