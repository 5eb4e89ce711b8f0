package dorvovia.app1111.Utils

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * 左右滑動時一次停在一張卡片的中間。
 */
class ScrollLeftAndRightSnapHelper : PagerSnapHelper()
