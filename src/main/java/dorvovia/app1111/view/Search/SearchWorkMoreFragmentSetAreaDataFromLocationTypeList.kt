/*
 * Carries the full ArrayList<BaseOptionType> type for Gson, which a plain class literal loses to
 * erasure.
 */
package dorvovia.app1111.view.Search

import com.lorderel.api.data.JobPost.BaseOptionType
import com.google.gson.reflect.TypeToken

class SearchWorkMoreFragmentSetAreaDataFromLocationTypeList : TypeToken<ArrayList<BaseOptionType>>()
