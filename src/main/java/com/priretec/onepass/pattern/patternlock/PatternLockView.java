package com.priretec.onepass.pattern.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 점 격자에 손가락으로 그리는 패턴 입력판: 손을 떼면 지난 칸들을 리스너에 넘긴다.
 */
public class PatternLockView extends View {
    private final List<PatternCell> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternInputListener listener;
    private boolean inputEnabled = true;
    private PatternDisplayMode displayMode = PatternDisplayMode.CORRECT;

    public PatternLockView(Context context) {
        super(context);
    }

    public void setInputListener(PatternInputListener listener) {
        this.listener = listener;
    }

    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
    }

    public void setDisplayMode(PatternDisplayMode mode) {
        this.displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        cells.clear();
        displayMode = PatternDisplayMode.CORRECT;
        invalidate();
        if (listener != null) listener.onPatternCleared();
    }

    private PatternCell cellAt(float x, float y) {
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        int col = (int) (x * 3 / w), row = (int) (y * 3 / h);
        return row < 0 || row > 2 || col < 0 || col > 2 ? null : new PatternCell(row, col);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cells.clear();
        }
        PatternCell cell = cellAt(event.getX(), event.getY());
        if (cell != null && !cells.contains(cell)) {
            cells.add(cell);
            invalidate();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !cells.isEmpty() && listener != null) {
            listener.onPatternDetected(new ArrayList<>(cells));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean on = cells.contains(new PatternCell(r, c));
                paint.setColor(on ? (displayMode == PatternDisplayMode.WRONG ? Color.RED : Color.BLUE) : Color.GRAY);
                canvas.drawCircle(cw * (c + 0.5f), ch * (r + 0.5f), Math.min(cw, ch) / (on ? 5 : 8), paint);
            }
        }
    }
}
