/*
 * Exposes the two token getters as Kotlin properties for property-style access.
 */
package dorvovia.app1111.extension

import com.lorderel.api.data.JobData.UserData

val UserData.accessToken: String?
    get() = getAccessToken()

val UserData.ncAccessToken: String?
    get() = getNcAccessToken()
