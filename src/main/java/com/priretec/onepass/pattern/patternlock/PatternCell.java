package com.priretec.onepass.pattern.patternlock;

/** 3x3 패턴 격자의 칸: 글자로는 1..9 번호 (패턴 문자열이 된다) */
public class PatternCell {
    private final int row;
    private final int column;

    public PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PatternCell && ((PatternCell) o).row == row && ((PatternCell) o).column == column;
    }

    @Override
    public int hashCode() {
        return row * 3 + column;
    }

    @Override
    public String toString() {
        return String.valueOf(row * 3 + column + 1);
    }
}
