// Stand-in for header-decor's StickyHeaderDecoration (ca.barrenechea.widget.recyclerview.decoration,
// not served by any registry): gives the first item of each section room for its header, draws
// the headers, and keeps the current section's header stuck to the top of the list.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public static final long NO_HEADER_ID = -1L;

    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();
    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;
    private final boolean renderInline;

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this(adapter, false);
    }

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        this.adapter = adapter;
        this.renderInline = renderInline;
    }

    public void clearHeaderCache() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && showHeaderAboveItem(position)) {
            View header = getHeader(parent, position).itemView;
            headerHeight = renderInline ? 0 : header.getHeight();
        }
        outRect.set(0, headerHeight, 0, 0);
    }

    private boolean showHeaderAboveItem(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long previousHeaderId = -1;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos == RecyclerView.NO_POSITION || !hasHeader(adapterPos)) {
                continue;
            }
            long headerId = adapter.getHeaderId(adapterPos);
            if (headerId == previousHeaderId) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, adapterPos).itemView;
            canvas.save();
            int left = child.getLeft();
            int top = getHeaderTop(parent, child, header, adapterPos, layoutPos);
            canvas.translate(left, top);
            header.setTranslationX(left);
            header.setTranslationY(top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = renderInline ? 0 : header.getHeight();
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            // The first visible section's header sticks to the top until the next header pushes it up.
            int count = parent.getChildCount();
            long currentId = adapter.getHeaderId(adapterPos);
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = adapter.getHeaderId(adapterPosHere);
                    if (nextId != currentId) {
                        View next = parent.getChildAt(i);
                        int offset = (int) next.getY() - (headerHeight + getHeader(parent, adapterPosHere).itemView.getHeight());
                        if (offset < 0) {
                            return offset;
                        }
                        break;
                    }
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }
}
