/*
 * Room converter pair that turns an Int list into a JSON array string and parses it back through
 * Gson.
 */
package app.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

class IntegerListConverter {
    /**
     * The number policies only affect values read as Object or Number, so List<Int> elements keep
     * Gson's Int handling.
     */
    var gson: Gson = GsonBuilder()
	    .setNumberToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
	    .create()

    @TypeConverter
    fun fromIntegerList(integers: List<Int>?): String =
	    gson.toJson(integers)

    @TypeConverter
    fun toIntegerList(json: String?): List<Int> {
	    if (json == null) {
			return emptyList()
	    }
	    // For example, "[1,2,3]" reads back as a list of three Ints.
	    return gson.fromJson(json, IntegerListTypeToken().type)
    }

	class IntegerListTypeToken : TypeToken<List<Int>>()
}
