package com.app.common.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ai.app.R;

import app.voice.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The settings tab shows the title it is given and the app's version, and its orders row opens the order list; a
// back button only as a page of its own, and that button closes the page.
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private static View show(FragmentActivity activity, boolean showBack) {
        SettingsFragment fragment = SettingsFragment.factory.newInstance(showBack, "Settings", "");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void asATabItShowsTitleAndVersionAndOpensTheOrders() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = show(activity, false);
        assertEquals("Settings", ((TextView) view.findViewById(R.id.settings_title)).getText().toString());
        assertEquals("Version 1.0", ((TextView) view.findViewById(R.id.settings_version)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.settings_back).getVisibility());
        view.findViewById(R.id.settings_orders).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asAPageItsBackButtonClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View back = show(activity, true).findViewById(R.id.settings_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
