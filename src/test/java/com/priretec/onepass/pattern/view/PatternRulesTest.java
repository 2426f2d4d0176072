package com.priretec.onepass.pattern.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.core.LockManager;
import com.priretec.onepass.pattern.core.PatternInfoHelper;
import com.priretec.onepass.pattern.patternlock.PatternCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pattern lock's rules: too short a pattern is refused, wrong patterns are counted and lock at the maximum. */
@RunWith(RobolectricTestRunner.class)
public class PatternRulesTest {
    private final List<String> messages = new ArrayList<>();
    private final int[] lastResult = {-1, -1};

    private PatternAuthView view() {
        Application app = RuntimeEnvironment.getApplication();
        PatternAuthView view = new PatternAuthView(app, null);
        view.start(5, "http://127.0.0.1:9/unused", new PatternAuthView.IAuthenViewResult() {
            public void AuthenResult(boolean finished, int mode, int code, Bundle extra) {
            }

            public void AuthenMessage(int slot, String message, int wrongCount) {
                messages.add(message);
            }
        });
        LockManager.getInstance(app).setiAuthenPatternResult((mode, token, code, extra) -> {
            lastResult[0] = mode;
            lastResult[1] = code;
        });
        return view;
    }

    @Test
    public void aPatternShorterThanTheMinimumIsRefusedWithoutAsking() {
        PatternAuthView view = view();
        new PatternInputCallback(view).onPatternDetected(Arrays.asList(new PatternCell(0, 0), new PatternCell(0, 1)));
        assertTrue(messages.contains(view.patternUiHelper.getTooShortMessage()));
        assertFalse(view.isPatternInputed());
        assertEquals("[1, 2]", Arrays.asList(new PatternCell(0, 0), new PatternCell(0, 1)).toString());
    }

    @Test
    public void wrongPatternsAreCountedAndLockAtTheMaximum() {
        PatternAuthView view = view();
        view.pattern = Arrays.asList(new PatternCell(0, 0), new PatternCell(1, 1), new PatternCell(2, 2), new PatternCell(2, 1));
        int max = view.patternDesign.getMaxWrongCnt();
        for (int i = 1; i < max; i++) {
            view.resultAuthentication(false, "1596".toCharArray(), 0, null, null);
            assertEquals(i, view.nWrongCnt);
            assertFalse(view.isPatternInputed());
        }
        view.resultAuthentication(false, "1596".toCharArray(), 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPatternInputed());
        assertFalse(view.patternView.isEnabled());
        assertEquals(99, lastResult[0]);
        assertEquals(7, lastResult[1]);
        assertTrue(messages.contains(view.patternUiHelper.getOverMaxWrongMessage()));
    }

    @Test
    public void aFailedPatternChangeIsReportedWithItsCode() {
        PatternAuthView view = view();
        Message message = view.handler.obtainMessage(1003);
        message.getData().putString("", "2001");
        view.handler.handleMessage(message);
        assertEquals(99, lastResult[0]);
        assertEquals(2001, lastResult[1]);
    }

    @Test
    public void closingTheScreenBeforeAnyResultReportsACancel() {
        view();
        LockManager.getInstance(RuntimeEnvironment.getApplication()).setSendResult(false);
        new PatternAuthCustomView(RuntimeEnvironment.getApplication(), null).dismissView();
        assertEquals(99, lastResult[0]);
        assertEquals(1, lastResult[1]);
    }

    @Test
    public void deletingAPatternTheStoreDoesNotRemoveIsNoSuccess() {
        PatternInfoHelper helper = new PatternInfoHelper(RuntimeEnvironment.getApplication(), "patterns", PatternDesign.MODE_FILE);
        assertFalse(helper.deleteByIndex(0));
        assertFalse(helper.deleteByName("someone"));
    }
}
