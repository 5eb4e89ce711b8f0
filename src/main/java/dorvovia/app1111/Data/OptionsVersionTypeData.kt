/*
 * Pairs an OptionsVersionType with an integer version; data-class equality compares both fields.
 */
package dorvovia.app1111.Data

import dorvovia.app1111.DataEnum.OptionsVersionType

data class OptionsVersionTypeData(val type: OptionsVersionType,  val version: Int)
