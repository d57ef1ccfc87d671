/*
 * Room type converter that stores a Boolean list in one column as a JSON array string and reads it
 * back through Gson.
 */
package app.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

class BooleanListConverter {
    var gson: Gson = GsonBuilder()
	    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .create()

    @TypeConverter
    fun toBooleanList(json: String?): List<Boolean> {
	    // A null column reads back as an empty list rather than null.
	    if (json == null) {
			return emptyList()
	    }
	    return gson.fromJson(json, BooleanListTypeToken().type)
    }

    @TypeConverter
    fun fromBooleanList(booleans: List<Boolean>?): String =
	    gson.toJson(booleans)

	/**
	 * Subclassing TypeToken keeps the generic List<Boolean> type, which Gson needs because erasure
	 * hides it at runtime.
	 */
	class BooleanListTypeToken : TypeToken<List<Boolean>>()
}
