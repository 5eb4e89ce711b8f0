package dorvovia.app1111.Data

/**
 * SnackBar 的樣式（showBaseSnackBar 的 type）：成功（預設 0）、錯誤、警告。
 */
object SnackBarType {
    const val SUCCESS = 0
    const val ERROR = 1
    const val WARNING = 2
}
