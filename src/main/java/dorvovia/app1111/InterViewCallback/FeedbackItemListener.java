package dorvovia.app1111.InterViewCallback;

import dorvovia.app1111.view.Others.FeedBackData;

/**
 * Click on a feedback category.
 */
public interface FeedbackItemListener {

    void ItemListener(FeedBackData data);

}
