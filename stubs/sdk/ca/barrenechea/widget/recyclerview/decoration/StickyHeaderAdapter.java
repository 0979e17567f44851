// Stand-in for header-decor's StickyHeaderAdapter (ca.barrenechea.widget.recyclerview.decoration,
// not served by any registry).
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** The id of the section the item at this position belongs to; items with one id share a header. */
    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
