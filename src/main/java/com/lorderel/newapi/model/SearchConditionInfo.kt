package com.lorderel.newapi.model

import java.io.Serializable

/**
 * JobData 保存的搜尋條件對應結果；目前沒有讀取任何欄位。
 */
class SearchConditionInfo : Serializable
