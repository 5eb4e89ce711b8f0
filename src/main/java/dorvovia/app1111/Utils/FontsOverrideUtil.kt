/*
 * Writes the new typeface into Typeface's static DEFAULT and SANS_SERIF fields by reflection. Only
 * reads of those fields after init see it. A failed write is printed and leaves that field
 * unchanged.
 */
package dorvovia.app1111.Utils

import android.app.Application
import android.graphics.Typeface

/**
 * 讓系統預設字型（DEFAULT、SANS_SERIF）一律使用一般粗細的 sans-serif，不受裝置廠商字型影響。
 */
object FontsOverrideUtil {

    @JvmStatic
    fun init(application: Application) {
        val typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        replaceFont("DEFAULT", typeface)
        replaceFont("SANS_SERIF", typeface)
    }

    private fun replaceFont(fieldName: String, typeface: Typeface) {
        try {
            val field = Typeface::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.set(null, typeface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
