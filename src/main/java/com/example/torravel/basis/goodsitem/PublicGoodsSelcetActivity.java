/*
 * Lets the user pick one record from the local public goods table. The keyword and five filter
 * fields feed buildQuery, which queryPage runs twice per load: once for the total count and once
 * for a sorted page. loadGoods either replaces the list starting at offset 0 or appends the next
 * page when the list is scrolled to its end. The three pop-ups fill their lists with distinct
 * column values through raw SQL, and a choice made in a pop sets the filter fields, closes the
 * pops and reloads from the first page. Tapping a row returns it as the result and finishes the
 * screen.
 */
package com.example.torravel.basis.goodsitem;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.myadapter.CategoryFirstAdapter;
import com.example.kingnew.myadapter.SpellIndexAdapter;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.number.PinyinUtil;
import com.example.torravel.javabean.HanziAndSpellBean;
import com.example.torravel.javabean.ListAndCountBean;
import com.example.torravel.myadapter.CategorySecondAdapter;
import com.example.torravel.myadapter.PublicGoodsAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.myview.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.greenrobot.dao.query.QueryBuilder;

import me.torravel.dian.LocalPublicGoods;
import me.torravel.dian.LocalPublicGoodsDao;

/**
 * 公共商品库选择: searches the local publicGoods table by name (or its spelling), filtered by
 * producing area (province, city), category (category, subcategory) and producing enterprise,
 * a page at a time. The chosen goods go back to GoodsitemAddActivity as the Serializable extra
 * "LocalPublicGoods" with RESULT_OK. The "goodsName" extra starts the search.
 */
public class PublicGoodsSelcetActivity extends BaseActivity {

    /**
     * Rows fetched per load; for example, after two loads offset is 40 and the third load asks for
     * rows 40 to 59.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * First entry that withAll puts into every pop list; clicking it clears the matching filter
     * instead of being used as a column value.
     */
    private static final String ALL = "全部";

    Button btnBack;
    RecyclerView mRecyclerView;
    TextView producingAreaText;
    LinearLayout producingAreaLl;
    TextView categoryText;
    LinearLayout categoryLl;
    TextView producingEnterpriseText;
    LinearLayout producingEnterpriseLl;
    ClearableEditText searchEdittext;
    LinearLayout noData;
    FrameLayout popWindow;
    RecyclerView firstListArea;
    RecyclerView secondListArea;
    LinearLayout producingAreaPop;
    RecyclerView firstListCategory;
    RecyclerView secondListCategory;
    LinearLayout categoryPop;
    RecyclerView firstListCompany;
    QuickIndexBar quickIndexBar;
    FrameLayout companyPop;
    TextView goodsitemCountTv;
    TextView allCompanyTv;
    TextView searchListTv;
    ImageView searchListSelected;
    RelativeLayout searchListLl;
    TextView improveBtnPublic;
    TextView improveTvPublic;

    /**
     * Taken from the application's DAO session in onCreate; every goods query and raw SQL query in
     * this screen goes through it.
     */
    private LocalPublicGoodsDao publicGoodsDao;
    private PublicGoodsAdapter goodsAdapter;
    private CategoryFirstAdapter provinceAdapter;
    private CategorySecondAdapter cityAdapter;
    private CategoryFirstAdapter categoryAdapter;
    private CategorySecondAdapter subcategoryAdapter;
    private SpellIndexAdapter companyAdapter;
    private LinearLayoutManager goodsLayoutManager;
    /**
     * Kept as a field so the letter index bar can scroll the company list to a section.
     */
    private LinearLayoutManager companyLayoutManager;

