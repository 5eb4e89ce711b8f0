package dorvovia.app1111.Data

/**
 * 聊聊封鎖名單的一筆：key 為企業編號（解除封鎖時使用），value 為企業名稱。
 */
data class ChatBlockData(
    val key: Int,
    val value: String
)
