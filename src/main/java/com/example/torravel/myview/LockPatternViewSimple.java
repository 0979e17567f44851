/*
 * Displays a fixed pattern on a 3×3 grid without touch input: setPressPoint takes a string of
 * digits 1 to 9, marks those cells and draws lines between them in order. initLayout builds the
 * cells on the first onDraw from the measured size, so a pattern set earlier waits in pendingPress
 * and is applied in that same draw. clearPattern resets the shared selectedNodes list and drops
 * any waiting pattern.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.torravel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 精简手势View
 */
public class LockPatternViewSimple extends View {

    private List<Cell> selectedNodes;
    private boolean initialized;
    private Bitmap nodeNormalBitmap;
    private Bitmap nodeSelectedBitmap;
    private Bitmap lineBitmap;

    private float width, height;
    private float offsetX, offsetY;
    private float nodeRadius;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix matrix = new Matrix();

    private Cell[][] nodes;
    /**
     * Holds a pattern given before the layout exists; clearPattern clears it and onDraw consumes
     * it.
     */
    private String pendingPress;

    public LockPatternViewSimple(Context context) {
        this(context, null);
    }

    public LockPatternViewSimple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternViewSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedNodes = new ArrayList<>();
        nodes = new Cell[3][3];
    }

    /**
     * Squares and centres the area as the full view does, then places centres at the quarter
     * points: a 400-wide square puts columns and rows at 100, 200 and 300 plus the offsets.
     */
    private void initLayout() {
        width = getWidth();
        height = getHeight();
        if (width > height) {
            offsetX = width - height;
            offsetX /= 2;
            width = height;
        } else {
            offsetY = height - width;
            offsetY /= 2;
            height = width;
        }

        nodeNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_nor_s);
        nodeSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_sel_s);

        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_code_gray);


        nodes[0][0] = new Cell(width / 4 + offsetX, width / 4 + offsetY);
        nodes[0][1] = new Cell(width / 2 + offsetX, width / 4 + offsetY);
        nodes[0][2] = new Cell(width * 3 / 4 + offsetX, width / 4 + offsetY);

        nodes[1][0] = new Cell(width / 4 + offsetX, width / 2 + offsetY);
        nodes[1][1] = new Cell(width / 2 + offsetX, width / 2 + offsetY);
        nodes[1][2] = new Cell(width * 3 / 4 + offsetX, width / 2 + offsetY);

        nodes[2][0] = new Cell(width / 4 + offsetX, width * 3 / 4 + offsetY);
        nodes[2][1] = new Cell(width / 2 + offsetX, width * 3 / 4 + offsetY);
        nodes[2][2] = new Cell(width * 3 / 4 + offsetX, width * 3 / 4 + offsetY);

        // Integer division of the bitmap width; here the radius only shifts each bitmap so it is
        // centred on its cell.
        nodeRadius = nodeNormalBitmap.getWidth() / 2;

        // Row-major numbering from 1 to 9 matches the index arithmetic in getNodeByNumber.
        int num = 1;
        for (Cell[] nodes_s : nodes) {
            for (Cell cell : nodes_s) {
                cell.number = num;
                num++;
            }
        }
        initialized = true;
    }

    /**
     * 依次绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) {
            initLayout();
            // Applied after initialized is set, so setPressPoint takes the normal path instead of
            // waiting again; the nodes it marks are drawn in this same pass.
            if (pendingPress != null) {
                String press = pendingPress;
                pendingPress = null;
                setPressPoint(press);
            }
        }

        // 先绘制线段
        if (selectedNodes.size() > 0) {
            // The first pass pairs the first node with itself, a zero-length segment; each later
            // pass joins a node to the one before it.
            Cell a = selectedNodes.get(0);
            for (int i = 0; i < selectedNodes.size(); i++) {
                Cell b = selectedNodes.get(i);
                drawLine(canvas, a, b);
                a = b;
            }
        }

        // 再绘制点
        drawNodes(canvas);
    }

    /**
     * 绘制线段
     *
     * @param canvas
     * @param a
     * @param b
     */
    private void drawLine(Canvas canvas, Cell a, Cell b) {
        float length = (float)Cell.distance(a, b);
        float angle = getAngle(a, b);
        canvas.rotate(angle, a.x, a.y);
        // setPressPoint marks each node it adds as selected, so this branch runs for every
        // segment.
        if (a.state == Cell.STATE_SELECTED) {
            float targetW = length;
            float sourceW = lineBitmap.getWidth();
            float scale = targetW / sourceW;
            matrix.setScale(scale, 1);
            matrix.postTranslate(a.x, a.y - lineBitmap.getHeight() / 2);
            canvas.drawBitmap(lineBitmap, matrix, paint);
        }
        canvas.rotate(-angle, a.x, a.y);
    }

    /**
     * 绘制点
     *
     * @param canvas
     */
    private void drawNodes(Canvas canvas) {
        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                Cell node = nodes[i][j];
                if (node.state == Cell.STATE_SELECTED) {
                    canvas.drawBitmap(nodeSelectedBitmap, node.x - nodeRadius, node.y - nodeRadius, paint);
                } else {
                    canvas.drawBitmap(nodeNormalBitmap, node.x - nodeRadius, node.y - nodeRadius, paint);
                }
            }
        }
    }

    /**
     * 两个点之间夹角
     * @param start 开始点
     * @param end 结束点
     * @return 两点夹角
     */
    public float getAngle(Cell start, Cell end) {
        return (float)Math.toDegrees(Math.atan2(end.y - start.y, end.x - start.x));
    }

    /**
     * 设置手势
     *
     * @param press
     */
    public void setPressPoint(String press) {
        // Clearing first also drops any waiting pattern, so the latest call wins. A null press
        // before layout stores null, which shows an empty grid; after layout, press.length()
        // throws. A repeated digit adds the same cell twice and draws a zero-length segment.
        clearPattern();
        Cell temp;
        // Each character must be a digit from 1 to 9. A non-digit makes parseInt throw, and 0
        // indexes row -1. Cells are null before the first draw, so the pattern is kept until then.
        if (!initialized) {
            pendingPress = press;
            postInvalidate();
            return;
        }
        for (int i = 0; i < press.length(); i++) {
            temp = getNodeByNumber(Integer.parseInt("" + press.charAt(i)));
            temp.state = Cell.STATE_SELECTED;
            selectedNodes.add(temp);
        }
        postInvalidate();
    }

    private Cell getNodeByNumber(int number) {
        // Maps 1 to 9 row-major onto indices: 5 gives (1, 1), the centre, and 7 gives (2, 0).
        int i = (number - 1) / 3;
        int j = (number - 1) % 3;
        return nodes[i][j];
    }

    /**
     * 清除选中点
     */
    public void clearPattern() {
        pendingPress = null;
        // Resets each selected cell's state before emptying the list; it does not redraw, so
        // callers invalidate.
        for (int i = 0; i < selectedNodes.size(); i++) {
            Cell cell = selectedNodes.get(i);
            cell.state = Cell.STATE_NORMAL;
        }
        selectedNodes.clear();
    }

    /**
     * Cell type for this view with only normal and selected states; initLayout sets number.
     */
    private static class Cell {
        private static int STATE_NORMAL = 0;
        private static int STATE_SELECTED = 1;
        private int number;
        private int state = 0;
        private float x;
        private float y;

        private Cell(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * 两点之间的距离
         *
         * @param a
         * @param b
         * @return
         */
        public static double distance(Cell a, Cell b) {
            return Math.sqrt(Math.abs(a.x - b.x) * Math.abs(a.x - b.x) +
                    Math.abs(a.y - b.y) * Math.abs(a.y - b.y));
        }

    }

}
