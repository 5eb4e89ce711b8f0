/*
 * Gson model of the Remote Config JSON. Every property has a default, so a field missing from the
 * JSON reads as zero, false or an empty list instead of null.
 */
package dorvovia.app1111.RemoteConfig

import com.google.gson.annotations.SerializedName

/**
 * Firebase Remote Config 的 "AppConfig" JSON
 * appConfig.android[prj == "job"].acts：各功能開關 (id 為 AppConfigClient 的常數，ctrl 開關，msg 為標題 / 內容 / 按鈕文字)
 */
data class ConfigData(
    @SerializedName("appConfig") val appConfig: AppConfig = AppConfig(),
    @SerializedName("spec") val spec: Spec = Spec()
) {
    data class AppConfig(
        @SerializedName("android") val android: List<Project> = emptyList()
    )

    data class Project(
        @SerializedName("prj") val prj: String = "",
        @SerializedName("acts") val acts: List<Act> = emptyList()
    )

    data class Act(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("ctrl") val ctrl: Boolean = false,
        @SerializedName("msg") val msg: ArrayList<String> = arrayListOf()
    )

    /**
     * Holds the same kind of data as Act but as three lists matched by index: ids[i], ctrls[i] and
     * msgs[i] describe one feature.
     */
    data class Spec(
        @SerializedName("ids") val ids: ArrayList<Int> = arrayListOf(),
        @SerializedName("ctrls") val ctrls: ArrayList<Boolean> = arrayListOf(),
        @SerializedName("msgs") val msgs: ArrayList<ArrayList<String>> = arrayListOf()
    )
}
