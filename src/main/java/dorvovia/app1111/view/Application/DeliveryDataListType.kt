/*
 * Carries the List<DeliveryData?>? type so Gson can deserialize the generic list.
 */
package dorvovia.app1111.view.Application

import com.google.gson.reflect.TypeToken
import dorvovia.app1111.Data.DeliveryData

internal class DeliveryDataListType : TypeToken<List<DeliveryData?>?>() {}
