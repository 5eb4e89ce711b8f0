/*
 * Gson type token for a nullable ArrayList of nullable BaseOptionType values.
 */
package dorvovia.app1111.view.Search

import com.lorderel.api.data.JobPost.BaseOptionType
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class SearchJobFragmentOnResultFinishArrayType1 : TypeToken<ArrayList<BaseOptionType?>?>() {}
