/*
 * Shows three linked wheels for choosing a province, a city and a district. Their data comes from
 * a region table in a private SQLite database, which is filled from a CSV asset whenever its row
 * count is off. onCreate loads the rows into memory, then initProvinceWheel fills the province
 * wheel and cascades through updateCityWheel into updateDistrictWheel. Each rebuild selects either
 * the row named in the incoming extras or the first row. The shared fields provinceName/Id,
 * cityName/Id and districtName/Id hold the current pick, and a wheel change re-runs the cascade
 * below the wheel that moved. Confirm returns the pick as extras, while back, title taps and stray
 * touches just close the screen.
 */
package com.example.torravel.util.timearea;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.LocalProvinceInfoBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class CitySelect extends BaseActivity {

    /**
     * Wheels for the three levels; a change on an upper wheel rebuilds every wheel beneath it.
     */
    private WheelView i_province;
    private WheelView i_city;
    private WheelView i_district;


    /**
     * Labels shown in each wheel. Index i of provinceData, cityData and districtData lines up with
     * key i of provinceIdMap, cityIdMap and districtIdMap, so a wheel position resolves to both a
     * name and a region id.
     */
    protected String[] provinceData;
    protected String[] cityData;
    protected String[] districtData;
    protected String provinceName;
    protected int provinceId;
    protected String cityName;
    protected int cityId;

    protected int districtId;

    /**
     * 滚轮位置 -> 省级id
     */
    protected Map<Integer, Integer> provinceIdMap = new HashMap<Integer, Integer>();
    /**
     * 滚轮位置 -> 市级id
     */
    protected Map<Integer, Integer> cityIdMap = new HashMap<Integer, Integer>();
    /**
     * Filled on each province rebuild: maps every listed city's id to the district list held on
     * that city's bean. It is cleared together with cityIdMap whenever the city wheel is rebuilt.
     */
    protected Map<Integer, List<LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean>> cityDistrictMap = new HashMap<>();
    /**
     * 滚轮位置 -> 区级id
     */
    protected Map<Integer, Integer> districtIdMap = new HashMap<Integer, Integer>();

    protected String districtName = "";

    /**
     * The launching intent; its Current* extras seed the initial picks, and its town extras are
     * copied back on confirm.
     */
    private Intent intent;


    /**
     * Province beans keyed by region id, built from the level 1 rows.
     */
    private Map<Integer, LocalProvinceInfoBean> provinceMap = new HashMap();
    /**
     * 市级数据（按省级id分组）
     */
    private Map<Integer, List<LocalProvinceInfoBean.CityInfoListBean>> cityMap = new HashMap();
    /**
     * 区级数据（按市级id分组）
     */
    private Map<Integer, List<LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean>> districtMap = new HashMap();
    /**
     * One-shot flags: the incoming city and district extras are applied only on the first rebuild
     * that uses them, and later rebuilds fall back to the first row. restoreCity stays set while
     * the incoming city name contains a dash.
     */
    private boolean restoreCity = true;
    private boolean restoreDistrict = true;

    /**
     * One listener serves all three wheels and tells them apart by identity. It rebuilds only the
     * levels below the moved wheel, so a province change refreshes both city and district, while a
     * city change refreshes only districts.
     */
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wv, int oldValue, int newValue) {


            if (wv == CitySelect.this.i_province) {
                updateCityWheel();
                // updateCityWheel has already set provinceId from the wheel's current item; this
                // assigns it again from newValue.
                provinceId = provinceIdMap.get(newValue);
            } else if (wv == CitySelect.this.i_city) {
                updateDistrictWheel();
                cityId = cityIdMap.get(newValue);
            } else if (wv == i_district) {
                // districtData and districtIdMap are rebuilt by updateDistrictWheel, so positions
                // here always index the current city's districts.
                districtName = districtData[newValue];
                districtId = districtIdMap.get(newValue);
            }


        }
    };

    /**
     * Must run after initCityDatabase, because it reads provinceData and provinceIdMap.
     * Without both province extras, the first province is selected.
     */
    private void initProvinceWheel() {

        if (!ListUtils.isEmpty(provinceData)) {
            i_province.setViewAdapter(new ArrayWheelAdapter<>(this, provinceData));
            // Both extras are required. The id comes from the extra, but updateCityWheel below
            // re-reads provinceId and provinceName from whatever row the wheel sits on.
            if (intent.hasExtra("CurrentProviceName") && intent.hasExtra("CurrentProviceNameId")) {
                provinceName = intent.getStringExtra("CurrentProviceName");
                provinceId = intent.getIntExtra("CurrentProviceNameId", 0);
                i_province.setCurrentItem(StringUtils.indexOf(provinceData, provinceName));
            } else {
                provinceName = provinceData[0];
                provinceId = provinceIdMap.get(0);
                i_province.setCurrentItem(0);
            }
        }

        // Visible rows are set for all three wheels even when provinceData is empty.
        i_province.setVisibleItems(7);
        i_city.setVisibleItems(7);
        i_district.setVisibleItems(7);

        // Starts the cascade: fills the city wheel for the selected province, which in turn fills
        // the district wheel.
        updateCityWheel();

    }


    /**
     * 从assets导入省市区数据并读入内存
     */
    private void initCityDatabase() {
        SQLiteDatabase db = null;
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        Cursor cursor3 = null;
        Cursor cursor4 = null;
        try {
            String sql = "";
            // Opens the app-private database, creating the file if needed; every query and the
            // import below go through this one handle.
            db = this.openOrCreateDatabase("torravelTest", Context.MODE_PRIVATE, null);
            //从数据库中查询是否已经插入
            cursor1 = db.rawQuery("select count(*) from wheelcity", null);
            int count = 0;
            // count(*) yields a single row; the loop keeps its value, and count stays 0 if no row
            // comes back.
            while (cursor1.moveToNext()) {
                count = cursor1.getInt(0);
            }
            //从数据库中查询的数量是否正确，如果不正确或者没有数据则进行插入，否则略过
            if (count != 47282) {
                //从数据库中查询的数量是否正确，如果不正确或者没有数据则进行插入

                db.execSQL("delete from wheelcity");
                InputStream is = null;
                //将csv文件导入数据库
                is = this.getAssets().open("citydata.csv");
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line = null;
                br.readLine();//首先过滤掉标题行
                //使用事务提交
                db.beginTransaction();
                while ((line = br.readLine()) != null) {
                    String[] MetaDataStrings = line.split(",");
                    // Skips only a line that split() turns into no elements, such as one made only
                    // of commas; every other line is indexed up to field 3.
                    if (MetaDataStrings.length == 0) {
                        continue;
                    }
                    String regionid = MetaDataStrings[0];
                    String higherid = MetaDataStrings[1];
                    String cityname = MetaDataStrings[2];
                    String lvl = MetaDataStrings[3];
                    String thelast = "0";
                    if ("4".equals(lvl)) {
                        thelast = "1";
                    }
                    sql = "INSERT INTO wheelcity (regionid,higherid,cityname,lvl,thelast) VALUES ("
                            + regionid + "," + higherid + ",'" + cityname + "'," + lvl + "," + thelast + ")";
                    db.execSQL(sql);
                }
                //提交事务
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            // Province rows are read in two passes: one sizes provinceData, the other fills it in
            // cursor order. Wheel position i is therefore the i-th level 1 row, and provinceIdMap
            // maps it to that row's column 0 id.
            cursor2 = db.rawQuery("select count(*) from wheelcity where lvl = 1", null);
            int provinceCount = 0;
            while (cursor2.moveToNext()) {
                provinceCount = cursor2.getInt(0);
            }
            provinceData = new String[provinceCount];
            cursor3 = db.rawQuery("select * from wheelcity where lvl = 1", null);
            int provinceLocation = 0;
            while (cursor3.moveToNext()) {
                provinceData[provinceLocation] = cursor3.getString(2);
                provinceIdMap.put(provinceLocation, cursor3.getInt(0));
                provinceLocation++;
            }
            //省级、市级和区级一起查询
            cursor4 = db.rawQuery("select * from wheelcity where lvl < 4", null);
            // Both beans are replaced for each matching row, so these initial objects are never
            // stored; rows of any other level fall through the switch untouched.
            LocalProvinceInfoBean provinceBean = new LocalProvinceInfoBean();
            LocalProvinceInfoBean.CityInfoListBean cityBean = new LocalProvinceInfoBean.CityInfoListBean();
            while (cursor4.moveToNext()) {
                Integer id = cursor4.getInt(0);
                Integer higherid = cursor4.getInt(1);//上级id
                String name = cursor4.getString(2);
                Integer lvl = cursor4.getInt(3);
                switch (lvl) {
                    case 1:
                        //省级       id         name
                        provinceBean = new LocalProvinceInfoBean();
                        provinceBean.setProvinceId(id);
                        provinceBean.setProvinceName(name);
                        provinceMap.put(id, provinceBean);
                        break;
                    case 2:
                        //市级       id         name         id
                        cityBean = new LocalProvinceInfoBean.CityInfoListBean();
                        cityBean.setProvinceId(higherid);
                        cityBean.setCityId(id);
                        cityBean.setCityName(name);
                        // The empty list made here is replaced by the existing group or by a new
                        // one registered in cityMap, so each city lands in the list stored under
                        // its province id.
                        List<LocalProvinceInfoBean.CityInfoListBean> cityBean_arr = new ArrayList<>();
                        //写入市级数据
                        if (cityMap.containsKey(higherid)) {
                            cityBean_arr = cityMap.get(higherid);
                        } else {
                            cityBean_arr = new ArrayList<>();
                            cityMap.put(higherid, cityBean_arr);
                        }
                        cityBean_arr.add(cityBean);
                        break;
                    case 3:
                        //区级       id          id            name
                        LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean districtBean = new LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean();
                        districtBean.setDistrictId(id);
                        districtBean.setCityId(higherid);
                        districtBean.setDistrictName(name);
                        List<LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean> districtBean_arr = new ArrayList<>();
                        //写入区级数据
                        if (districtMap.containsKey(higherid)) {
                            districtBean_arr = districtMap.get(higherid);
                        } else {
                            districtBean_arr = new ArrayList<>();
                            districtMap.put(higherid, districtBean_arr);
                        }
                        districtBean_arr.add(districtBean);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            provinceData = null;
            // A failed import ends its open transaction; left open, it keeps the app database locked.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        } finally {
            if (cursor1 != null) {
                try {
                    cursor1.close();
                } catch (Exception e) {
                }
            }
            if (cursor2 != null) {
                try {
                    cursor2.close();
                } catch (Exception e) {
                }
            }
            if (cursor3 != null) {
                try {
                    cursor3.close();
                } catch (Exception e) {
                }
            }
            if (cursor4 != null) {
                try {
                    cursor4.close();
                } catch (Exception e) {
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Called only after the wheels have been filled, so the setCurrentItem calls made during setup
     * reach no change listener. The activity itself handles the confirm, back and title clicks in
     * onClick.
     */
    private void bindWheelListeners() {

        i_province.addChangingListener(wheelChangedListener);
        i_city.addChangingListener(wheelChangedListener);
        i_district.addChangingListener(wheelChangedListener);

        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.lltitle)).setOnClickListener(this);


    }


    /**
     * 更新区
     */
    private void updateDistrictWheel() {
        // Any exception here is swallowed, leaving the fields and the wheel as they stood at the
        // step that failed.
        try {

            // cityId and cityName are re-read from the city wheel's position, replacing any id
            // that updateCityWheel took from the extras.
            int pCurrent = i_city.getCurrentItem();
            cityId = cityIdMap.get(pCurrent);
            cityName = cityData[pCurrent];

            if (districtMap.get(cityId) != null) {
                // Builds districtData and districtIdMap position by position from the city's
                // district group. For example, a city with districts [A, B] gives districtData {A,
                // B} and districtIdMap {0→idA, 1→idB}.
                districtData = new String[districtMap.get(cityId).size()];
                int i = 0;
                for (LocalProvinceInfoBean.CityInfoListBean.DistrictInfoListBean item : districtMap.get(cityId)) {
                    districtData[i] = item.getDistrictName();
                    districtIdMap.put(i, item.getDistrictId());
                    i++;
                }
            } else {
                districtData = new String[]{};
            }

            // A city with no districts gets a single blank row with name "" and id 0;
            // restoreDistrict is left untouched on this path.
            if ((districtData == null) || (districtData.length == 0)) {
                districtData = new String[]{""};
                districtName = "";
                districtId = 0;
                ArrayWheelAdapter<String> DictTempAdapter;
                DictTempAdapter = new ArrayWheelAdapter<>(this, districtData);
                i_district.setViewAdapter(DictTempAdapter);
                return;
            }


            ArrayWheelAdapter<String> DictTempAdapter;
            DictTempAdapter = new ArrayWheelAdapter<>(this, districtData);
            i_district.setViewAdapter(DictTempAdapter);
            i_district.setVisibleItems(7);


            // The extras are applied only once, and later rebuilds select the first district. The
            // id comes from the extra rather than from districtIdMap.
            if (intent.hasExtra("CurrentDistrictName") && intent.hasExtra("CurrentDistrictId") && restoreDistrict) {
                districtName = intent.getStringExtra("CurrentDistrictName");
                districtId = intent.getIntExtra("CurrentDistrictId", 0);
                i_district.setCurrentItem(StringUtils.indexOf(districtData, districtName));
                //不再设置当前选择数据
                restoreDistrict = false;
            } else {
                i_district.setCurrentItem(0);
                districtName = districtData[0];
                districtId = districtIdMap.get(0);
            }

        } catch (Exception e) {


        }

    }

    /**
     * 更新市
     */
    private void updateCityWheel() {
        // Reads the province from the wheel position, replacing any id set from the extras.
        int pCurrent = i_province.getCurrentItem();
        provinceId = provinceIdMap.get(pCurrent);
        provinceName = provinceData[pCurrent];
        //切换省份时清空市级数据
        cityIdMap.clear();
        //同时清空区级菜单数据
        cityDistrictMap.clear();


        // Same position-by-position build as the districts: index i of cityData pairs with key i
        // of cityIdMap, in the order the cities were grouped.
        if (cityMap.get(provinceId) != null) {
            cityData = new String[cityMap.get(provinceId).size()];
            int i = 0;
            for (LocalProvinceInfoBean.CityInfoListBean item : cityMap.get(provinceId)) {
                cityData[i] = item.getCityName();
                cityIdMap.put(i, item.getCityId());
                cityDistrictMap.put(item.getCityId(), item.getDistrictInfoList());
                i++;
            }
        } else {
            cityData = new String[]{};
        }


        // A province with no cities blanks both lower wheels with one empty row and zeroes the
        // ids. It returns before updateDistrictWheel, so that method's restore logic does not run.
        if ((cityData == null) || (cityData.length == 0)) {
            cityData = new String[]{""};
            districtData = new String[]{""};
            ArrayWheelAdapter<String> dictTempAdapter;
            dictTempAdapter = new ArrayWheelAdapter<>(this, districtData);
            i_district.setViewAdapter(dictTempAdapter);
            districtName = "";
            ArrayWheelAdapter<String> v_CityTempAdapter;
            v_CityTempAdapter = new ArrayWheelAdapter<>(this, cityData);
            i_city.setViewAdapter(v_CityTempAdapter);
            cityName = "";
            cityId = 0;
            districtId = 0;
            return;
        }

        ArrayWheelAdapter<String> cityAdapter;
        cityAdapter = new ArrayWheelAdapter<>(this, cityData);

        i_city.setViewAdapter(cityAdapter);

        i_city.setVisibleItems(7);


        // When the name contains a dash, the wheel position is not set and restoreCity stays true,
        // so each later city rebuild takes this branch again. Either way, updateDistrictWheel then
        // overwrites cityId and cityName from the wheel's position.
        if (intent.hasExtra("CurrentCityName") && intent.hasExtra("CurrentCityNameId") && restoreCity) {
            cityName = intent.getStringExtra("CurrentCityName");
            cityId = intent.getIntExtra("CurrentCityNameId", 0);
            if (!cityName.contains("-")) {
                i_city.setCurrentItem(StringUtils.indexOf(cityData, cityName));
                //不再设置当前选择数据
                restoreCity = false;
            }
        } else {
            i_city.setCurrentItem(0);
            cityId = cityIdMap.get(0);
            cityName = cityData[0];
        }

        // Rebuilds the districts for the city now selected on the wheel.
        updateDistrictWheel();

    }


    @Override
    protected void setDefaultStatusBarColor() {
        setTranslucentWindow();
    }

    @Override
    public void onBackPressed() {
        // Closes without a transition animation; back, title, confirm and stray touches all exit
        // through here.
        finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lltitle:
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                Intent i_Result_Intent = new Intent();
                // result is built before the "_" substitution below, so an empty city or district
                // adds nothing. Province A with no city gives result "A" but CurrentCityName "_".
                i_Result_Intent.putExtra("result", provinceName + cityName + districtName);
                i_Result_Intent.putExtra("CurrentProviceName", provinceName);
                i_Result_Intent.putExtra("CurrentProviceNameId", provinceId);

                if (cityName.equals(""))
                    cityName = "_";

                i_Result_Intent.putExtra("CurrentCityName", cityName);
                i_Result_Intent.putExtra("CurrentCityNameId", cityId);

                if (districtName.equals(""))
                    districtName = "_";

                i_Result_Intent.putExtra("CurrentDistrictName", districtName);
                i_Result_Intent.putExtra("CurrentDistrictId", districtId);

                // Town extras are copied from the launching intent unchanged, and only when
                // present.
                if (intent.hasExtra("CurrentZhenName")) {
                    i_Result_Intent.putExtra("CurrentZhenName", intent.getStringExtra("CurrentZhenName"));
                }
                if (intent.hasExtra("CurrentZhenNameId")) {
                    i_Result_Intent.putExtra("CurrentZhenNameId", intent.getIntExtra("CurrentZhenNameId", 0));
                }


                setResult(RESULT_OK, i_Result_Intent);

                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_cityselect);

        i_province = (WheelView) findViewById(R.id.id_province);
        i_city = (WheelView) findViewById(R.id.id_city);
        i_district = (WheelView) findViewById(R.id.id_district);

        intent = getIntent();

        // Loads all region data into memory before any wheel is filled. initProvinceWheel needs
        // provinceData and intent, and bindWheelListeners must come after it.
        initCityDatabase();

        // When no provinces were loaded, the screen closes at once without setting a result.
        if (ListUtils.isEmpty(provinceData)) {
            finish();
            return;
        }

        // 设置可见条目数量
        initProvinceWheel();

        bindWheelListeners();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself closes the screen and is reported as handled.
        onBackPressed();
        return true;
    }
}