    /**
     * Active filters; an empty string means no filter for that field, because buildQuery adds a
     * condition only for non-empty values.
     */
    private String keyword = "";
    private String province = "";
    private String city = "";
    private String category = "";
    private String subcategory = "";
    private String company = "";
    /**
     * Province and category shown in the pops' first lists, not yet chosen as a filter.
     */
    private String shownProvince = "";
    private String shownCategory = "";
    /**
     * Company list limited to the enterprises of the current search result.
     */
    private boolean companiesOfResult = false;
    /**
     * Number of rows already shown, which is also the start of the next page; it is reset to 0 on
     * every refresh.
     */
    private int offset = 0;
    /**
     * Count of all rows matching the filters, updated by every load; the scroll listener stops
     * paging once offset reaches it.
     */
    private long totalCount = 0;
    /**
     * True only while loadGoods runs; the scroll listener checks it before asking for another
     * page.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_goods_select);
        ButterKnife.bind(this);
        // The DAO must be set before the first loadGoods at the end of onCreate.
        publicGoodsDao = ((DaggerApplication) getApplicationContext()).getDaoSession().getLocalPublicGoodsDao();
        // initViews creates the adapters that bindListeners attaches listeners to, so this order
        // has to stay.
        initViews();
        bindListeners();
        // When a name is passed in, it becomes the first search. setText also fires the text
        // watcher already added, which sets keyword to the same trimmed text.
        String goodsName = getIntent().getStringExtra("goodsName");
        if (!TextUtils.isEmpty(goodsName)) {
            keyword = goodsName.trim();
            searchEdittext.setText(goodsName);
            // Puts the cursor after the prefilled text.
            searchEdittext.setSelection(goodsName.length());
        }
        // With no passed name the keyword is empty, so this shows every goods record, a page at a
        // time.
        loadGoods(true);
    }

    private void initViews() {
        // Vertical goods list; its layout manager is kept for the scroll check that drives paging.
        goodsAdapter = new PublicGoodsAdapter(activityContext);
        goodsLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(goodsLayoutManager);
        mRecyclerView.setAdapter(goodsAdapter);

        // Area pop: provinces in the first list and the chosen province's cities in the second;
        // the category pop below is built the same way.
        provinceAdapter = new CategoryFirstAdapter(activityContext);
        firstListArea.setLayoutManager(new LinearLayoutManager(activityContext));
        firstListArea.setAdapter(provinceAdapter);
        cityAdapter = new CategorySecondAdapter(activityContext);
        secondListArea.setLayoutManager(new LinearLayoutManager(activityContext));
        secondListArea.setAdapter(cityAdapter);

        categoryAdapter = new CategoryFirstAdapter(activityContext);
        firstListCategory.setLayoutManager(new LinearLayoutManager(activityContext));
        firstListCategory.setAdapter(categoryAdapter);
        subcategoryAdapter = new CategorySecondAdapter(activityContext);
        secondListCategory.setLayoutManager(new LinearLayoutManager(activityContext));
        secondListCategory.setAdapter(subcategoryAdapter);

        companyAdapter = new SpellIndexAdapter(activityContext);
        companyLayoutManager = new LinearLayoutManager(activityContext);
        firstListCompany.setLayoutManager(companyLayoutManager);
        firstListCompany.setAdapter(companyAdapter);

        // Starts with every pop and the empty-state view hidden, and the result-only marker off to
        // match companiesOfResult being false.
        hidePops();
        noData.setVisibility(View.GONE);
        searchListSelected.setVisibility(View.GONE);
    }

    private void bindListeners() {
        // The activity itself handles all these clicks in onClick.
        btnBack.setOnClickListener(this);
        producingAreaLl.setOnClickListener(this);
        categoryLl.setOnClickListener(this);
        producingEnterpriseLl.setOnClickListener(this);
        popWindow.setOnClickListener(this);
        allCompanyTv.setOnClickListener(this);
        searchListLl.setOnClickListener(this);
        improveBtnPublic.setOnClickListener(this);
        // Touches inside a pop stay there and do not reach the dimmed background.
        producingAreaPop.setClickable(true);
        categoryPop.setClickable(true);
        companyPop.setClickable(true);

        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the search text resets to the first page and searches again;
                // trimming keeps leading and trailing spaces out of the LIKE pattern.
                keyword = s.toString().trim();
                loadGoods(true);
            }
        });

        goodsAdapter.setListener(new PublicGoodsAdapter.OnPublicGoodsSelectedListener() {
            @Override
            public void onGoodsSelected(LocalPublicGoods publicGoods) {
                // The chosen row ends the screen at once; no filter state is returned.
                Intent intent = new Intent();
                intent.putExtra("LocalPublicGoods", publicGoods);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last visible row is the last loaded one, no load is
                // running and rows are still left. For example, with totalCount 45 and offset 40,
                // reaching the bottom loads rows 40 to 44 and offset becomes 45, so paging stops.
                int last = goodsLayoutManager.findLastVisibleItemPosition();
                if (!loading && offset < totalCount && last >= goodsAdapter.getItemCount() - 1) {
                    loadGoods(false);
                }
            }
        });

        provinceAdapter.setOnCategoryClickListener(new CategoryFirstAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String name) {
                // Clicking ALL maps to an empty province and applies "all areas" at once; any
                // other province only fills the city list, and no filter changes yet.
                shownProvince = ALL.equals(name) ? "" : name;
                if (TextUtils.isEmpty(shownProvince)) {
                    // 全部地区
                    province = "";
                    // Clears both area filters so that no city is left from an earlier province.
                    city = "";
                    producingAreaText.setText("产地");
                    hidePops();
                    loadGoods(true);
                } else {
                    // Cities of the clicked province only, headed by ALL.
                    cityAdapter.setData(withAll(distinctValues(LocalPublicGoodsDao.Properties.Cityname.columnName,
                            LocalPublicGoodsDao.Properties.Provincename.columnName, shownProvince)));
                }
            }
        });
        cityAdapter.setListener(new CategorySecondAdapter.OnCategorySecondClickListener() {
            @Override
            public void onSectionClick(String sectionName) {
                // The province becomes a filter only now, when a city is picked. Picking ALL keeps
                // the province but clears the city, so the label shows the province name instead
                // of a city.
                province = shownProvince;
                city = ALL.equals(sectionName) ? "" : sectionName;
                producingAreaText.setText(TextUtils.isEmpty(city) ? province : city);
                hidePops();
                loadGoods(true);
            }
        });

        categoryAdapter.setOnCategoryClickListener(new CategoryFirstAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(String name) {
                // Same two-step choice as the area pop: a category only fills the subcategory list
                // until a subcategory is clicked.
                shownCategory = ALL.equals(name) ? "" : name;
                if (TextUtils.isEmpty(shownCategory)) {
                    // 全部分类
                    category = "";
                    subcategory = "";
                    categoryText.setText("分类");
                    hidePops();
                    loadGoods(true);
                } else {
                    subcategoryAdapter.setData(withAll(distinctValues(LocalPublicGoodsDao.Properties.Subcategory.columnName,
                            LocalPublicGoodsDao.Properties.Category.columnName, shownCategory)));
                }
            }
        });
        subcategoryAdapter.setListener(new CategorySecondAdapter.OnCategorySecondClickListener() {
            @Override
            public void onSectionClick(String sectionName) {
                // Applies the shown category together with the chosen subcategory; ALL keeps the
                // category but clears the subcategory, and the label shows the category name.
                category = shownCategory;
                subcategory = ALL.equals(sectionName) ? "" : sectionName;
                categoryText.setText(TextUtils.isEmpty(subcategory) ? category : subcategory);
                hidePops();
                loadGoods(true);
            }
        });

        companyAdapter.setOnSectionClickListener(new SpellIndexAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(String sectionName) {
                // Replaces any earlier enterprise filter and shows its name on the header.
                company = sectionName;
                producingEnterpriseText.setText(sectionName);
                hidePops();
                loadGoods(true);
            }
        });
        quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterSelected(String letter) {
                // An empty letter is ignored, and charAt(0) below needs at least one character.
                if (TextUtils.isEmpty(letter)) {
                    return;
                }
                int position = companyAdapter.getSectionPosition(letter.charAt(0));
                // A negative position from the adapter is skipped, leaving the list where it is.
                if (position >= 0) {
                    // Offset 0 puts the section's first row at the top of the list.
                    companyLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onReleased() {
            }
        });
    }

    /**
     * The filters as a query; keyword matches the name, its full spelling or its initials.
     */
    private QueryBuilder<LocalPublicGoods> buildQuery() {
        // A new builder on every call, so queryPage can build the count and the page list
        // separately. Each where call adds an AND condition.
        QueryBuilder<LocalPublicGoods> builder = publicGoodsDao.queryBuilder();
        if (!TextUtils.isEmpty(keyword)) {
            // For example, keyword "ab" becomes "%ab%", which matches a row whose name, full
            // spelling or initials contain "ab".
            String like = "%" + keyword + "%";
            builder.whereOr(LocalPublicGoodsDao.Properties.Goodsname.like(like),
                    LocalPublicGoodsDao.Properties.Goodsnamespell.like(like),
                    LocalPublicGoodsDao.Properties.Goodsnamealeph.like(like));
        }
        if (!TextUtils.isEmpty(province)) {
            builder.where(LocalPublicGoodsDao.Properties.Provincename.eq(province));
        }
        if (!TextUtils.isEmpty(city)) {
            builder.where(LocalPublicGoodsDao.Properties.Cityname.eq(city));
        }
        if (!TextUtils.isEmpty(category)) {
            builder.where(LocalPublicGoodsDao.Properties.Category.eq(category));
        }
        if (!TextUtils.isEmpty(subcategory)) {
            builder.where(LocalPublicGoodsDao.Properties.Subcategory.eq(subcategory));
        }
        if (!TextUtils.isEmpty(company)) {
            builder.where(LocalPublicGoodsDao.Properties.Companyname.eq(company));
        }
        return builder;
    }

