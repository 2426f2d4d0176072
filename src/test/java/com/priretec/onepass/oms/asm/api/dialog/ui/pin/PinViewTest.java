package com.priretec.onepass.oms.asm.api.dialog.ui.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priretec.onepass.oms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PIN view puts the secure keypad into the app's PIN layout; the keypad refuses (no licence key) and the view shows why. */
@RunWith(RobolectricTestRunner.class)
public class PinViewTest {

    @Test
    public void pinViewShowsTheKeypadsRefusal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewPinRegCustomView view = new NewPinRegCustomView(activity, null);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        TextView err = view.findViewById(R.id.pin_err);
        assertEquals(View.VISIBLE, err.getVisibility());
        assertNull(view.getPin());
    }
}
