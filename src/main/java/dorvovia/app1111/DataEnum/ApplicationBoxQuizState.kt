package dorvovia.app1111.DataEnum

/**
 * 應徵箱職缺的應徵問題狀態。
 */
enum class ApplicationBoxQuizState {
    /**沒有應徵問題*/
    NO_QUIZ,
    /**已填寫*/
    FILLED,
    /**未填寫*/
    UNFILLED,
}
