/*
 * Draws a 3x3 grid of dots and turns one finger drag into an ordered list of cells. Touch events
 * feed detectAndAddHit, which finds the dot under each point, adds any middle dot skipped on the
 * way and records the cell in both pattern and drawLookup. onDraw then paints a path through the
 * chosen cells, plus a line to the finger while a drag is live, and colours the chosen dots by the
 * display mode. The listener always gets copies of the list, so it can keep them. A new touch
 * clears the previous pattern, while clearPattern clears it without telling the listener.
 */
package com.hikvision.ivms87a0.function.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 lock-pattern view. The user drags across the dots; the listener hears the start, each added
 * cell, the finished pattern and a clear. Cells between two chosen dots on a straight line are
 * added on the way, as on a phone lock screen.
 */
public class PatternView extends View {

    /**
     * Dots per side. The grid, the hit test, the measuring and the drawing all derive from it, so
     * a pattern holds at most MATRIX_WIDTH squared cells, which is 9 here.
     */
    public static final int MATRIX_WIDTH = 3;

    /**
     * One dot of the grid. There is one shared instance per row and column, so patterns can be
     * compared with equals().
     */
    public static class Cell {
        /**
         * Filled once by the static block below, and of() only hands out these instances. Cell
         * does not override equals, so identity is what makes equals() work for patterns.
         */
        private static final Cell[][] CELLS = new Cell[MATRIX_WIDTH][MATRIX_WIDTH];