    /**
     * One page of the search, with the count of all that match.
     */
    private ListAndCountBean queryPage(int start) {
        // The count covers every matching row, not just the page, and gives totalCount for the
        // paging check and the count label.
        long count = buildQuery().buildCount().count();
        // Sorting by spelling gives the pages a fixed order, so the limit and offset windows
        // follow on from one another.
        List<LocalPublicGoods> list = buildQuery()
                .orderAsc(LocalPublicGoodsDao.Properties.Goodsnamespell)
                .limit(PAGE_SIZE).offset(start).list();
        return new ListAndCountBean(count, list);
    }

    private void loadGoods(boolean refresh) {
        // The finally block clears the flag even if a query throws, so paging cannot stay blocked.
        loading = true;
        try {
            if (refresh) {
                // A refresh always starts from row 0, whatever was loaded before.
                offset = 0;
            }
            ListAndCountBean page = queryPage(offset);
            totalCount = page.getCount();
            if (refresh) {
                goodsAdapter.setData(page.getList());
                // Returns to the top so a new result does not open scrolled partway down.
                mRecyclerView.scrollToPosition(0);
            } else {
                goodsAdapter.addData(page.getList());
            }
            // Advances by the rows actually returned, so a short last page leaves offset equal to
            // totalCount.
            offset += page.getList().size();
            goodsitemCountTv.setText("共" + totalCount + "个商品");
            // With no match, the list is replaced by the empty-state view and its text prompting
            // the user to complete the goods details by hand.
            if (totalCount == 0) {
                noData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                improveTvPublic.setText("没有找到相关商品，请手动完善商品信息");
            } else {
                noData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } finally {
            loading = false;
        }
    }

    /**
     * Distinct non-empty values of a column, optionally where another column equals a value,
     * in their order of appearance.
     */
    private List<String> distinctValues(String column, String whereColumn, String whereValue) {
        // Column names come from the DAO properties and are joined into the SQL text, while the
        // filter value is passed as a bound ? argument.
        List<String> values = new ArrayList<>();
        SQLiteDatabase db = publicGoodsDao.getDatabase();
        String sql = "SELECT DISTINCT " + column + " FROM " + LocalPublicGoodsDao.TABLENAME
                + " WHERE " + column + " IS NOT NULL AND " + column + " != ''";
        String[] args = null;
        // A null whereColumn means no extra condition, and whereValue is then ignored; the
        // top-level province and category lists use this.
        if (whereColumn != null) {
            sql += " AND " + whereColumn + " = ?";
            args = new String[]{whereValue};
        }
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            // The cursor is closed in finally even if reading a row throws.
            cursor.close();
        }
        return values;
    }

