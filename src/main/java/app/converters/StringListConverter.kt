/*
 * Stores a String list in one Room column as JSON text and parses it back, so listOf("a", "b")
 * becomes ["a","b"].
 */
package app.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

class StringListConverter {
    var gson: Gson = GsonBuilder()
	    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .create()

	@TypeConverter
	fun fromStringList(strings: List<String>?): String =
	    gson.toJson(strings)

	@TypeConverter
	fun toStringList(json: String?): List<String> {
	    // A null column gives an empty list.
	    if (json == null) {
		    return emptyList()
	    }
	    // Each call builds a new type token so Gson knows the element type is String.
	    return gson.fromJson(json, StringListTypeToken().type)
	}

	class StringListTypeToken : TypeToken<List<String>>()
}
