/*
 * Robolectric tests for BaseActivity and DataManager. The first test puts fragments into the
 * R.id.basefragment container, checks that the progress view blocks back while it shows, and
 * returns to the first page. The second checks that values set without the flag are cleared by
 * removeAllData, while values set with true survive until removed one by one.
 */
package com.lorderel.CustomLib.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorderel.CustomLib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BaseActivity 承載 BaseFragment:換頁、返回、loading 與 DataManager 的資料保存.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityTest {

    private static void idle() {
        // Fragment transactions are posted to the main looper; idling runs them so the container
        // holds the new fragment before the assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hostsFragmentsAndGoesBack() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseFragment first = new BaseFragment();
        activity.init(first, null, null, false, true);
        idle();
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(R.id.basefragment));

        BaseFragment second = new BaseFragment();
        first.gotoNextPage(second);
        idle();
        assertSame(second, activity.getSupportFragmentManager().findFragmentById(R.id.basefragment));

        // loading 顯示時擋下返回鍵
        second.showProgressView(true);
        assertEquals(View.VISIBLE, activity.mProgressLayout.getVisibility());
        // While the progress layout is visible, back is reported as not handled, so the page
        // stays.
        assertFalse(second.onFragmentBackPressed());
        second.dismissProgressView();
        assertEquals(View.GONE, activity.mProgressLayout.getVisibility());
        // Once the progress view is gone, the same call returns true.
        assertTrue(second.onFragmentBackPressed());

        activity.goBackStack();
        idle();
        assertSame(first, activity.getSupportFragmentManager().findFragmentById(R.id.basefragment));
    }

    @Test
    public void dataManagerKeepsValues() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        DataManager dataManager = DataManager.getInstance(activity);
        dataManager.setData("page", 3);
        // Read back through a second getInstance call on the same activity, so the value is not
        // tied to one reference.
        assertEquals(3, DataManager.getInstance(activity).getData("page"));
        // The true flag puts these values out of removeAllData's reach, as the asserts after it
        // show.
        dataManager.setData("way", 2, true);
        dataManager.setData("flag", true, true);
        dataManager.removeAllData();
        assertNull(dataManager.getData("page"));
        // Values set with the flag are read back with the same flag.
        assertEquals(2, dataManager.getData("way", true));
        assertEquals(true, dataManager.getData("flag", true));
        // Removing with the flag is the way such a value is cleared.
        dataManager.removeData("way", true);
        assertNull(dataManager.getData("way", true));
    }
}
