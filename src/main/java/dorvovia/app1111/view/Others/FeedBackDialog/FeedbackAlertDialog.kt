package dorvovia.app1111.view.Others.FeedBackDialog

import android.app.Dialog
import android.content.Context

/**
 * 意見回饋頁的提示框。
 */
class FeedbackAlertDialog(context: Context) : Dialog(context)
