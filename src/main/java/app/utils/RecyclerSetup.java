/*
 * Configures a RecyclerView in one call with a linear or grid layout manager, the default item
 * animator and an adapter. The shorter overloads fill in defaults and fall through to the Full
 * variants: vertical orientation and no reversed layout.
 */
package app.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSetup {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private RecyclerSetup() {
    }

    public static void setupLinearList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setupLinearOrientation(recyclerView, LinearLayoutManager.VERTICAL, adapter);
    }

    public static void setupLinearOrientation(RecyclerView recyclerView, int orientation, RecyclerView.Adapter adapter) {
        setupLinearFull(recyclerView, orientation, false, adapter);
    }

    public static void setupLinearFull(RecyclerView recyclerView, int orientation, boolean reverseLayout, RecyclerView.Adapter adapter) {
        // The manager takes its context from the RecyclerView itself, so callers pass none.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
        recyclerView.setLayoutManager(layoutManager);
        // Each call installs a new DefaultItemAnimator, replacing any animator set earlier.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public static void setupGridList(RecyclerView recyclerView, int spanCount, RecyclerView.Adapter adapter) {
        setupGridSpan(recyclerView, spanCount, GridLayoutManager.VERTICAL, adapter);
    }

    public static void setupGridSpan(RecyclerView recyclerView, int spanCount, int orientation, RecyclerView.Adapter adapter) {
        setupGridFull(recyclerView, spanCount, orientation, false, adapter);
    }

    public static void setupGridFull(RecyclerView recyclerView, int spanCount, int orientation, boolean reverseLayout, RecyclerView.Adapter adapter) {
        // A spanCount below 1 makes GridLayoutManager throw IllegalArgumentException. With 3 and
        // vertical orientation, items are laid out in three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, reverseLayout);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

}
