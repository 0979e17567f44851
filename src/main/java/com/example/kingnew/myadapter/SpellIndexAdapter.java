/*
 * Lists names grouped by the first character of their spell string, with sticky section headers
 * and a jump-to-section index. setData records, in first-seen order, each distinct initial and the
 * first position where it appears. getHeaderId turns a position's initial into its index among
 * those initials, so rows sharing an initial share a header id, and getSectionPosition maps an
 * initial back to the first row to scroll to. Clicking a row reports its name to the listener.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.kingnew.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.HanziAndSpellBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按拼音首字母分组的列表适配器
 */
public class SpellIndexAdapter extends BaseRecyclerAdapter<HanziAndSpellBean> implements StickyHeaderAdapter<SpellIndexAdapter.SectionHeaderViewHolder> {

    private Context context;

    /**
     * Initials in the order they first appear in the data, which is alphabetical only if the data
     * are.
     */
    private List<String> spellHeads = new ArrayList<String>();
    /**
     * Maps each initial to the index of the first item carrying it.
     */
    private HashMap<String, Integer> spellPositions = new HashMap<String, Integer>();

    public SpellIndexAdapter(Context context) {
        this.context = context;
    }

    //-------------------------------------------------------

    @Override
    public void setData(List<HanziAndSpellBean> list) {
        // The base list is set first, then fresh collections replace the old ones so initials from
        // a previous list never remain; the list must not be null.
        super.setData(list);

        this.spellHeads = new ArrayList<String>();
        this.spellPositions = new HashMap<String, Integer>();

        for (int i = 0; i < list.size(); i++) {
            final HanziAndSpellBean item = list.get(i);
            if (!TextUtils.isEmpty(item.getSpell())) {
                // For example a spell of "zhang" gives "z"; items with a null or empty spell
                // belong to no section.
                final String head = item.getSpell().substring(0, 1);
                // Both checks only add the first time an initial is seen: spells "a", "an", "b"
                // give heads [a, b] and positions {a=0, b=2}.
                if (!this.spellHeads.contains(head)) {
                    this.spellHeads.add(head);
                }
                if (!this.spellPositions.containsKey(head)) {
                    this.spellPositions.put(head, i);
                }
            }
        }
    }

    public String[] getSpellHeads() {
        // Returns null rather than an empty array when no item has a spell, so callers must check
        // for null.
        if (ListUtils.isEmpty(this.spellHeads)) {
            return null;
        }

        final String[] heads = new String[this.spellHeads.size()];
        return this.spellHeads.toArray(heads);
    }

    //-------------------------------------------------------

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_secondlist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final HanziAndSpellBean item) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.nameText.setText(item.getName());
            viewHolder.addButton.setVisibility(View.GONE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSectionClick(item.getName());
                    }
                }
            });
        }
    }

    //-------------------------------------------------------

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        Button addButton;

        public ItemViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_text_addcropcategory_list);
            addButton = (Button) view.findViewById(R.id.addcategory_or_cancel);
        }
    }

    //-------------------------------------------------------

    public interface OnSectionClickListener {
        void onSectionClick(String sectionName);
    }

    /**
     * While this is null, row clicks are ignored.
     */
    private OnSectionClickListener listener;

    public void setOnSectionClickListener(OnSectionClickListener listener) {
        this.listener = listener;
    }

    //-------------------------------------------------------

    @Override
    public long getHeaderId(int position) {
        // Positions outside the list get -1, the same id as items without a spell.
        if (position < 0 || position > dataList.size() - 1) {
            return -1;
        } else {
            HanziAndSpellBean info = dataList.get(position);
            // As in setData, an item with an empty spell has no group, so no header (-1).
            if (TextUtils.isEmpty(info.getSpell())) {
                return -1;
            }
            char spellFirstChar = info.getSpell().charAt(0);
            // The id is the index of the initial among the heads setData collected, so it depends
            // on the position only.
            return this.spellHeads.indexOf(spellFirstChar + "");
        }
    }

    @Override
    public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new SectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectionHeaderViewHolder headerHolder, int position) {
        // Reads the first character directly, so it requires the position to hold an item with a
        // non-empty spell; the text matches the character getHeaderId used for the id.
        headerHolder.titleText.setText("" + dataList.get(position).getSpell().charAt(0));
    }

    static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public SectionHeaderViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * The character is turned into a one-character string to match the keys setData stored; with
     * the example above 'b' gives 2 and an unknown initial gives -1.
     */
    public int getSectionPosition(final char c) {
        if (this.spellPositions.containsKey(c + "")) {
            return this.spellPositions.get(c + "").intValue();
        }
        return -1;
    }
}
