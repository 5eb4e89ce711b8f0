package dorvovia.app1111.DataEnum

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 履歷加分項目的種類；經 Bundle 傳遞，所以是 Parcelable。
 */
@Parcelize
enum class AddBonusItemType : Parcelable {
    /**自我進修*/
    SELF_IMPROVEMENT,
    /**社團經驗*/
    SCHOOL_EXPERIENCE,
    /**語言能力*/
    LANGUAGE,
    /**證照*/
    CERTIFICATE,
    /**自傳*/
    AUTOBIOGRAPHY,
    /**推薦人*/
    RECOMMENDER,
    /**作品集*/
    COLLECTION,
}
