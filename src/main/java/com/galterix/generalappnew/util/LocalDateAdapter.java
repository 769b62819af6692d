/*
 * Gson adapter that reads and writes Joda LocalDate values as ISO yyyy-MM-dd strings;
 * AppUtils.getNotificationData registers it.
 */
package com.galterix.generalappnew.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class LocalDateAdapter implements JsonDeserializer<LocalDate>, JsonSerializer<LocalDate> {

	private static final DateTimeFormatter isoDateFormatter = ISODateTimeFormat.date();

	@Override
	public LocalDate deserialize(JsonElement json, Type type,
					   JsonDeserializationContext context) throws JsonParseException {
		final String date = json.getAsString();

		// An empty string becomes null, mirroring serialize, which writes null as an empty string,
		// so absent dates survive a round trip.
		if (date.length() == 0) {
			return null;
		} else {
			// Any other text must be in ISO date form, or the formatter throws.
			return isoDateFormatter.parseLocalDate(date);
		}
	}

	@Override
	public JsonElement serialize(LocalDate src, Type typeOfSrc, JsonSerializationContext context) {

		String date = src == null ? "" : isoDateFormatter.print(src);
		return new JsonPrimitive(date);
	}
}
