/*
 * Receives pattern-entry events for a PatternAuthView and turns them into view messages, session
 * timers and flags. A detected pattern of exactly one cell gets a too-short message and a session
 * on the static PatternAuthView.timer. Any other list is stored and handed to setPatternDetected.
 * A timeout cancels that timer and marks entry as finished, and an error announces text chosen by
 * the last touched cell's row and column.
 */
package com.priretec.onepass.pattern.view;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.pattern.core.PatternDbManager;
import com.priretec.onepass.pattern.core.PatternMessages;
import com.priretec.onepass.pattern.patternlock.PatternCell;
import com.priretec.onepass.pattern.patternlock.PatternInputListener;

import java.util.List;

class PatternInputCallback implements PatternInputListener {
    final PatternAuthView authView;

    PatternInputCallback(PatternAuthView authView) {
        this.authView = authView;
    }

    @Override
    public void showPatternError(List<PatternCell> cells) {
        String patResult = "";
        // The last cell is the one described. An empty list makes get(-1) throw
        // IndexOutOfBoundsException, so callers must pass at least one cell.
        PatternCell curPatternCell = cells.get(cells.size() - 1);
        // the text for the last cell depends on its row and column
        switch (curPatternCell.getRow()) {
            case 0:
                switch (curPatternCell.getColumn()) {
                    case 0:
                        patResult = PatternDbManager.decodeText((Object) "");
                        break;
                    case 1:
                        patResult = PatternMessages.decode("");
                        break;
                    case 2:
                        patResult = PatternDbManager.decodeText((Object) "");
                        break;
                }
                break;
            case 1:
                switch (curPatternCell.getColumn()) {
                    case 0:
                        patResult = PatternMessages.decode("");
                        break;
                    case 1:
                        patResult = PatternDbManager.decodeText((Object) "");
                        break;
                    case 2:
                        patResult = PatternMessages.decode("");
                        break;
                }
                break;
            case 2:
                switch (curPatternCell.getColumn()) {
                    case 0:
                        patResult = PatternDbManager.decodeText((Object) "");
                        break;
                    case 1:
                        patResult = PatternMessages.decode("");
                        break;
                    case 2:
                        patResult = PatternDbManager.decodeText((Object) "");
                        break;
                }
                break;
        }

        // Rows or columns outside 0..2 match no case and leave patResult empty, so only the fixed
        // prefix and suffix are sent.
        String pattAction = (new StringBuilder()
                .insert(0, PatternMessages.decode("")))
                .append(patResult)
                .append(PatternDbManager.decodeText((Object) ""))
                .toString();
        // Message slot 4 carries this cell text, together with the current wrong count.
        this.authView.iAuthenViewResult.AuthenMessage(4, pattAction, this.authView.nWrongCnt);
    }

    @Override
    public void onPatternDetected(List<PatternCell> cells) {
        OnePassLogger.d(
                "",
                PatternMessages.decode(""),
                PatternDbManager.decodeText((Object) "")
        );
        // The list is stored before the size check. PatternAuthHandler later sends this same list
        // as characters in cases 1001, 1003 and 1006.
        this.authView.pattern = cells;
        // Only a one-cell list is treated as too short. An empty list goes to setPatternDetected,
        // just like a longer one.
        if (this.authView.pattern.size() == 1) {
            this.authView.iAuthenViewResult.AuthenMessage(2, this.authView.patternUiHelper.getTooShortMessage(), this.authView.nWrongCnt);
            // The session is kept in the static field so that onPatternInputTimeout can cancel it.
            PatternAuthView.timer = new PatternAuthSession(this.authView, 1000L, 1000L, 5, null);
            PatternAuthView.timer.schedule();
        } else {
            this.authView.setPatternDetected();
        }

    }

    @Override
    public void onPatternInputTimeout() {
        OnePassLogger.d(
                "",
                PatternDbManager.decodeText((Object) ""),
                PatternMessages.decode("")
        );
        this.authView.iAuthenViewResult.AuthenMessage(7, "", this.authView.nWrongCnt);
        if (PatternAuthView.timer != null) {
            PatternAuthView.timer.cancel();
        }

        // Clears the flag that PatternAuthHandler sets whenever it arms mClearTimer.
        if (this.authView.isTimerStarted) {
            this.authView.isTimerStarted = false;
        }

        // Marks entry as finished, as PatternAuthHandler does for its terminal results.
        this.authView.isPatternInputed = true;
    }

    @Override
    public void onPatternCleared() {
    }
}
