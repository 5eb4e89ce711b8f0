package dorvovia.app1111.Data

/**
 * SnackBar 的樣式：錯誤、成功、警告。
 */
enum class SnackBarType {
    ERROR,
    SUCCESS,
    WARNING,
}
