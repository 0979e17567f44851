/*
 * Lets the user pick which goods item in the receiving store matches a goods item being
 * transferred out. The source item, target store and result mode come from the intent. The target
 * store's stock is paged from the server into a StockSelectAdapter, with pull-to-refresh,
 * load-more and keyword search. Tapping a row is accepted only when its units and packing match
 * the source item; a transfer dialog then collects the quantity. Confirming either opens
 * StockTransferActivity or returns the pick to the caller. A stock shortage leads through a
 * shortage dialog and a stock-adjust dialog back to the transfer dialog, and the tip text's
 * clickable span creates the source item in the target store.
 */
package com.example.torravel.repertory.transfer;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.localdb.LocalDataManager;
import com.example.kingnew.myadapter.StockSelectAdapter;
import com.example.torravel.myview.CustomSearchEditTextNew;
import com.example.kingnew.myview.RoundedBackgroundSpan;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.StockAdjustEditDialog;
import com.example.torravel.util.dialog.StockTransferEditDialog;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.refresh.LoadMoreScrollListener;
import com.google.gson.reflect.TypeToken;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.SimpleTextWatcher;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.torravel.dian.GoodsItemBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调出商品选择调入商品页
 */
public class GoodsSelectTransferStep2Activity extends BaseActivity implements View.OnClickListener,
		StockSelectAdapter.OnItemSelectListener {

	@Bind(R.id.action_bar)
	View actionBar;
	@Bind(R.id.back_btn)
	Button backBtn;
	@Bind(R.id.no_data_iv)
	ImageView noDataIv;
	@Bind(R.id.goodsitem_list_rv)
	RecyclerView goodsitemListRv;
	@Bind(R.id.refresh_layout)
	PtrFrameLayout refreshLayout;
	/**
	 * Its current text is sent as the keywords filter on every list load.
	 */
	@Bind(R.id.goositem_list_search)
	CustomSearchEditTextNew searchKeywordEt;
	@Bind(R.id.layout_goodsitemselect2)
	RelativeLayout wholeLayout;
	@Bind(R.id.content_fl)
	FrameLayout contentFL;
	@Bind(R.id.tip_tv)
	TextView tipTv;

	private static final int REQUEST_SELECT = 1;
	//选中的店铺和商品
	private UserLoginBean.StoresBean storeTo;
	/**
	 * goodsFrom is the item being moved out and stays fixed. goodsTo starts from the intent and is
	 * replaced when a matching row is tapped; both beans go to the dialogs.
	 */
	private AllStockBean goodsTo, goodsFrom;
	/**
	 * Filled from the local database when the tip link is tapped, then replaced by the item the
	 * server returns after creating it.
	 */
	private GoodsItemBean currentGoodsItem;//当前新建的商品信息
	/**
	 * Decides in the transfer dialog's confirm handler whether to open the transfer page or just
	 * return the chosen item.
	 */
	private boolean finishAfter;//选好商品后是否直接返回结果

	/** 转调 带过来的初始调拨数量 和 是否整包出售 **/
	private String quantity;
	private int bagSale;

	private StockSelectAdapter goodsAdapter;
	/**
	 * pageStart is the offset of the next request; pageSize also decides whether a response was
	 * the last page.
	 */
	private int pageStart = 0, pageSize = 20;
	private int searchPosition = 0;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Receives clicks from the back button and the search field, both registered in
		// initListeners.
		switch (v.getId()) {
			case R.id.back_btn:
				onBackPressed();
				break;
			case R.id.goositem_list_search:
				if (searchPosition == 0) {

				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsitem_select_transfer);
		ButterKnife.bind(this);

		// Order matters: views are bound first, the extras give storeTo for the request, and the
		// adapter must exist before the first response arrives; the first load shows the loading
		// overlay, unlike later refreshes.
		readIntentExtras();
		initRecyclerView();
		initListeners();
		initTipView();

		//第一次进来刷新
		loadGoods(true, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the soft keyboard from staying up over the next screen.
		searchKeywordEt.hideKeyboard();
	}

	/***
	 * 显示加载的商品列表
	 *
	 * @param response
	 * @param isRefresh
	 */
	private void showGoodsList(List<AllStockBean> response, boolean isRefresh) {
		// A non-empty refresh replaces the rows and unhides the list; a non-empty load-more
		// appends them.
		if (!ListUtils.isEmpty(response)) {
			if (isRefresh) {
				noDataIv.setVisibility(View.GONE);
				goodsitemListRv.setVisibility(View.VISIBLE);

				goodsAdapter.setData(response);
			} else {
				goodsAdapter.addData(response);
			}
			// A full page (20 rows) means more may follow, so load-more stays enabled; a short
			// page, such as 7 rows, marks the end and stops further load-more requests.
			if (response.size() < pageSize) {
				goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
			} else {
				goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
			}
		} else {
			// An empty refresh empties the list and hides it behind the no-data image. An empty
			// load-more only marks the end and keeps the rows already shown.
			if (isRefresh) {
				goodsAdapter.setData(new ArrayList<AllStockBean>());
				noDataIv.setVisibility(View.VISIBLE);
				goodsitemListRv.setVisibility(View.GONE);
			} else {
				goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
			}
		}
	}

	/***
	 * 添加到对应的列表
	 */
	private void addToAdapter() {
		// Turns the newly created goods item into a list row. Stock, quantities and prices are all
		// set to "0" because the item has just been created and has no stock yet.
		if (currentGoodsItem != null) {
			AllStockBean item = new AllStockBean();
			item.setAccessoryUnit(currentGoodsItem.getAccessoryUnit());
			// An empty bulk quantity becomes "0" so the row carries a numeric string.
			if(StringUtils.isEmpty(currentGoodsItem.getBulkQuantity())){
				item.setBulkQuantity("0");
			}else{
				item.setBulkQuantity(currentGoodsItem.getBulkQuantity());
			}
			item.setBulkRepertory("0");
			item.setBulkUnit(currentGoodsItem.getBulkUnit());
			item.setCategoryName(currentGoodsItem.getCategoryName());
			item.setHasGoodsIn(false);
			item.setInquantity("0");
			// Runs inside the create request's success handler, so a parse failure here is caught
			// there and reported as an error toast.
			item.setItemId(Long.parseLong(StringUtils.orDefaultZero(currentGoodsItem.getItemId())));
			item.setName(currentGoodsItem.getName());
			item.setOneImageId(Long.parseLong(StringUtils.orDefaultZero(currentGoodsItem.getOneImageId())));
			item.setOneImageUrl(currentGoodsItem.getOneImageUrl());
			item.setOutquantity("0");
			item.setPackingQuantity(currentGoodsItem.getPackingQuantity());
			item.setPrimaryRepertory("0");
			item.setPrimaryUnit(currentGoodsItem.getPrimaryUnit());
			item.setRepertoryCost("0");
			item.setRepertoryPrice("0");
			item.setRepertoryQuantity("0");
			item.setStatus(Integer.parseInt(StringUtils.orDefaultStatus(currentGoodsItem.getStatus())));
			item.setSalesGuidancePrice("0");
			item.setStockWarning(currentGoodsItem.getStockWarning());
			item.setThreeImageId(Long.parseLong(StringUtils.orDefaultZero(currentGoodsItem.getThreeImageId())));
			item.setThreeImageUrl(currentGoodsItem.getThreeImageUrl());
			item.setTotalinprice("0");
			item.setTotaloutinprice("0");
			item.setTotaloutprice("0");
			item.setTwoImageId(Long.parseLong(StringUtils.orDefaultZero(currentGoodsItem.getTwoImageId())));
			item.setTwoImageUrl(currentGoodsItem.getTwoImageUrl());

			// Inserted at the top so the new item is visible without scrolling, and the list is
			// unhidden in case the empty-state image was showing.
			goodsAdapter.addItem(0, item);
			goodsAdapter.notifyDataSetChanged();
			noDataIv.setVisibility(View.GONE);
			goodsitemListRv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSelect(AllStockBean bean) {
		// Rows whose primary unit, packing quantity, accessory unit, bulk unit or bulk quantity
		// differ from the source item are refused. For example, source packing "500g" against a
		// row with "1kg" shows the toast, and nothing is selected. The source item's getters must
		// not return null, since equals is called on them.
		if (!goodsFrom.getPrimaryUnit().equals(bean.getPrimaryUnit()) ||
				!goodsFrom.getPackingQuantity().equals(bean.getPackingQuantity()) ||
				!goodsFrom.getAccessoryUnit().equals(bean.getAccessoryUnit()) ||
				!goodsFrom.getBulkUnit().equals(bean.getBulkUnit()) ||
				!goodsFrom.getBulkQuantity().equals(bean.getBulkQuantity())) {
			showToast("调出和调入商品规格不一致，无法调拨");
			return;
		}

		// goodsTo must be set before the dialog opens, because the dialog and its confirm handler
		// read it.
		goodsTo = bean;
		goodsAdapter.setSelectedId(goodsTo.getItemId() + "");

		showTransferDialog();
	}

	/***
	 * 新增商品
	 */
	private void addGoodsToTargetStore() {
		// The source item is looked up in the local database by its id; if it is not there, only
		// the sync hint is shown and no request is made.
		currentGoodsItem = LocalDataManager.getInstance(DaggerApplication.instance)
				.getGoodsByItemId(goodsFrom.getItemId() + "");
		if (currentGoodsItem != null) {
			showLoading();
			Map<String, Object> param = new LinkedHashMap<>();
			// The target store's group id makes the server create the item in that store rather
			// than in the source store.
			param.put("groupId", storeTo.getGroupId());// 集团ID
			param.put("categoryId", currentGoodsItem.getCategoryId());// 商品大类ID
			param.put("categoryName", currentGoodsItem.getCategoryName());// 商品大类
			// Optional text fields are sent as empty strings when empty, while bulkPrice and
			// stockWarning fall back to "0".
			if (StringUtils.isEmpty(currentGoodsItem.getCategoryDescription())) {
				param.put("categoryDescription", "");
			} else {
				param.put("categoryDescription", currentGoodsItem.getCategoryDescription());// 大类备注
			}
			param.put("name", currentGoodsItem.getName());// 商品名称
			if (StringUtils.isEmpty(currentGoodsItem.getDescription())) {
				param.put("description", "");
			} else {
				param.put("description", currentGoodsItem.getDescription());// 商品描述
			}
			if (StringUtils.isEmpty(currentGoodsItem.getManufacturer())) {
				param.put("manufacturer", "");
			} else {
				param.put("manufacturer", currentGoodsItem.getManufacturer());// 商品生产厂家
			}
			param.put("packingQuantity", currentGoodsItem.getPackingQuantity());// 包装量(型号)
			param.put("primaryUnit", currentGoodsItem.getPrimaryUnit());// 主单位
			param.put("accessoryUnit", currentGoodsItem.getAccessoryUnit());// 辅单位
			if (StringUtils.isEmpty(currentGoodsItem.getBulkUnit())) {
				param.put("bulkUnit", "");
			} else {
				param.put("bulkUnit", currentGoodsItem.getBulkUnit());// 大单位
			}
			if (StringUtils.isEmpty(currentGoodsItem.getBulkQuantity())) {
				param.put("bulkQuantity", "");
			} else {
				param.put("bulkQuantity", currentGoodsItem.getBulkQuantity());// 换算量(1大单位是几小单位？)
			}

			if (StringUtils.isEmpty(currentGoodsItem.getBulkPrice())) {
				param.put("bulkPrice", 0 + "");// 大单位价格
			} else {
				param.put("bulkPrice", currentGoodsItem.getBulkPrice());// 大单位价格
			}
			if (StringUtils.isEmpty(currentGoodsItem.getSalesGuidancePrice())) {
				param.put("salesGuidancePrice", "");// 销售指导价
			} else {
				param.put("salesGuidancePrice", currentGoodsItem.getSalesGuidancePrice());// 销售指导价
			}
			param.put("oneImageId", currentGoodsItem.getOneImageId());// 图片ID
			param.put("twoImageId", currentGoodsItem.getTwoImageId());// 图片ID
			param.put("threeImageId", currentGoodsItem.getThreeImageId());// 图片ID

			param.put("status", currentGoodsItem.getStatus());// 状态
			if (StringUtils.isEmpty(currentGoodsItem.getBarCode())) {
				param.put("barCode", "");// 条码
			} else {
				param.put("barCode", currentGoodsItem.getBarCode());// 条码
			}
			if (StringUtils.isEmpty(currentGoodsItem.getInputCode())) {
				param.put("inputCode", "");
			} else {
				param.put("inputCode", currentGoodsItem.getInputCode());
			}
			if (StringUtils.isEmpty(currentGoodsItem.getQrCode())) {
				param.put("qrCode", "");
			} else {
				param.put("qrCode", currentGoodsItem.getQrCode());
			}
			if (StringUtils.isEmpty(currentGoodsItem.getTraceCode())) {
				param.put("traceCode", "");
			} else {
				param.put("traceCode", currentGoodsItem.getTraceCode());
			}
			if (StringUtils.isEmpty(currentGoodsItem.getRegisterCode())) {
				param.put("registerCode", "");
			} else {
				param.put("registerCode", currentGoodsItem.getRegisterCode());
			}
			if (StringUtils.isEmpty(currentGoodsItem.getStockWarning())) {
				param.put("stockWarning", 0 + "");// 库存预警
			} else {
				param.put("stockWarning", currentGoodsItem.getStockWarning());// 库存预警
			}
			if (StringUtils.isEmpty(currentGoodsItem.getLicence())) {
				param.put("licence", "");
			} else {
				param.put("licence", currentGoodsItem.getLicence());
			}

			// On success the created item is parsed and put at the top of the list; on failure a
			// toast explains why.
			ApiClient.requestDefault("goodsitem", "add-item-with-app-v380", param, new CommonOkhttpReqListener() {
				@Override
				public void onError(String error) {
					dismissLoading();
					ToastUtil.showToast(activityContext,
							ToastUtil.getErrorMessageOrDefault(error, activityContext, ToastUtil.defaultErrorMessage));
				}

				@Override
				public void onSuccess(String response) {
					try {
						// The loading overlay is dismissed first so it goes away on every path,
						// including the exception handlers below.
						dismissLoading();
						ApiException.checkResponse(response, activityContext);

						//返回内容须为JSON
						new JSONObject(response);
						currentGoodsItem = JsonUtils.fromJson(response, GoodsItemBean.class);
						if (currentGoodsItem != null) {
							addToAdapter();
						}
						showToast("新增成功");
					} catch (ApiException ex) {
						// Error code 13 gets a specific message about a duplicate name and packing
						// spec; other API errors show the server's message.
						if (ex.getErrorCode() == 13) {
							showToast("商品名称和包装规格（型号）不能重复，建议在商品名称中添加品牌信息做区分");
						} else {
							showToast(ex.getMessage());
						}
					} catch (Exception e) {
						onError(e.getMessage());
					}
				}
			}, true);
		}else{
			showToast("请先到商品管理里同步商品");
		}
	}

	/**
	 * 读取页面传递的参数
	 */
	private void readIntentExtras() {
		// Any exception is only printed, so fields after the failing extra keep their default
		// values.
		try {
			Intent intent = getIntent();
			storeTo = (UserLoginBean.StoresBean) intent.getSerializableExtra("selectBeanTo");
			goodsFrom = (AllStockBean) intent.getSerializableExtra("selectGoodsItemFromBean");
			goodsTo = (AllStockBean) intent.getSerializableExtra("selectGoodsItemToBean");
			quantity = intent.getStringExtra("quantity");
			bagSale = intent.getIntExtra("isBagSale", 0);
			finishAfter = intent.getBooleanExtra("isFinishAfter", false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 初始化提示
	 */
	private void initTipView() {
		setTipText();
	}

	/**
	 * 初始化recyclerview
	 */
	private void initRecyclerView() {
		// Sets up a vertical list, the pull-to-refresh header and load-more on scroll, all feeding
		// loadGoods.
		LinearLayoutManager layoutManager = new LinearLayoutManager(activityContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		goodsitemListRv.setLayoutManager(layoutManager);

		goodsAdapter = new StockSelectAdapter(activityContext);
		goodsAdapter.setOnItemSelectListener(this);
		goodsitemListRv.setItemAnimator(new DefaultItemAnimator());
		goodsitemListRv.setAdapter(goodsAdapter);

		//设置下拉刷新的效果
		refreshLayout.setHeaderView(new PtrRefresherLayout(this));
		refreshLayout.addPtrUIHandler(new PtrHeaderView(this, refreshLayout));
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the list is scrolled to the top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, goodsitemListRv, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Pull refresh restarts at offset 0 without the overlay, since the header already
				// shows progress.
				loadGoods(false, true);
			}
		});

		goodsitemListRv.addOnScrollListener(new LoadMoreScrollListener() {
			@Override
			public void onLoadMore(View foot) {
				super.onLoadMore(foot);
				LoadMoreHelper.LoadState loadState = goodsAdapter.getLoadState(activityContext);
				// Skips when the end is reached or a page is already loading, so one scroll burst
				// cannot request the same page twice.
				if (loadState == LoadMoreHelper.LoadState.TheEnd) return;
				if (loadState == LoadMoreHelper.LoadState.Loading) return;
				// Marked Loading before the request; the response or error sets it back.
				goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
				loadGoods(false, false);
			}
		});
	}

	/**
	 * 初始化监听
	 */
	private void initListeners() {
		searchKeywordEt.setOnClickListener(this);
		searchKeywordEt.setTextHint("输入商品的名称、条码");
		// The layout listener tracks keyboard visibility for the touch listener; touches on the
		// background or the list collapse the search field.
		wholeLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
		wholeLayout.setOnTouchListener(touchListener);
		goodsitemListRv.setOnTouchListener(touchListener);
		backBtn.setOnClickListener(this);

		searchKeywordEt.setOnEditorActionListener(editorActionListener);
		// Each text change reloads the list from the first page.
		searchKeywordEt.addTextWatcher(searchTextWatcher);
	}

	/**
	 * Builds the tip with a trailing highlighted link. The span runs from the end of the plain
	 * text to the end of the builder, covering just the four link characters.
	 */
	private void setTipText() {
		String tipText = "店铺间商品名称命名可能不相同，请选择对应的商品，若没有对应商品，请点击 ";
		String highLightText = "新增商品";
		SpannableStringBuilder sb = new SpannableStringBuilder( tipText+highLightText);

		int from = tipText.length();
		int to = sb.length();
		RoundedBackgroundSpan span = new RoundedBackgroundSpan(
				getResources().getColor(R.color.color_yellow_deep),
				getResources().getColor(R.color.color_white),
				getResources().getDimensionPixelSize(R.dimen.textsize_28px),
				getResources().getDimensionPixelSize(R.dimen.view_distance_6)
		);
		// Tapping the link creates the source item in the target store; the underline is turned
		// off so only the rounded background marks it.
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				addGoodsToTargetStore();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		};
		sb.setSpan(clickableSpan, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		sb.setSpan(span, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
		// highlight hides the press tint.
		tipTv.setMovementMethod(LinkMovementMethod.getInstance());
		tipTv.setHighlightColor(getResources().getColor(R.color.transparent));
		tipTv.setText(sb);
	}

	/**
	 * Fires on every edit, including clearing the field, and refreshes without the overlay.
	 */
	private TextWatcher searchTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			loadGoods(false, true);
		}
	};

	/**
	 * The search key only hides the keyboard and consumes the action, because the text watcher has
	 * already started the search.
	 */
	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				searchKeywordEt.hideKeyboard();
				return true;
			}
			return false;
		}
	};

	/**
	 * Set by keyboardLayoutListener and read by touchListener.
	 */
	private boolean keyboardShown = false;
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			searchKeywordEt.collapse();
			if (keyboardShown) {
				searchKeywordEt.hideKeyboard();
			}
			// Returns false so the touch still reaches scrolling and clicks.
			return false;
		}
	};

	/**
	 * Estimates keyboard height as the root height minus the visible frame, less its top offset.
	 * With a root of 2000, frame top 60 and bottom 1200, that is 2000 - 1140 - 60 = 800, which is
	 * over 150, so the keyboard counts as shown. With bottom 2000 it is 2000 - 1940 - 60 = 0, so
	 * hidden.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener =new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			wholeLayout.getWindowVisibleDisplayFrame(r);
			int screenHeight = wholeLayout.getRootView().getHeight();
			int heightDifference = screenHeight - (r.bottom - r.top);

			// 减去可见区域顶部偏移
			heightDifference -= r.top;
			// The state only flips when the difference crosses 150 in the opposite direction.
			if (keyboardShown) {
				if (heightDifference < 150) {
					keyboardShown = false;
				}
			} else {
				if (heightDifference > 150) {
					keyboardShown = true;
				}
			}
		}
	};

	/**
	 * Lets the user correct the source store's stock. After a successful adjustment the transfer
	 * dialog is opened again, so the user can retry the quantity.
	 */
	private void showAdjustStockDialog() {
		StockAdjustEditDialog dialog = new StockAdjustEditDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectGoodsItemFromBean", goodsFrom);
		bundle.putBoolean("showStoreName", true);
		dialog.setArguments(bundle);
		dialog.setListener(new StockAdjustEditDialog.AdjustListener() {
			@Override
			public void onAdjusted() {
				//再次弹出调拨对话框
				showTransferDialog();
			}

			@Override
			public void onDismiss() {

			}
		});

		DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
	}

	/**
	 * Created on first use and reused for later shortages.
	 */
	private CommonDialog stockShortageDialog;

	private void showShortageDialog() {
		if (stockShortageDialog == null) {
			stockShortageDialog = new CommonDialog();
			stockShortageDialog.setContent("调出店铺库存不足，请核实，如果实际库存充足，请先调整库存");
			stockShortageDialog.setRightText("调整库存");
			stockShortageDialog.setListener(new CommonDialog.CommonDialogListener() {
				@Override
				public void commonDialogBtnOkListener(int requestCode, int position) {
					// The right button opens the stock-adjust dialog.
					showAdjustStockDialog();
				}

				@Override
				public void commonDialogBtnCancelListener(int requestCode, int position) {

				}
			});
		}
		DialogUtil.showDialog(getSupportFragmentManager(), stockShortageDialog, CommonDialog.DIALOG_TAG);
	}

	/**
	 * A new transfer dialog is built each time with both the destination and source beans.
	 */
	private void showTransferDialog() {
		StockTransferEditDialog dialog = new StockTransferEditDialog();
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectGoodsItemToBean", goodsTo);
		bundle.putSerializable("selectGoodsItemFromBean", goodsFrom);
		dialog.setArguments(bundle);

		dialog.setListener(new StockTransferEditDialog.OnConfirmListener() {
			@Override
			public void onConfirm(String quantity, int isBagSale) {
				// Without finishAfter, the transfer page opens with the store, both items,
				// quantity and bag-sale flag, and this screen reports RESULT_OK without data. With
				// it, only the chosen item, quantity and flag go back to the caller.
				if (!finishAfter) {
					//前往调拨页
					Intent intent = new Intent(activityContext, StockTransferActivity.class);
					Bundle bu = new Bundle();
					bu.putSerializable("selectGoodsItemToBean", goodsTo);
					bu.putSerializable("selectGoodsItemFromBean", goodsFrom);
					bu.putSerializable("selectBeanTo", storeTo);
					intent.putExtras(bu);
					intent.putExtra("quantity", quantity);
					intent.putExtra("isBagSale", isBagSale);
					startActivity(intent);
					setResult(RESULT_OK);
				} else {
					//直接返回
					Intent intent = new Intent();
					Bundle bu = new Bundle();
					bu.putSerializable("selectGoodsItemToBean", goodsTo);
					intent.putExtras(bu);
					intent.putExtra("quantity", quantity);
					intent.putExtra("isBagSale", isBagSale);
					setResult(RESULT_OK, intent);
				}
				// This screen closes after either branch.
				finish();
			}

			// Called when the entered quantity exceeds the source stock.
			@Override
			public void onExceedStock() {
				//库存不足，提示调整库存
				showShortageDialog();
			}
		});

		DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
	}

	/***
	 * 请求接口加载商品列表
	 */
	private void loadGoods(boolean showLoading, final boolean isRefresh) {
		if (showLoading) showLoading();

		// Paging is offset-based. A refresh restarts at 0, and each load-more advances by one
		// page, so the third page asks for start=40 with pageSize=20. The offset moves before the
		// request is sent, and a failed load-more moves it back.
		if (isRefresh) {
			pageStart = 0;
		} else {
			pageStart += pageSize;
		}

		Map<String, Object> param = new HashMap<>();
		// The list shows the target store's goods, so the user picks a counterpart there.
		param.put("groupId", storeTo.getGroupId());
		param.put("supplierId", "0");// 供应商ID
		param.put("categoryId", "0");// 商品大类ID
		param.put("status", 1); // 商品状态
		param.put("keywords", searchKeywordEt.getText().toString());
		param.put("start", pageStart);
		param.put("pageSize", pageSize);
		param.put("orderBy", "namePY");
		param.put("sort", "asc");
		param.put("module", 0);

		ApiClient.requestDefault("goodsstocktake", "search-repertory-new-v360", param,
				new CommonOkhttpReqListener() {
					@Override
					public void onError(String error) {
						dismissLoading();
						// Ends the pull header animation whether or not a pull started this load.
						refreshLayout.refreshComplete();
						// A failed load-more restores the offset and the Normal state so the next
						// scroll retries the same page.
						if (!isRefresh) {
							pageStart -= pageSize;
							goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
						}
						String message = ToastUtil.getErrorMessage(error, activityContext);
						ToastUtil.showToast(activityContext, message);
					}

					@Override
					public void onSuccess(String response) {
						dismissLoading();
						refreshLayout.refreshComplete();
						try {
							ApiException.checkResponse(response, activityContext);
							JSONObject object = new JSONObject(response);
							// A missing itemList field throws JSONException, which goes to onError
							// and restores the offset.
							String itemList = object.getString("itemList");
							List<AllStockBean> list = JsonUtils.fromJsonType(itemList, new TypeToken<List<AllStockBean>>() {
							}.getType());

							showGoodsList(list, isRefresh);
						} catch (JSONException ex) {
							onError(ex.getMessage());
						} catch (ApiException e) {
							// API errors undo a load-more's offset the same way before showing the
							// server's message.
							if (!isRefresh) {
								pageStart -= pageSize;
								goodsAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
							}
							ToastUtil.showToast(activityContext, e.getMessage());
						}

					}
				}, false);
	}
}
