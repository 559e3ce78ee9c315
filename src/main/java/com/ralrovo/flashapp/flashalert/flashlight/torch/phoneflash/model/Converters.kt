/*
 * Room type converters that store a List<Int> as comma-separated text and read it back, so [] maps
 * to "" and back to [].
 */
package com.ralrovo.flashapp.flashalert.flashlight.torch.phoneflash.model

import androidx.room.TypeConverter

class Converters {

    // Convert List<Int> to String (e.g., "1,2,3")
    @TypeConverter
    fun fromIntList(list: List<Int>): String {
        return list.joinToString(separator = ",")
    }

    // Convert String to List<Int> (e.g., "1,2,3" -> [1, 2, 3])
    @TypeConverter
    fun toIntList(data: String): List<Int> {
        // "".split(",") yields [""], and toInt would throw on it, so empty text is handled first.
        return if (data.isEmpty()) {
            emptyList()
        } else {
            // Any piece that is not an integer, such as "1,,2", throws NumberFormatException.
            data.split(",").map { it.toInt() }
        }
    }
}
