/*
 * Formats resume data for display. City codes and comma-separated option lists are resolved
 * against the shared city list and translated through LanguageHelper, dates are reparsed into
 * shorter year/month forms, and file extensions map to icon resources. It also builds a query
 * string from a resume's job conditions and sends it once to the AI assistant websocket, recording
 * sent messages in AIAssistantDataHolder so repeats are skipped. Most text methods return an empty
 * string on null, empty or unparsable input.
 */
package dorvovia.app1111.helper

import android.content.Context
import com.lorderel.CustomLib.framework.BaseActivity
import com.lorderel.api.ApiManager
import com.lorderel.api.data.JobData.JobConditionsData
import com.lorderel.api.data.JobPost.WorkDetailInfo
import dorvovia.app1111.ChangeType
import dorvovia.app1111.MainActivity
import dorvovia.app1111.R
import dorvovia.app1111.core_lib.extension.reformatDate
import dorvovia.app1111.core_lib.helper.LanguageHelper
import dorvovia.app1111.core_lib.helper.PreferenceHelper
import dorvovia.app1111.holder.AIAssistantDataHolder
import dorvovia.app1111.prefs.UserPreference
import dorvovia.app1111.view.CustomView.CustomResumeEditText
import java.text.SimpleDateFormat
import java.util.Locale

object ResumeHelper {

    @JvmStatic
    fun getTranslatedCityCodeByName(context: Context, cityName: String?): String {
        // The `!!` throws if the city list has not been loaded yet.
        val cityList = ChangeType.getInstance(context).cityList!!
        // Matches nameB followed directly by nameA with no separator, so input written with a
        // space between the parts finds no entry and falls back to translating the raw text; a
        // null name never matches.
        val type = cityList.firstOrNull { it.nameB + it.nameA == cityName?.trim() }

        return if (type != null) {
            getTranslatedCityName(context, type.no)
        } else {
            LanguageHelper.INSTANCE.getTranslatedText(cityName)
        }
    }


    @JvmStatic
    fun getTranslatedCityCodeByNames(context: Context, cityNames: String?): String {
        return if (cityNames.isNullOrEmpty()) {
            ""
        } else {
            // Each piece is trimmed before lookup, and an empty piece between two commas still
            // yields its own slot in the output.
            cityNames.split(",").joinToString(",") {
                getTranslatedCityCodeByName(context, it.trim())
            }
        }
    }


    @JvmStatic
    fun getTranslatedCityName(context: Context, code: Int): String {
        // Zero doubles as the value the String overload passes for non-numeric entries.
        if (code == 0) {
            return ""
        }
        val cityList = ChangeType.getInstance(context).cityList!!
        var city = ""
        val type = cityList.firstOrNull { it.no == code }
        // If no entry has this code, type is null and all three lookups translate null.
        val cityA = LanguageHelper.INSTANCE.getTranslatedText(type?.nameA)
        val cityB = LanguageHelper.INSTANCE.getTranslatedText(type?.nameB)
        val cityC = LanguageHelper.INSTANCE.getTranslatedText(type?.nameC)

        // For example, 3000 divides by 1000 and shows only cityC, 3100 divides by 100 and shows
        // cityB, and 3105 shows "cityB cityA".
        city = if (code % 1000 == 0) {
            cityC
        } else if (code % 100 == 0) {
            cityB
        } else {
            "$cityB $cityA"
        }


        return city
    }

