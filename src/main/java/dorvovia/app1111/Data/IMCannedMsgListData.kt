package dorvovia.app1111.Data

import java.io.Serializable

/**
 * 聊聊罐頭訊息列表的列。
 */
sealed class IMCannedMsgListData : Serializable {

    /** 一則罐頭訊息與其編號 */
    data class ItemList(val commonMessage: String, val usageId: Int) : IMCannedMsgListData()
}
