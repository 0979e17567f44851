/*
 * Draws a 3×3 touch grid for entering an unlock pattern and reports the entered sequence to a
 * listener. On the first onDraw, initSize squares the drawing area and picks a spacing.
 * loadResources then decodes the bitmaps and places the nine Cell objects, numbered 1 to 9 row by
 * row. onTouchEvent selects cells under the finger, and selectNode adds a cell passed over between
 * two picks; on lift it clears the grid, marks the pattern wrong or builds a digit string from the
 * cell numbers. Drawing reads the shared selectedNodes list: first the lines between consecutive
 * cells and an optional trail to the finger, then every node bitmap by state.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码输入视图
 */
public class LockPatternView extends View {
    /* 最少需要包含的INT点 */
    private final static int MIN_PATTERN_LENGTH = 4;
    /**
     * Stays false until the first onDraw has measured the view and built the cells; it is never
     * reset, so the layout from that first size is kept.
     */
    private boolean initialized;

    /* 九宫格点自然状态*/
    private Bitmap nodeNormalBitmap;
    private Bitmap nodeSelectedBitmap;
    private Bitmap nodeWrongBitmap;

    /* 线段 */
    private Bitmap lineNormalBitmap;
    private Bitmap lineWrongBitmap;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every drawLine call; setScale replaces its previous contents before each use.
     */
    private Matrix matrix = new Matrix();

    /* 选中的点 */
    private List<Cell> selectedNodes;
    /* 点半径 */
    private float nodeRadius;
    /* 手指当前的坐标 */
    private float touchX, touchY;
    /* 绘制线段的尾巴 */
    private boolean showTrail;
    /* 九宫格点集合 */
    private Cell[][] nodes;
    /* 手指手否点下 */
    private boolean isTouching;
    /* 九宫格区域宽高 */
    private float width, height;
    /* x,y移动了多少 */
    private float offsetX, offsetY;
    /* 间距 */
    private float spacing;
    /* 点与点之间的间距 */
    private float gap;

