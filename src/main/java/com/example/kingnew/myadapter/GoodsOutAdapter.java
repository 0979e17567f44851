/*
 * ListView adapter for the lines of an outbound goods list, backed directly by a JSONArray of line
 * objects. getView reuses rows through a holder stored in the view tag and fills the name, unit
 * price detail, total and batch text from GoodsItemUtils. Three constructor flags decide whether
 * the delete button, the batch line and the enabled/disabled styling appear. Deleting removes the
 * JSONObject from the shared array and notifies the OnItemDeleteListener; taps on enabled rows are
 * forwarded to the ListView's own OnItemClickListener.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.kingnew.myview.SwipeMenuLayout;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 添加出库单  添加出库单列表适配器
 */
public class GoodsOutAdapter extends BaseAdapter {

	/**
	 * Held by reference: deletions remove entries from the caller's array, and setData swaps in
	 * another one.
	 */
	private JSONArray data;

	private Context context;

	private ListView listView;

	private boolean showDelete;

	private boolean showBatch;

	private boolean showState;

	private int normalColor;
	private int primaryColor;
	private int hintColor;


	/**
	 * The context comes from the ListView, which is also kept so row taps can be routed to its
	 * item click listener.
	 */
	public GoodsOutAdapter(JSONArray data, ListView listView, boolean showDelete, boolean showBatch, boolean showState) {
		this.data = data;
		this.context = listView.getContext();
		this.listView = listView;
		this.showDelete = showDelete;
		this.showBatch = showBatch;
		this.showState = showState;

		Resources resources = context.getResources();
		normalColor = resources.getColor(R.color.textcolor);
		primaryColor = resources.getColor(R.color.textcolor_333);
		hintColor = resources.getColor(R.color.common_hint_color);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.length();
	}

	@Override
	public Object getItem(int arg0) {
		// Out-of-range positions return null instead of throwing.
		return (data != null && data.length() > arg0) ? data.opt(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, and forwarded item clicks also pass 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		final GoodsOutViewHolder holder;
		// A row is inflated and its views looked up only when the ListView offers no view to
		// reuse; otherwise the holder comes from the tag set here.
		if (convertView == null) {
			holder = new GoodsOutViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_goodsoutaddliststyle, null);
			holder.swipeMenu = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.goodsoutname);
			holder.unitText = (TextView) convertView.findViewById(R.id.goodsoutUnit);
			holder.priceText = (TextView) convertView.findViewById(R.id.goodsoutPrice);
			holder.batchText = (TextView) convertView.findViewById(R.id.batch_number_tv);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.btn_delete);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.state_iv);
			convertView.setTag(holder);
		} else {
			holder = (GoodsOutViewHolder) convertView.getTag();
		}

		holder.deleteButton.setVisibility(showDelete? View.VISIBLE :View.GONE);
		holder.batchText.setVisibility(this.showBatch? View.VISIBLE : View.GONE);

		try {
			JSONObject obj = data.getJSONObject(position);
			// The opt getters do not throw on missing keys: absent strings come back empty and
			// absent ints as 0, so a line without status counts as not enabled.
			String packingQuantity = obj.optString("packingQuantity");
			String primaryUnit = obj.optString("primaryUnit");
			String categoryDescription = obj.optString("categoryDescription");
			String bulkUnit = obj.optString("bulkUnit");
			String subtotal = obj.optString("subtotal");
			String itemId = obj.optString("itemId");
			String accessoryUnit = obj.optString("accessoryUnit");
			String categoryName = obj.optString("categoryName");
			int bagSale = obj.optInt("bagSale");
			int status = obj.optInt("status");
			String price = obj.optString("price");
			String quantity = obj.optString("quantity");
			String bulkQuantity = obj.optString("bulkQuantity");
			String name = obj.optString("goodsName");
			String batchNumber = obj.optString("batchNumber");
			final boolean enabled = status == 1;

			holder.nameText.setText(GoodsItemUtils.buildDetailText(packingQuantity, accessoryUnit, name, primaryUnit, bulkUnit, bulkQuantity));
			holder.unitText.setText(GoodsItemUtils.buildPriceDetailText(packingQuantity, accessoryUnit, price, quantity, primaryUnit, bulkUnit, bagSale));
			holder.priceText.setText(GoodsItemUtils.getTotalPrice(price, quantity));

			holder.batchText.setText(TextUtils.concat("生产日期/生产批号：", batchNumber));

			// With showState, status 1 uses normal colours and hides the icon. Status 2 shows
			// ic_chapter_package3, and any other status shows ic_chapter_package2; both use
			// hint-coloured text.
			if (showState) {
				holder.nameText.setTextColor(enabled ? primaryColor : hintColor);
				holder.unitText.setTextColor(enabled ? normalColor : hintColor);
				holder.priceText.setTextColor(enabled ? normalColor : hintColor);
				holder.batchText.setTextColor(enabled ? normalColor : hintColor);

				int resId = status == 2 ? R.drawable.ic_chapter_package3 : R.drawable.ic_chapter_package2;
				holder.stateIcon.setVisibility(enabled ? View.GONE : View.VISIBLE);
				holder.stateIcon.setImageResource(resId);
			}
			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Removal, the listener call and the refresh all run in the callback passed to
					// closeMenu rather than directly in the click.
					holder.swipeMenu.closeMenu(new Runnable() {
						@Override
						public void run() {
							// Uses the position captured when this row was bound; the removed
							// JSONObject is handed to the listener with it.
							JSONObject obj = (JSONObject) data.remove(position);
							if (itemDeleteListener != null) {
								itemDeleteListener.onItemDelete(position, obj);
							}
							notifyDataSetChanged();
						}
					});
				}
			});
			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
					// Taps on disabled lines, or when the ListView has no listener, are ignored.
					if (listener != null && enabled) {
						listener.onItemClick(listView, view, position, 0);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Replaces the backing array and redraws; null shows an empty list because getCount then
	 * returns 0.
	 */
	public void setData(JSONArray data) {
		this.data = data;
		notifyDataSetChanged();
	}

	private static class GoodsOutViewHolder {
		SwipeMenuLayout swipeMenu;
		LinearLayout itemLayout;
		TextView nameText;
		TextView unitText;
		TextView priceText;
		TextView batchText;
		TextView deleteButton;
		ImageView stateIcon;
	}

	private OnItemDeleteListener itemDeleteListener;

	public void setItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
		this.itemDeleteListener = itemDeleteListener;
	}

	public interface OnItemDeleteListener {
		void onItemDelete(int position, JSONObject obj);
	}
}
