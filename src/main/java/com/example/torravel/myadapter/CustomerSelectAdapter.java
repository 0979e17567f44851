/*
 * Shows customers grouped under sticky headers by the first letter of their name spelling, with
 * optional check boxes for multi-selection. setData rebuilds the letter index and works out which
 * customers of the new data were already selected. selectedCustomers holds the selection across
 * all data sets, and currentSelected holds the part within the current data. Check box changes go
 * through updateSelection, which keeps both lists in step and reports to OnCustomerSelectListener.
 * getHeaderId and onBindHeaderViewHolder derive the same letter, mapping non-letters to "#".
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.javabean.CustomerSimpleBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class CustomerSelectAdapter extends BaseRecyclerAdapter<CustomerListBean> implements StickyHeaderAdapter<CustomerSelectAdapter.SectionHeaderViewHolder> {

    private Context context;
    /**
     * The id of a position outside the list; getHeaderId derives every other id from the first
     * letter at the given position.
     */
    private int sectionIndex = 0;
    /**
     * First characters of name spellings, in order of first appearance, with "#" for an empty
     * spelling. getSectionTitles rewrites this list in place.
     */
    private List<String> sectionTitles = new ArrayList<>();
    /**
     * Maps each first character to the index of its first customer. Keys are the raw characters,
     * so a digit stays a digit here even though its header shows "#".
     */
    private HashMap<String,Integer> letterPositions = new HashMap<>();
    private boolean showCheckBox = false;
    private boolean offlineMode = false;
    //隐藏积分（部分界面不用显示积分）
    private boolean hideScore = false;
    /**
     * Selection across data sets. Membership checks rely on CustomerSimpleBean equality, and
     * setData does not clear this list.
     */
    private List<CustomerSimpleBean> selectedCustomers = new ArrayList<>();
    /**
     * Stays null until setData or loadCustomers runs; getCurrentSelectedCount treats null as zero.
     */
    private List<CustomerSimpleBean> currentSelected;
    //余款色
    private int textColorNormal;
    //欠款色
    private int themeColor;
    private OnCustomerSelectListener listener;

    public CustomerSelectAdapter(Context mContext, boolean showCheckBox, boolean offlineMode, boolean hideScore) {
        this.context = mContext;
        this.showCheckBox = showCheckBox;
        this.offlineMode = offlineMode;
        this.hideScore = hideScore;
        // Both colors are resolved once here and reused for every bound row.
        textColorNormal = context.getResources().getColor(R.color.list_text_normal_color);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
    }

    //加载完成后设置原选中值
    public void loadCustomers(List<CustomerSimpleBean> list){
        // Stores a reference to the given list, not a copy. Because setData replaces
        // currentSelected, this call has to come after setData for these items to count as the
        // page's selection.
        currentSelected = list;
        if(!ListUtils.isEmpty(list)){
            for(CustomerSimpleBean item : list){
                // Each item joins the overall selection only once, so loading the same list again
                // adds no duplicates.
                if(!selectedCustomers.contains(item)){
                    selectedCustomers.add(item);
                }
            }
        }
    }

    public int getSelectedCount(){
        return selectedCustomers != null? selectedCustomers.size() : 0;
    }

    public String[] getSectionTitles() {
        // Returns null, not an empty array, when no titles exist.
        if(ListUtils.isEmpty(sectionTitles))
            return null;

        boolean hasFlag = false;
        // With matches(), this pattern accepts only a single non-letter character, which is the
        // form every title has. For titles [A, #, 3, B] the loop drops "#" and "3", and the result
        // is [A, B, #].
        Pattern pattern = Pattern.compile("^[^a-zA-Z]");
        for(Iterator<String> it = sectionTitles.iterator(); it.hasNext();){
            if(pattern.matcher(it.next()).matches()){
                it.remove();
                hasFlag = true;
            }
        }

        if (hasFlag) {
            // One "#" goes to the end. A later call removes it and adds it back, so repeated calls
            // return the same array.
            sectionTitles.add("#");
        }

        String[] titles = new String[sectionTitles.size()];
        return sectionTitles.toArray(titles);
    }

    /**
     * 获取被选中的客户
     * @return 选中的客户
     */
    public List<CustomerSimpleBean> getSelectedCustomers(){
        return selectedCustomers;
    }

    public int getCurrentSelectedCount(){
        return currentSelected != null?currentSelected.size():0;
    }

    /**
     * 清除当前页面选择值
     * 不会影响到其他页面的选择
     */
    public void  clearSelected(){
        // With an empty or null current page, nothing is removed and no refresh happens.
        if(!ListUtils.isEmpty(currentSelected)){
            for(CustomerSimpleBean item : currentSelected){
                selectedCustomers.remove(item);
            }
            // Only this page's entries leave selectedCustomers; selections from other data sets
            // stay.
            currentSelected = new ArrayList<>();
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<CustomerListBean> list) {
        super.setData(list);
        this.sectionTitles = new ArrayList<>();
        letterPositions = new HashMap<String,Integer>();
        currentSelected = new ArrayList<>();

        // The list is iterated directly, so it must not be null.
        for(int i=0;i<list.size();i++){
            CustomerListBean item = list.get(i);

            String title = "#";
            if(!TextUtils.isEmpty(item.getCustomerNameSpell()))
                title = item.getCustomerNameSpell().substring(0,1);
            if(!sectionTitles.contains(title)){
                sectionTitles.add(title);
            }

            if(!letterPositions.containsKey(title)){
                // Only the first index for each character is kept; for example, spellings [ban,
                // bai, chen] give b→0 and c→2.
                letterPositions.put(title, i);
            }

            // Built the same way as in onBindViewHolder, so both places compare against
            // selectedCustomers alike.
            CustomerSimpleBean simpleBean = new CustomerSimpleBean(item.getCustomerName(),
                    item.getCustomerId(), item.getAccount(), item.getScreenName());
            if(selectedCustomers.contains(simpleBean)){
                currentSelected.add(simpleBean);
            }
        }
    }

    public void setOnCustomerSelectListener(OnCustomerSelectListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Offline mode uses a different row layout. Both layouts must contain the ids that
        // CustomerViewHolder looks up.
        if (offlineMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_select_offline, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_select, parent, false);
        }
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CustomerListBean item) {
        if (holder instanceof CustomerViewHolder) {
            final CustomerViewHolder viewHolder = (CustomerViewHolder) holder;
            // A fresh bean is made on each bind. The check listener captures it, so
            // updateSelection receives this row's customer.
            final CustomerSimpleBean simpleBean = new CustomerSimpleBean(item.getCustomerName(),
                    item.getCustomerId(), item.getAccount(), item.getScreenName());
            if(showCheckBox){
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The listener is attached after setChecked, so restoring the state of a recycled
                // row does not call updateSelection.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                if(selectedCustomers.contains(simpleBean)){
                    viewHolder.checkBox.setChecked(true);
                }else{
                    viewHolder.checkBox.setChecked(false);
                }
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateSelection(isChecked, simpleBean);
                    }
                });
            }else{
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            viewHolder.nameText.setText(item.getCustomerName());
            if (item.getIdentityStatus() == 1) {
                viewHolder.identityIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.identityIcon.setVisibility(View.GONE);
            }
            String phone = item.getScreenName();
            // When containsLsOrAm flags the screen name, the phone is hidden, and the points are
            // hidden below as well.
            if (ListViewUtil.containsLsOrAm(phone)) {
                viewHolder.phoneText.setVisibility(View.GONE);
            } else {
                viewHolder.phoneText.setVisibility(View.VISIBLE);
                viewHolder.phoneText.setText(phone);
            }

            // 在选择模式和隐藏积分模式下不显示积分
            if (showCheckBox || hideScore || ListViewUtil.containsLsOrAm(phone)) {
                viewHolder.pointsText.setVisibility(View.GONE);
            }else {
                viewHolder.pointsText.setVisibility(View.VISIBLE);
                viewHolder.pointsText.setText("积分: " + item.getRemainPoint());
            }

            if (!TextUtils.isEmpty(item.getAccount())) {
                // A non-empty account must parse as a number. A positive amount is shown as debt
                // in the theme color. Zero or a negative amount is shown as a balance, negated, in
                // the normal color; for example, "-35.5" is shown as 余额 with 35.5 formatted.
                double account = Double.parseDouble(item.getAccount());
                String showText = "";
                if (account > 0) {
                    showText = "欠款：" + StringUtils.formatAmount(account + "") + " 元";
                    viewHolder.accountText.setTextColor(themeColor);
                } else {
                    viewHolder.accountText.setTextColor(textColorNormal);
                    showText = "余额：" + StringUtils.formatAmount(-account + "") + " 元";
                }
                viewHolder.accountText.setText(showText);
            }


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (showCheckBox) {
                            // In check mode the tap flips the box, and the box's change listener
                            // then runs updateSelection. With no listener set, a tap does nothing
                            // in either mode.
                            viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                        } else {
                            listener.onCustomerClick(item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Both collections change only when this page's state actually changes. The listener, if set,
     * is called on every call.
     */
    private void updateSelection(boolean isChecked, CustomerSimpleBean simpleBean){
        // Unchecking removes the bean from both lists, and checking adds it to both, so an entry
        // in currentSelected normally also sits in selectedCustomers.
        if(!isChecked){
            if(currentSelected.contains(simpleBean)){
                currentSelected.remove(simpleBean);
                selectedCustomers.remove(simpleBean);
            }
            if (listener != null)
                listener.onSelectAllChanged(false);
        }else{
            if(!currentSelected.contains(simpleBean)){
                currentSelected.add(simpleBean);
                selectedCustomers.add(simpleBean);
            }
            if (listener != null)
                listener.onSelectAllChanged(true);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Handles negative positions and positions past the end; on an empty list size()-1 is -1,
        // so every position takes this branch.
        if(position < 0 || position > dataList.size()-1 )
            return sectionIndex;

        // The id is the character code. For example, 'B' gives 66 and '#' gives 35, so different
        // letters never share an id, and the out-of-range id 0 differs from all of them.
        String title = "#";
        if(!TextUtils.isEmpty(dataList.get(position).getCustomerNameSpell()))
            title = dataList.get(position).getCustomerNameSpell().substring(0,1);
        Pattern pattern = Pattern.compile("^[^a-zA-Z]");
        // A one-character title that is not an ASCII letter, such as "3", becomes "#". This
        // matches onBindHeaderViewHolder.
        if(pattern.matcher(title).matches())
            title = "#";

        // The result depends only on position: the same letter always gets the same id.
        return title.charAt(0);

    }

    @Override
    public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Inflates with the stored context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, viewGroup, false);
        return new SectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectionHeaderViewHolder viewHolder, int position) {
        String title = "#";
        // Repeats the derivation in getHeaderId; the two must change together, or a header could
        // show a letter other than its group's. The position is not range-checked here.
        if(!TextUtils.isEmpty(dataList.get(position).getCustomerNameSpell()))
            title = dataList.get(position).getCustomerNameSpell().substring(0,1);
        Pattern pattern = Pattern.compile("^[^a-zA-Z]");
        if(pattern.matcher(title).matches())
            title = "#";

        viewHolder.titleText.setText(title);
    }

    public int getPositionForLetter(char letter) {
        // Returns the first index recorded by setData for this exact character, or -1 when no
        // spelling starts with it. The case must match.
        if (letterPositions.containsKey(letter + ""))
            return letterPositions.get(letter + "");
        else
            return -1;
    }

    static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView accountText;
        CheckBox checkBox;
        ImageView identityIcon;
        TextView pointsText;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.user_name_tv);
            phoneText = (TextView) itemView.findViewById(R.id.phone_number_tv);
            accountText = (TextView) itemView.findViewById(R.id.account_tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.select_cb);
            identityIcon = (ImageView) itemView.findViewById(R.id.yishiming);
            pointsText = (TextView) itemView.findViewById(R.id.points_tv);

        }
    }

    public interface OnCustomerSelectListener {
        /**
         * Called on row taps only when check boxes are hidden.
         */
        public void onCustomerClick(CustomerListBean customer);

        /**
         * 在选择模式下某个客户的选中状态改变时调用
         * @param isChecked 是否选中
         */
        public void onSelectAllChanged(boolean isChecked);
    }
}