    /**
     * May be null; every callback in onTouchEvent is guarded.
     */
    private OnPatternChangeListener listener;
    /**
     * True only while handling ACTION_UP; reset at the start of every touch event.
     */
    private boolean isFinished;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only allocates the empty grid and list; cells, bitmaps and sizes wait for the first draw,
     * when getWidth and getHeight are known.
     */
    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nodes = new Cell[3][3];
        selectedNodes = new ArrayList<>();
    }

    /**
     * 加载图片资源并计算九宫格点坐标
     */
    private void loadResources() {
        nodeNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_nor_b);
        if (Constants.APP_IS_DIAN) {
            nodeWrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_wrong);
            nodeSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_sel_b);
            lineNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_code_blue);
            lineWrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_code_red);
        }else{
            nodeWrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_sel_b);
            nodeSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.round_code_wrong);
            lineNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.line_code_red);
            lineWrongBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.line_code_blue);
        }

        // Integer division on the bitmap width, so a 75-pixel bitmap gives a radius of 37; the
        // same radius is the touch hit area.
        nodeRadius = nodeNormalBitmap.getWidth() / 2;

        // Centres sit one step of two radii plus spacing apart around the middle of the square;
        // width also serves for y because initSize made width equal height. With r = 60, spacing =
        // 100 and a 1080-wide square, the columns land at 320, 540 and 760 plus offsetX.
        nodes[0][0] = new Cell(
                width / 2 + offsetX - nodeRadius - nodeRadius - spacing,
                width / 2 + offsetY - nodeRadius - nodeRadius - spacing
        );
        nodes[0][1] = new Cell(
                width / 2 + offsetX,
                width / 2 + offsetY - nodeRadius - nodeRadius - spacing
        );
        nodes[0][2] = new Cell(
                width / 2 + offsetX + nodeRadius + nodeRadius + spacing,
                width / 2 + offsetY - nodeRadius - nodeRadius - spacing
        );

        nodes[1][0] = new Cell(
                width / 2 + offsetX - nodeRadius - nodeRadius - spacing,
                width / 2 + offsetY
        );
        nodes[1][1] = new Cell(
                width / 2 + offsetX,
                width / 2 + offsetY
        );
        nodes[1][2] = new Cell(
                width / 2 + offsetX + nodeRadius + nodeRadius + spacing,
                width / 2 + offsetY
        );

        nodes[2][0] = new Cell(
                width / 2 + offsetX - nodeRadius - nodeRadius - spacing,
                width / 2 + offsetY + nodeRadius + nodeRadius + spacing
        );
        nodes[2][1] = new Cell(
                width / 2 + offsetX,
                width / 2 + offsetY + nodeRadius + nodeRadius + spacing

        );
        nodes[2][2] = new Cell(
                width / 2 + offsetX + nodeRadius + nodeRadius + spacing,
                width / 2 + offsetY + nodeRadius + nodeRadius + spacing
        );

        // Row-major numbering gives 1 2 3 on the top row and 9 at bottom right; these digits form
        // the pattern string.
        int currentNum = 1;
        for (Cell[] nodes_s : nodes) {
            for(Cell cell : nodes_s) {
                cell.number = currentNum;
                currentNum++;
            }
        }

        initialized = true;

    }

    /**
     * 获取宽高
     */
    private void initSize() {
        // Shrinks the longer side to the shorter one and puts half the difference in an offset so
        // the square is centred: a 1080×1500 view gives offsetY = 210 and height 1080.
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
        // The spacing is picked from AppState.screenWidth, not from this view's own width, so
        // the grid can overflow a view narrower than the screen.
        int sw = AppState.screenWidth;
        // Three fixed steps: under 720 gives 52, 720 to 1079 gives 70, and 1080 or more gives 100.
        if (sw < 720) // 小分辨率
            spacing = 52;
        else if (sw >= 1080) // 大分辨率
            spacing = 100;
        else                // 中分辨率
            spacing = 70;
    }

    /**
     * 依次绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layout needs the measured size, so it is built lazily here; touch handling reads the
        // cells, so a draw must have happened first.
        if (!initialized) {
            initSize();
            loadResources();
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

            // The trail runs from the last selected node to the finger; it is set only while
            // moving off every node or over a node already chosen.
            if (showTrail) {
                Cell trail = new Cell(touchX, touchY);
                drawLine(canvas, a, trail);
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
        // The line bitmap is stretched horizontally to the segment length and drawn along the x
        // axis from a. The canvas is rotated about a so that axis points at b, and the opposite
        // rotate afterwards restores it for later draws.
        float length = (float) Cell.distance(a, b);
        float angle = getAngle(a, b);

        canvas.rotate(angle, a.x, a.y);
        // The bitmap depends only on the start node's state: STATE_SELECTED uses lineWrongBitmap,
        // and any other state, including STATE_WRONG after markWrong, uses lineNormalBitmap.
        if (a.state == Cell.STATE_SELECTED) {
            float targetW = length;
            float sourceW = lineWrongBitmap.getWidth();
            float scale = targetW / sourceW;
            matrix.setScale(scale, 1);
            // Shifting up by half the bitmap height centres the stroke on the line through a's
            // centre.
            matrix.postTranslate(a.x, a.y - lineWrongBitmap.getHeight() / 2);
            canvas.drawBitmap(lineWrongBitmap, matrix, paint);
        } else {
            float targetW = length;
            float sourceW = lineNormalBitmap.getWidth();
            float scale = targetW / sourceW;
            matrix.setScale(scale, 1);
            matrix.postTranslate(a.x, a.y - lineNormalBitmap.getHeight() / 2);
            canvas.drawBitmap(lineNormalBitmap, matrix, paint);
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
                // A state outside the three known values draws nothing for that node.
                if (node.state == Cell.STATE_NORMAL) {
                    canvas.drawBitmap(nodeNormalBitmap, node.x - nodeRadius, node.y - nodeRadius, paint);
                } else if (node.state == Cell.STATE_SELECTED) {
                    canvas.drawBitmap(nodeSelectedBitmap, node.x - nodeRadius, node.y - nodeRadius, paint);
                } else if (node.state == Cell.STATE_WRONG) {
                    canvas.drawBitmap(nodeWrongBitmap, node.x - nodeRadius, node.y - nodeRadius, paint);
                }
            }
        }
    }

    /**
     * 点下屏幕
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Cell node = null;
        // showTrail and isFinished are per-event flags, cleared first so only the current action
        // can set them.
        showTrail = false;
        isFinished = false;
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()) {
            // ACTION_DOWN always discards the previous pattern. Tracking starts only if the finger
            // lands inside a node; otherwise isTouching keeps its prior value, false after a lift,
            // and moves are ignored.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onPatternStateChanged(true);
                }
                clearPattern();
                if (listener != null) {
                    listener.onPatternStarted();
                }
                node = getCellAt();
                if (node != null) {
                    isTouching = true;
                }
                break;
            // Lifting ends tracking; the isFinished block below evaluates the result.
            case MotionEvent.ACTION_UP:
                isTouching = false;
                isFinished = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouching) {
                    node = getCellAt();
                    if (node == null) {
                        showTrail = true;
                    } else {
                        // selectNode runs before the new node is appended below, so a node skipped
                        // over between the last pick and this one joins the list first and the
                        // path order is kept.
                        if (selectedNodes.size() > 0)
                            selectNode(node);
                    }
                }
                break;
        }
        // Shared step for DOWN and MOVE: a new node is marked and appended, while a node already
        // in the list only keeps the trail visible.
        if (!isFinished && isTouching && node != null) {
            if (isSelected(node)) {
                showTrail = true;
            } else {
                node.state = Cell.STATE_SELECTED;
                selectedNodes.add(node);
            }
        }

        if (isFinished) {
            // Outcome by count: one node is dropped silently, two or three are marked wrong and
            // reported as null, and four or more become a digit string, so nodes 1, 2, 3, 6 give
            // "1236". With zero nodes the string stays empty and no callback fires.
            if (selectedNodes.size() == 1) {
                clearPattern();
            } else if (selectedNodes.size() > 0 && selectedNodes.size() < MIN_PATTERN_LENGTH) {
                markWrong();
                if (listener != null) {
                    listener.onPatternComplete(null);
                }
            } else {
                if (listener != null) {
                    String pattern = "";
                    for (int i = 0; i < selectedNodes.size(); i++) {
                        Cell cell = selectedNodes.get(i);
                        pattern += cell.number;
                    }
                    if (!TextUtils.isEmpty(pattern)) {
                        listener.onPatternComplete(pattern);
                        listener.onPatternFinished();
                    }
                }
            }
        }

        // Redraws after every event so the selection, trail and wrong marks show.
        postInvalidate();

        return true;
    }

    /**
     * @return 屏幕上点下的点
     */
    private Cell getCellAt() {
        // Scans row by row and returns the first node whose centre lies strictly within nodeRadius
        // of the touch, or null between nodes.
        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                Cell node = nodes[i][j];
                float r = nodeRadius;
                if (Cell.isWithinRadius(node.x, node.y, r, touchX, touchY))
                    return node;

            }
        }
        return null;
    }

    /**
     * 拖动到某个点
     *
     * @param node
     */
    private void selectNode(Cell node) {
        // Works on the midpoint between the last picked node and the new one. From 1 to 3 the
        // midpoint is the centre of 2, which is added; from 1 to 2 it lies nodeRadius plus half
        // the spacing from both centres, so nothing is added; from 1 to 9 node 5 is added.
        if (selectedNodes.size() <= 0) return;
        Cell prevNode = selectedNodes.get(selectedNodes.size() - 1);

        float x = (prevNode.x + node.x) / 2;
        float y = (prevNode.y + node.y) / 2;
        selectedNodes:
        for (int i = 0; i < nodes.length; i++) {
            for (int j = 0; j < nodes[i].length; j++) {
                Cell middleNode = nodes[i][j];
                if (Cell.isWithinRadius(middleNode.x, middleNode.y, nodeRadius, x, y) &&
                        !isSelected(middleNode)) {
                    middleNode.state = Cell.STATE_SELECTED;
                    selectedNodes.add(middleNode);
                    // The labelled break leaves both loops, so each call adds at most one middle
                    // node.
                    break selectedNodes;
                }
            }
        }

        postInvalidate();
    }

    /**
     * 两个点之间夹角
     * @param start 开始点
     * @param end 结束点
     * @return 两点夹角
     */
    public float getAngle(Cell start, Cell end) {
        // atan2 works in screen coordinates, where y grows downward, so a positive angle turns
        // clockwise; the result lies between -180 and 180 degrees and goes straight to
        // canvas.rotate.
        return (float)Math.toDegrees(Math.atan2(end.y - start.y, end.x - start.x));
    }

    /**
     * 是否包含node
     */
    public boolean isSelected(Cell node) {
        // Cell does not override equals, so this checks for the same object; only the nine grid
        // cells are ever added, so that matches.
        return selectedNodes.contains(node);
    }

    /**
     * 重置
     */
    public void reset() {
        // clearPattern alone does not redraw; this adds the invalidate.
        clearPattern();
        postInvalidate();
    }

    /**
     * 清除选中点
     */
    public void clearPattern() {
        // States are reset before the list is cleared because the cells are shared with the grid
        // and drawNodes reads their state.
        for (int i = 0; i < selectedNodes.size(); i ++) {
            Cell cell = selectedNodes.get(i);
            cell.state = Cell.STATE_NORMAL;
        }
        selectedNodes.clear();
    }

    /**
     * 标记为错误状态
     */
    public void markWrong() {
        // Changes state only, without redrawing or clearing; the next ACTION_DOWN resets it.
        for (Cell cell : selectedNodes) {
            cell.state = Cell.STATE_WRONG;
        }
    }

    public void setOnPatterChangeListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called from onTouchEvent: on ACTION_DOWN, onPatternStateChanged(true) then onPatternStarted;
     * on lift, either onPatternComplete(null) for a too-short pattern or onPatternComplete with
     * the digit string followed by onPatternFinished.
     */
    public interface OnPatternChangeListener {

        /* 开始滑动 */
        void onPatternStarted();
        /* 滑动状态改变 */
        void onPatternStateChanged(boolean on);
        /* 结束滑动 */
        void onPatternFinished();
        /* 滑动完成 */
        void onPatternComplete(String pattern);

    }

    /**
     * 九宫格中的点
     */
    public static class Cell {
        /**
         * Plain int codes compared with ==; a new cell starts at 0, which is STATE_NORMAL.
         */
        public static int STATE_NORMAL = 0;
        public static int STATE_SELECTED = 1;
        public static int STATE_WRONG = 2;
        public int number = 0;      // 数字
        public int state = 0;       // 状态
        public float x;
        public float y;

        public Cell() {}

        public Cell(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * 两点之间的距离
         * @param a
         * @param b
         * @return
         */
        public static double distance(Cell a, Cell b) {
            // Euclidean distance; taking the absolute value before squaring does not change the
            // result.
            return Math.sqrt(Math.abs(a.x - b.x) * Math.abs(a.x - b.x) +
                    Math.abs(a.y - b.y) * Math.abs(a.y - b.y));
        }

        /**
         * 指定点是否被中间点包围
         * @param middleX 中间点 x
         * @param middleY 中间点 y
         * @param radius 半径
         * @param x 指定点 x
         * @param y 指定点 y
         * @return
         */
        public static boolean isWithinRadius(float middleX, float middleY, float radius, float x, float y) {
            // True when (x, y) lies strictly inside the circle of the given radius around the
            // middle point; a point exactly on the edge counts as outside.
            return Math.sqrt(Math.abs(middleX - x) * Math.abs(middleX - x) +
                    Math.abs(middleY - y) * Math.abs(middleY - y)) < radius;
        }

    }

}
