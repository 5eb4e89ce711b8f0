package dorvovia.app1111.helper

/**
 * 首頁各區塊快取資料的版本種類 (對應 WantedInfoVisionData 的各版本)
 */
enum class WantedVersion {
    FAMOUS_COMPANY,
    TOP_RECOMMEND,
    JOB_SUPPLY,
    USEFUL
}