    /**
     * Returns a new list with ALL in front; for example, ["A", "B"] becomes [ALL, "A", "B"].
     */
    private List<String> withAll(List<String> values) {
        List<String> list = new ArrayList<>();
        list.add(ALL);
        list.addAll(values);
        return list;
    }

    /**
     * Enterprises sorted by the first letter of their spelling, for the list with its letter
     * index; with companiesOfResult only those in the current search result.
     */
    private void showCompanies() {
        // names removes duplicate enterprises when they are collected from goods rows.
        List<HanziAndSpellBean> companies = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (companiesOfResult) {
            // Clears the enterprise filter for the duration of the query so the list offers every
            // enterprise in the current result, not only the chosen one; it is restored right
            // after.
            String savedCompany = company;
            company = "";
            // Loads every matching row without paging, because enterprises can appear anywhere in
            // the result.
            for (LocalPublicGoods goods : buildQuery().list()) {
                if (!TextUtils.isEmpty(goods.getCompanyname()) && !names.contains(goods.getCompanyname())) {
                    names.add(goods.getCompanyname());
                    companies.add(new HanziAndSpellBean(goods.getCompanyname(), spellOf(goods.getCompanyname(), goods.getCompanynamespell())));
                }
            }
            company = savedCompany;
        } else {
            // Otherwise lists every enterprise in the table, one row per name; MAX picks a single
            // spelling when rows for the same name carry different ones.
            SQLiteDatabase db = publicGoodsDao.getDatabase();
            String nameColumn = LocalPublicGoodsDao.Properties.Companyname.columnName;
            String spellColumn = LocalPublicGoodsDao.Properties.Companynamespell.columnName;
            Cursor cursor = db.rawQuery("SELECT " + nameColumn + ", MAX(" + spellColumn + ") FROM " + LocalPublicGoodsDao.TABLENAME
                    + " WHERE " + nameColumn + " IS NOT NULL AND " + nameColumn + " != '' GROUP BY " + nameColumn, null);
            try {
                while (cursor.moveToNext()) {
                    companies.add(new HanziAndSpellBean(cursor.getString(0), spellOf(cursor.getString(0), cursor.getString(1))));
                }
            } finally {
                cursor.close();
            }
        }
        // Sorted with HanziAndSpellBean's own ordering before the adapter and the letter heads are
        // set from it.
        Collections.sort(companies);
        companyAdapter.setData(companies);
        String[] heads = companyAdapter.getSpellHeads();
        // A null head array becomes an empty one for the index bar.
        quickIndexBar.setLetters(heads == null ? new String[0] : heads);
        // The marker shows whether the list is limited to the current result.
        searchListSelected.setVisibility(companiesOfResult ? View.VISIBLE : View.GONE);
    }

