/*
 * Checks that the information screen's ViewPager and TabLayout stay in step in both directions,
 * and that the Up button closes the activity. findTabs digs the TabLayout out of the window's view
 * tree, since the test looks it up by type instead of by id. Koin is stopped after the test.
 */
package com.lorvonix.tools.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvonix.compass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /**
     * Depth-first search returning the first TabLayout found, or null; the test relies on there
     * being one.
     */
    private static TabLayout findTabs(View view) {
        if (view instanceof TabLayout) {
            return (TabLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout found = findTabs(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void swipeFollowsTabsBothWaysAndUpFinishes() {
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TabLayout tabs = findTabs(activity.getWindow().getDecorView());

        // Idling the main looper lets the pager's page change reach the tabs before the assertion.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        // The tag is the root tag data binding gives the legal fragment's layout, so finding it
        // shows page 1 actually inflated that fragment.
        assertTrue(pager.findViewWithTag("layout/fragment_information_legal_0") != null);

        // Selecting a tab must in turn move the pager, the reverse of the direction checked above.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // android.R.id.home is the toolbar's Up item; the activity is expected to finish rather
        // than navigate elsewhere.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
