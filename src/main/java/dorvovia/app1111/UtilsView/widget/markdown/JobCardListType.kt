package dorvovia.app1111.UtilsView.widget.markdown

import com.lorderel.newapi.model.aiAssistant.AIAssistantMessageModel
import com.google.gson.reflect.TypeToken

/**
 * 用於反序列化職缺列表資訊
 */
class JobCardListType : TypeToken<List<AIAssistantMessageModel.JobCard>>()
