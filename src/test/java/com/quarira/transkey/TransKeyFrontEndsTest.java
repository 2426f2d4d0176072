package com.quarira.transkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The dialog and web keypads as an app drives them (the embedded one: KeypadActivityTest), and the
 * keypad layout. Without a valid licence key each keypad refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class TransKeyFrontEndsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout frame = new FrameLayout(activity);
    private final RelativeLayout balloon = new RelativeLayout(activity);
    private final List<Intent> done = new ArrayList<>();
    private final List<Intent> cancelled = new ArrayList<>();
    private final ITransKeyActionListener listener = new ITransKeyActionListener() {
        @Override
        public void done(Intent data) {
            done.add(data);
        }

        @Override
        public void cancel(Intent data) {
            cancelled.add(data);
        }
    };

    @Test
    public void dialogKeypadIsRefusedAndTheCallerCancelled() {
        TransKeyDialog dialog = new TransKeyDialog(activity);
        dialog.init(new Intent().putExtra("mTK_keypadType", 4).putExtra("mTK_maxLength", 6));
        dialog.setTransKeyListener(listener);

        dialog.showKeypad(4, 0);

        assertEquals("-1", cancelled.get(0).getStringExtra("mTK_errorMessage"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webKeypadIsRefused() {
        TransKeyWebCtrl ctrl = new TransKeyWebCtrl(activity);
        ctrl.init(new Intent().putExtra("mTK_keypadType", 4), frame, balloon);
        ctrl.setTransKeyListener(listener);

        ctrl.showKeypad(4);

        assertEquals("-1", ShadowToast.getTextOfLatestToast());
        assertEquals(0, frame.getChildCount());
        assertFalse(ctrl.isShown());

        ctrl.showKeypad(4, 0);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void webKeypadAskedToPreventCaptureMakesItsWindowSecure() {
        new TransKeyWebCtrl(activity).init(new Intent().putExtra("mTK_Prevent_Capture", true), frame, balloon);

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void letterKeypadHasShiftAndBackspaceInItsFourthRowAndReportsItsKeys() {
        KeypadOptions options = new KeypadOptions();
        options.keypadType = 5;
        KeypadBase keypad = TransKeyUtils.getKeypadView(0, activity, options, false, null);
        List<KeypadKey> keys = new ArrayList<>();
        List<KeypadKey> popups = new ArrayList<>();
        keypad.setKeypadActionListener(new IKeypadActionListener() {
            @Override
            public void onKey(KeypadKey key) {
                keys.add(key);
            }

            @Override
            public void onDrawPopup(KeypadKey key) {
                popups.add(key);
            }
        });

        assertEquals(-6, keypad.keys[33].keyCode);
        assertEquals(-8, keypad.keys[43].keyCode);
        keypad.keys[33].performClick();
        KeypadKey space = keypad.getSpaceKey();
        space.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));

        assertEquals(-6, keys.get(0).keyCode);
        assertSame(space, popups.get(0));
        assertEquals(-4, space.keyCode);
    }
}
