package com.taltelin.kpay.ui.keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.taltelin.kpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's keypad screen. Without a valid licence key the keypad refuses and the screen ends cancelled. */
@RunWith(RobolectricTestRunner.class)
public class KeypadActivityTest {

    @Test
    public void keypadScreenIsRefusedAndEndsCancelledWithTheError() {
        Intent intent = new Intent().putExtra("mTK_keypadType", 4);
        KeypadActivity activity = Robolectric.buildActivity(KeypadActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("-1", shadowOf(activity).getResultIntent().getStringExtra(""));
        assertEquals("-1", ShadowToast.getTextOfLatestToast());
        FrameLayout container = activity.findViewById(R.id.keypadContainer);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }
}