        static {
            for (int i = 0; i < MATRIX_WIDTH; i++) {
                for (int j = 0; j < MATRIX_WIDTH; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        /**
         * Private, so no cell exists outside the cache.
         */
        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Returns the cached cell. Input out of range throws IllegalArgumentException; for
         * example, of(3, 0) fails with a width of 3.
         */
        public static Cell of(int row, int column) {
            if (row < 0 || row >= MATRIX_WIDTH || column < 0 || column >= MATRIX_WIDTH) {
                throw new IllegalArgumentException("row and column must be in 0.." + (MATRIX_WIDTH - 1));
            }
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the current pattern is drawn. */
    public enum DisplayMode {
        /** The pattern is being drawn or was accepted. */
        Correct,
        /** The pattern is wrong. */
        Wrong
    }

    /**
     * Called from onTouchEvent in this order: cleared, then start, then cell added once for each
     * cell (inserted middle dots included), then detected when the finger lifts.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private static final int COLOR_REGULAR = Color.parseColor("#C8C8C8");
    private static final int COLOR_CORRECT = Color.parseColor("#2C8BF0");
    private static final int COLOR_WRONG = Color.parseColor("#F2473E");

    /**
     * May be null. Every callback site checks it first.
     */
    private OnPatternListener onPatternListener;
    /**
     * Chosen cells in the order they were reached. A cell never appears twice, because drawLookup
     * is checked before adding.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(MATRIX_WIDTH * MATRIX_WIDTH);
    /**
     * drawLookup[row][column] is true exactly when that cell is in pattern. It keeps the duplicate
     * check and the dot colouring to one array read.
     */
    private final boolean[][] drawLookup = new boolean[MATRIX_WIDTH][MATRIX_WIDTH];
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean inStealthMode = false;
    /**
     * True only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. While it is true, onDraw
     * extends the path to inProgressX/Y.
     */
    private boolean patternInProgress = false;
    /**
     * -1 marks that no touch position has been seen yet. onDraw tests this before drawing the
     * trailing line.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentPath = new Path();

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * Wrong lasts until resetPattern runs, which happens on the next ACTION_DOWN, on ACTION_CANCEL
     * or on clearPattern.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /** Hides the drawn path and chosen dots while the user draws. */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /**
     * Only gates onTouchEvent. The current pattern stays drawn, so nothing is invalidated.
     */
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    /**
     * Empties the pattern and restores Correct mode, but unlike a new touch it does not call
     * onPatternCleared.
     */
    public void clearPattern() {
        resetPattern();
    }

    /**
     * Leaves patternInProgress and the finger position untouched; callers set those themselves.
     */
    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                drawLookup[i][j] = false;
            }
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Square side: the width when the height is unconstrained, otherwise the smaller side. For
        // example, a width of 600 and a height of 400 give 400 by 400.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        // When one side measures 0, min gives 0. Taking the larger side instead avoids an empty
        // view; for example, a width of 0 and a height of 500 give 500.
        if (side <= 0) {
            side = Math.max(w, h);
        }
        setMeasuredDimension(side, side);
    }

    /**
     * Width left after padding, split into MATRIX_WIDTH columns. For example, a width of 330 with
     * 15 padding on each side gives 100.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) MATRIX_WIDTH;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) MATRIX_WIDTH;
    }

    /**
     * Left padding, plus the whole cells before the column, plus half a cell. With 100 wide cells
     * and 15 left padding, column 2 is centred at 265.
     */
    private float centerXForColumn(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerYForRow(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /** The cell whose hit circle (70% of the cell) holds the point, or null. */
    private Cell hitCell(float x, float y) {
        // The radius is 0.35 of the smaller cell side, so each hit circle spans 70% of its cell
        // and the gaps between dots hit nothing. With 100px cells, a touch must land within 35px
        // of a centre.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int i = 0; i < MATRIX_WIDTH; i++) {
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                float dx = x - centerXForColumn(j);
                float dy = y - centerYForRow(i);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(i, j);
                }
            }
        }
        return null;
    }

    /**
     * Returns the cell just added, or null when the point hits no dot or hits one already chosen.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null || drawLookup[cell.getRow()][cell.getColumn()]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            // A dot passed over on a straight line between the last dot and this one is added too.
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // A middle dot exists only when each step is 0 or ±2. From (0,0), (2,2) gives middle
            // (1,1) and (0,2) gives (0,1), while (1,2) gives none. Both steps being 0 cannot reach
            // here, since that cell is already chosen.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                Cell middle = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                // Passing over a dot already used adds nothing, so the pattern never holds
                // duplicates.
                if (!drawLookup[middle.getRow()][middle.getColumn()]) {
                    addCell(middle);
                }
            }
        }
        addCell(cell);
        return cell;
    }

    /**
     * drawLookup is set together with the list so the two stay in step. The listener gets a copy,
     * so later changes to pattern do not show through it.
     */
    private void addCell(Cell cell) {
        drawLookup[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed while input is off.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        // getAction keeps the pointer index bits, so secondary pointer actions match no case and
        // fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from an empty pattern in Correct mode. The listener hears
                // cleared before start.
                resetPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                patternInProgress = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                detectAndAddHit(event.getX(), event.getY());
                inProgressX = event.getX();
                inProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Points batched into one move event are tested one by one, so a fast swipe across
                // a dot between frames still picks it up.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                detectAndAddHit(event.getX(), event.getY());
                inProgressX = event.getX();
                inProgressY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Cleared before the final hit test, so onDraw stops drawing the line to the
                // finger.
                patternInProgress = false;
                detectAndAddHit(event.getX(), event.getY());
                // A tap that hits no dot leaves the pattern empty, and then no onPatternDetected
                // is sent.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag is thrown away and reported as cleared, never as detected.
                patternInProgress = false;
                resetPattern();
                if (onPatternListener != null) {
                    onPatternListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dots have a radius of a sixth of a cell; chosen dots are 1.3 times larger, and the line
        // is half the radius wide. With 100px cells that gives 16.7, 21.7 and 8.3.
        float radius = Math.min(cellWidth(), cellHeight()) / 6f;
        // Stealth hides the path and the chosen dots only in Correct mode; a Wrong pattern is
        // always shown.
        boolean showPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

        if (showPath && !pattern.isEmpty()) {
            pathPaint.setColor(activeColor);
            pathPaint.setStrokeWidth(radius / 2f);
            // rewind empties the one Path so it can be reused on every frame.
            currentPath.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                float x = centerXForColumn(cell.getColumn());
                float y = centerYForRow(cell.getRow());
                if (i == 0) {
                    currentPath.moveTo(x, y);
                } else {
                    currentPath.lineTo(x, y);
                }
            }
            // The test on inProgressX skips the trailing segment before any touch has set a
            // position.
            if (patternInProgress && inProgressX >= 0) {
                currentPath.lineTo(inProgressX, inProgressY);
            }
            canvas.drawPath(currentPath, pathPaint);
        }

        for (int i = 0; i < MATRIX_WIDTH; i++) {
            for (int j = 0; j < MATRIX_WIDTH; j++) {
                boolean chosen = showPath && drawLookup[i][j];
                dotPaint.setColor(chosen ? activeColor : COLOR_REGULAR);
                canvas.drawCircle(centerXForColumn(j), centerYForRow(i), chosen ? radius * 1.3f : radius, dotPaint);
            }
        }
    }
}