    /**
     * Upper-case spelling, from the table or else made from the name; "#" when there is none.
     */
    private String spellOf(String name, String spell) {
        // A missing spelling is made from the name. If that is also empty, "#" is used, so every
        // entry has a head. For example, "abc" becomes "ABC".
        if (TextUtils.isEmpty(spell)) {
            spell = PinyinUtil.toPinyin(name);
        }
        if (TextUtils.isEmpty(spell)) {
            return "#";
        }
        // Locale.ROOT keeps upper-casing the same whatever the device language is.
        return spell.toUpperCase(Locale.ROOT);
    }

    /**
     * Hides the dim background together with every pop, so at most one pop is ever shown.
     */
    private void hidePops() {
        popWindow.setVisibility(View.GONE);
        producingAreaPop.setVisibility(View.GONE);
        categoryPop.setVisibility(View.GONE);
        companyPop.setVisibility(View.GONE);
    }

    private void showPop(View pop) {
        // Tapping the header of the pop that is already open closes it. Tapping another header
        // closes the current pop and opens the new one.
        boolean wasShown = popWindow.getVisibility() == View.VISIBLE && pop.getVisibility() == View.VISIBLE;
        hidePops();
        if (wasShown) {
            return;
        }
        hideSoftInput();
        popWindow.setVisibility(View.VISIBLE);
        pop.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.producing_area_ll:
                showPop(producingAreaPop);
                // The visibility check tells whether showPop opened or closed the pop. The lists
                // are refilled from the table only on opening, with the city list left empty until
                // a province is clicked.
                if (producingAreaPop.getVisibility() == View.VISIBLE) {
                    provinceAdapter.resetSelection(true);
                    provinceAdapter.setData(withAll(distinctValues(LocalPublicGoodsDao.Properties.Provincename.columnName, null, null)));
                    cityAdapter.setData(new ArrayList<String>());
                }
                break;
            case R.id.category_ll:
                showPop(categoryPop);
                // Same as the area pop: fresh categories on opening and an empty subcategory list.
                if (categoryPop.getVisibility() == View.VISIBLE) {
                    categoryAdapter.resetSelection(true);
                    categoryAdapter.setData(withAll(distinctValues(LocalPublicGoodsDao.Properties.Category.columnName, null, null)));
                    subcategoryAdapter.setData(new ArrayList<String>());
                }
                break;
            case R.id.producing_enterprise_ll:
                showPop(companyPop);
                // The company list is rebuilt each time the pop opens, so it follows the current
                // filters when limited to the result.
                if (companyPop.getVisibility() == View.VISIBLE) {
                    showCompanies();
                }
                break;
            case R.id.all_company_tv:
                // 全部企业
                company = "";
                // Clears only the enterprise filter; area, category and keyword stay.
                producingEnterpriseText.setText("生产企业");
                hidePops();
                loadGoods(true);
                break;
            case R.id.search_list_ll:
                // Switches between all enterprises and those in the current result, and rebuilds
                // the list with the pop still open.
                companiesOfResult = !companiesOfResult;
                showCompanies();
                break;
            case R.id.pop_window:
                // A tap on the dim background outside a pop closes it; the pops themselves are
                // clickable, so their taps stay inside.
                hidePops();
                break;
            case R.id.improve_btn_public:
                // 手动完善: back to the goods form without a choice
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open pop; a second back leaves the screen without setting a result.
        if (popWindow.getVisibility() == View.VISIBLE) {
            hidePops();
            return;
        }
        super.onBackPressed();
    }
}
