package dorvovia.app1111.view.QuicklySearch

/**
 * 快速配對地圖上被按到的區域：0 沒有，1 北部、2 中部、3 東部、4 南部、5 離島、6 海外。
 */
class MapButtonData {
    var tranNum: Int = 0
}
