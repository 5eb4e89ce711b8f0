/*
 * Formats, parses and converts date strings with SimpleDateFormat in the device's default locale;
 * the parsing paths return null on failure instead of throwing.
 */
package dorvovia.app1111.core_lib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateMethod {
    fun formatCalendar(calendar: Calendar, format: String): String {
        val formatter = SimpleDateFormat(format, java.util.Locale.getDefault())
        return formatter.format(calendar.time)
    }

    /**
     * Returns null when the pattern is invalid or the text cannot be parsed, otherwise a new
     * Calendar set to the parsed time.
     */
    fun parseToCalendar(dateStr: String, format: String): Calendar? {
        val date = runCatching {
            SimpleDateFormat(format, java.util.Locale.getDefault()).parse(dateStr)
        }.getOrNull() ?: return null

        return Calendar.getInstance().apply { time = date }
    }

    /**
     * Parses with inputFormat, then writes with outputFormat: for example, "2024-03-05" read as
     * yyyy-MM-dd and written as yyyy/MM/dd gives "2024/03/05". Any failure gives null.
     */
    fun reformat(dateStr: String, inputFormat: String, outputFormat: String): String? {
        return runCatching {
            val inputFormatter = SimpleDateFormat(inputFormat, java.util.Locale.getDefault())
            val outputFormatter = SimpleDateFormat(outputFormat, java.util.Locale.getDefault())
            inputFormatter.parse(dateStr)?.let { outputFormatter.format(it) }
        }.getOrNull()
    }
}