    @JvmStatic
    fun getTranslatedOptionsText(text: String?): String {
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            // Passing separator by name picks the two-argument overload; a call with only text
            // resolves to this one.
            getTranslatedOptionsText(text, separator = ",")
        }
    }

    @JvmStatic
    fun getTranslatedOptionsText(text: String?, separator: String = ","): String {
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            text.split(separator).joinToString(separator) {
                LanguageHelper.INSTANCE.getTranslatedText(it)
            }
        }
    }

    @JvmStatic
    fun getWorkExperienceDateRangeText(info: WorkDetailInfo): String {
        // corp_sdate: yyyy/MM/dd => yyyy/MM ~ (on-job text or yyyy/MM)
        return try {
            // Both formatters use Locale.TAIWAN, so the output does not follow the device locale.
            val sdf1 = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)
            val sdf2 = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)

            // A start date in yyyy/MM/dd form becomes yyyy/MM. A date that does not fit the
            // pattern throws, and the catch returns "".
            var startDateText = sdf1.parse(info.corp_sdate)?.let { sdf2.format(it) }
            startDateText += " ~ "

            var endDateText: String?
            endDateText = if (info.corp_onjob == 1) {
                LanguageHelper.INSTANCE.getTranslatedText(info.corp_onjobN)
            } else {
                sdf1.parse(info.corp_edate)?.let { sdf2.format(it) }
            }

            startDateText + endDateText
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getTranslatedCityName(context: Context, code: String?): String {
        return if (code.isNullOrEmpty()) {
            ""
        } else {
            code.split(",").joinToString(",") {
                // Non-numeric entries become 0 and render as empty, so "abc,abc" keeps its comma
                // and gives ",".
                getTranslatedCityName(context, it.toIntOrNull() ?: 0).toString()
            }
        }
    }

    fun callApiJobConditionsDataToSendEvent(baseActivity: BaseActivity, resumeGuid: String) {
        ApiManager.getInstance().getResumeJobConditionsData(
            20069,
            resumeGuid,
            UserPreference.getUserData(),
            true
        ) { data ->
            val jobConditionsData = data.rtnData

            // Any other result type in rtnData leaves the callback doing nothing.
            if (jobConditionsData is JobConditionsData) {
                val searchData = SearchHelper.convertToSearchData(baseActivity, jobConditionsData, -1)
                val json = ApiManager.getInstance().convertSearchDataToJSONObject(searchData)

                // Keys whose values are null or blank are dropped. The rest are joined as
                // key=value pairs with "&", each value written as its toString text.
                val updatedJson = json.keys().asSequence()
                    .filter { key ->
                        val value = json.opt(key)
                        value != null && value.toString().isNotBlank()
                    }
                    .joinToString("&") { key ->
                        "$key=${json[key]}"
                    }

                val message = AIAssistantDataHolder.TriggerEvent.USER_RESUME_UPDATED_GUIDE_IMMEDIATE_MATCH.message
                    .replace("{KEY}", updatedJson)

                // Checking and recording the message before sending means a second call with
                // identical conditions sends nothing.
                val isSendEvent = AIAssistantDataHolder.INSTANCE.isSendEvent(message)

                val mainActivity = baseActivity as? MainActivity
                val aiAssistantWebSocketService = mainActivity?.aiAssistantWebSocketService
                // Only a MainActivity with a live service can send. Otherwise the message is not
                // recorded, so a later call can still send it.
                if (aiAssistantWebSocketService != null && !isSendEvent) {
                    AIAssistantDataHolder.INSTANCE.addSendEvent(message)
                    aiAssistantWebSocketService.sendEventMessage(baseActivity, message)
                }
            }
        }
    }

    fun getDateRangeText(month: Int): String {
        // For example, 27 gives years "2" and months "3", shown as "2" + years label + "3" +
        // months label.
        val years = (month / 12).toString()
        val months = (month % 12).toString()

        return "$years${LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_years)}$months${LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_months)}"
    }

    fun getFileIconResIdByExtension(extension: String): Int {
        // Uppercasing makes the match case-insensitive. The extension must lack its dot, since
        // ".pdf" falls to the other icon.
        return when (extension.uppercase()) {
            "BMP", "GIF", "JPG", "PNG", "SWF" -> R.drawable.icon_16_file_jpg_png
            "DOC", "DOCX" -> R.drawable.icon_16_file_word
            "PPT", "PPSX", "PPTX", "SLDX" -> R.drawable.icon_16_file_powerpoint
            "XLS", "XLSX" -> R.drawable.icon_16_file_excel
            "PDF" -> R.drawable.icon_16_file_pdf
            else -> R.drawable.icon_16_file_other
        }
    }

    fun getSelfImprovementDateRangeText(startDate: String, endDate: String): String {
        if (startDate.isEmpty() && endDate.isEmpty()) {
            return ""
        }

        val formattedStartDate = reformatDate(startDate, "yyyy/MM/dd", "yyyy/MM")
        val formattedEndDate = reformatDate(endDate, "yyyy/MM/dd", "yyyy/MM")

        return when {
            // A missing start shows the end date with the finished label. A missing end shows the
            // start date, "~" and the ongoing label.
            startDate.isEmpty() -> "$formattedEndDate ${LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_endImprovement)}"
            endDate.isEmpty() -> "$formattedStartDate~${LanguageHelper.INSTANCE.getTranslatedText(R.string.resume_isImprovementing)}"
            else -> "$formattedStartDate~$formattedEndDate"
        }
    }

    fun getVoiceResumeCreateDate(createTimeString: String?): String {
        if (createTimeString == null) {
            return ""
        }
        return try {
            // Drops any fractional seconds after "." so the text fits the yyyy-MM-dd HH:mm:ss
            // pattern.
            val cleanedString = createTimeString.substringBefore(".")
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = inputFormat.parse(cleanedString)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Has no backing field; every read and write goes straight to PreferenceHelper.
     */
    var isResumeAutoUpdate: Boolean
        get() = PreferenceHelper.isResumeAutoUpdate
        set(isAutoUpdate) {
            PreferenceHelper.isResumeAutoUpdate = isAutoUpdate
        }

    fun CustomResumeEditText.setFocusListener(
        errorCondition: (String?) -> Boolean = { it.isNullOrBlank() }
    ) {
        // Gaining focus always shows the editing style. Losing it checks the current text against
        // errorCondition, which by default flags null or blank text.
        editText.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> setEditBackgroundEditing()
                errorCondition(editText.text?.toString()) -> setEditBackgroundError()
                else -> setEditBackgroundNormal()
            }
        }
    }

}
