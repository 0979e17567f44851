/*
 * Holds one goods record as a mutable bean of string, long and integer properties, and defines the
 * order used when such records are sorted. Callers fill it through the constructors and setters
 * and read it back through the getters. The record is Serializable, so every field travels with it
 * when it is written out. Ordering lives entirely in compareTo, which reads only topNum,
 * choiceNum, pinYin, name and goodsName. Every other property is plain storage with no checks or
 * conversions, and none of the setters reject null.
 */
package me.torravel.dian;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.torravel.common.number.PinyinUtil;

import java.io.Serializable;

/**
 * The natural ordering puts records with a larger topNum first, then a larger choiceNum, then
 * sorts ascending by pinYin or by converted names. A plain Collections.sort on a list of these
 * beans therefore gives that order without a separate Comparator. Because the ordering ignores id,
 * two distinct records can compare as equal.
 */
public class GoodsItemBean implements Comparable<GoodsItemBean>, Serializable {
    /**
     * Boxed and with no initializer, so it is null unless a constructor or setId supplies it;
     * chainGoodsCode and brand are the other fields that start out null.
     */
    private Long id;
    /**
     * Most String fields start as "" rather than null, so code reading a record made by the short
     * constructors gets empty text; the full constructor and the setters can still store null over
     * these defaults.
     */
    private String itemId = "";
    private String oneImageUrl = "";
    private String packingQuantity = "";
    private String primaryUnit = "";
    private String oneImageId = "";
    private String status = "";
    private String categoryDescription = "";
    private String categoryId = "";
    private String beginningOfPeriod = "";
    /**
     * This is the first text key in compareTo: when both records have a non-empty value, it is
     * compared directly with String.compareTo, which is case-sensitive and goes by UTF-16 code
     * units.
     */
    private String pinYin = "";
    private String accessoryUnit = "";
    private String groupId = "";
    private String categoryName = "";
    private String salesGuidancePrice = "";
    private String price = "";
    private String threeImageUrl = "";
    private String description = "";
    private String manufacturer = "";
    private String twoImageId = "";

    private String name = "";
    private String goodsName = "";
    private String firstLatter = "";
    private String twoImageUrl = "";
    private String threeImageId = "";
    /**
     * Second sort key, compared in descending order when topNum ties; it starts at 0, so records
     * never given a value tie with each other here.
     */
    private Long choiceNum = 0L;
    /**
     * Primary sort key, descending. Long.compareTo cannot work with a null here, so a null stored
     * by the full constructor or setTopNum makes the comparison throw inside the try, and the pair
     * is reported as equal.
     */
    private Long topNum = 0L;
    private String userId = "";
    private String storeId = "";
    private String barCode = "";
    private String inputCode = "";
    private String qrCode = "";
    private String traceCode = "";
    private String registerCode = "";
    private String bulkPrice = "";
    private String bulkUnit = "";
    private String bulkQuantity = "";
    /**
     * Boxed Integer defaulting to 0; nothing in this class reads it beyond its getter.
     */
    private Integer bagSale = 0;
    private String stockWarning = "";
    private String licence = "";
    private String batchNumber = "";
    /**
     * Declared without an initializer, unlike the neighbouring String fields, so it is null until
     * set.
     */
    private String chainGoodsCode;
    private String brand;

    /**
     * Creates a record with only the identifier filled in; every other field keeps its declared
     * default.
     */
    public GoodsItemBean(Long id) {
        this.id = id;
    }

    /**
     * Leaves every field at its declared default, for the setters to fill one by one.
     */
    public GoodsItemBean() {
    }

    /**
     * Copies each argument into the field of the same name, overwriting the defaults even with
     * null. batchNumber has no parameter, so it keeps its default empty string until
     * setBatchNumber is called.
     */
    public GoodsItemBean(Long id,
                         String itemId,
                         String oneImageUrl,
                         String packingQuantity,
                         String primaryUnit,
                         String oneImageId,
                         String status,
                         String categoryDescription,
                         String categoryId,
                         String beginningOfPeriod,
                         String pinYin,
                         String accessoryUnit,
                         String groupId,
                         String categoryName,
                         String salesGuidancePrice,
                         String price,
                         String threeImageUrl,
                         String description,
                         String manufacturer,
                         String twoImageId,
                         String name,
                         String goodsName,
                         String firstLatter,
                         String twoImageUrl,
                         String threeImageId,
                         Long choiceNum,
                         Long topNum,
                         String userId,
                         String storeId,
                         String barCode,
                         String inputCode,
                         String qrCode,
                         String traceCode,
                         String registerCode,
                         String bulkPrice,
                         String bulkUnit,
                         String bulkQuantity,
                         Integer bagSale,
                         String stockWarning,
                         String licence,
                         String chainGoodsCode,
                         String brand) {
        this.id = id;
        this.itemId = itemId;
        this.oneImageUrl = oneImageUrl;
        this.packingQuantity = packingQuantity;
        this.primaryUnit = primaryUnit;
        this.oneImageId = oneImageId;
        this.status = status;
        this.categoryDescription = categoryDescription;
        this.categoryId = categoryId;
        this.beginningOfPeriod = beginningOfPeriod;
        this.pinYin = pinYin;
        this.accessoryUnit = accessoryUnit;
        this.groupId = groupId;
        this.categoryName = categoryName;
        this.salesGuidancePrice = salesGuidancePrice;
        this.price = price;
        this.threeImageUrl = threeImageUrl;
        this.description = description;
        this.manufacturer = manufacturer;
        this.twoImageId = twoImageId;
        this.name = name;
        this.goodsName = goodsName;
        this.firstLatter = firstLatter;
        this.twoImageUrl = twoImageUrl;
        this.threeImageId = threeImageId;
        this.choiceNum = choiceNum;
        this.topNum = topNum;
        this.userId = userId;
        this.storeId = storeId;
        this.barCode = barCode;
        this.inputCode = inputCode;
        this.qrCode = qrCode;
        this.traceCode = traceCode;
        this.registerCode = registerCode;
        this.bulkPrice = bulkPrice;
        this.bulkUnit = bulkUnit;
        this.bulkQuantity = bulkQuantity;
        this.bagSale = bagSale;
        this.stockWarning = stockWarning;
        this.licence = licence;
        this.chainGoodsCode = chainGoodsCode;
        this.brand = brand;
    }

    /**
     * Getters return the stored references directly, so the value is whatever the last constructor
     * or setter put there, possibly null.
     */
    public String getAccessoryUnit() {
        return accessoryUnit;
    }

    public Integer getBagSale() {
        return bagSale;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public String getBeginningOfPeriod() {
        return beginningOfPeriod;
    }

    public String getBrand() {
        return brand;
    }

    public String getBulkPrice() {
        return bulkPrice;
    }

    public String getBulkQuantity() {
        return bulkQuantity;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChainGoodsCode() {
        return chainGoodsCode;
    }

    /**
     * Returns the boxed value; unboxing the result to a long throws if null was stored.
     */
    public Long getChoiceNum() {
        return choiceNum;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstLatter() {
        return firstLatter;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public String getInputCode() {
        return inputCode;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLicence() {
        return licence;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getOneImageId() {
        return oneImageId;
    }

    public String getOneImageUrl() {
        return oneImageUrl;
    }

    public String getPackingQuantity() {
        return packingQuantity;
    }

    public String getPinYin() {
        return pinYin;
    }

    public String getPrice() {
        return price;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRegisterCode() {
        return registerCode;
    }

    public String getSalesGuidancePrice() {
        return salesGuidancePrice;
    }

    public String getStatus() {
        return status;
    }

    public String getStockWarning() {
        return stockWarning;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getThreeImageId() {
        return threeImageId;
    }

    public String getThreeImageUrl() {
        return threeImageUrl;
    }

    public Long getTopNum() {
        return topNum;
    }

    public String getTraceCode() {
        return traceCode;
    }

    public String getTwoImageId() {
        return twoImageId;
    }

    public String getTwoImageUrl() {
        return twoImageUrl;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign without validation or trimming. A change to topNum, choiceNum, pinYin, name
     * or goodsName alters how this record sorts, and a list sorted earlier is not reordered by
     * itself.
     */
    public void setAccessoryUnit(String accessoryUnit) {
        this.accessoryUnit = accessoryUnit;
    }

    public void setBagSale(Integer bagSale) {
        this.bagSale = bagSale;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setBeginningOfPeriod(String beginningOfPeriod) {
        this.beginningOfPeriod = beginningOfPeriod;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBulkPrice(String bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public void setBulkQuantity(String bulkQuantity) {
        this.bulkQuantity = bulkQuantity;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChainGoodsCode(String chainGoodsCode) {
        this.chainGoodsCode = chainGoodsCode;
    }

    /**
     * Feeds the second sort key in compareTo.
     */
    public void setChoiceNum(Long choiceNum) {
        this.choiceNum = choiceNum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstLatter(String firstLatter) {
        this.firstLatter = firstLatter;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneImageId(String oneImageId) {
        this.oneImageId = oneImageId;
    }

    public void setOneImageUrl(String oneImageUrl) {
        this.oneImageUrl = oneImageUrl;
    }

    public void setPackingQuantity(String packingQuantity) {
        this.packingQuantity = packingQuantity;
    }

    /**
     * Setting an empty string here makes compareTo fall back to converting name or goodsName for
     * any pair that includes this record.
     */
    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setSalesGuidancePrice(String salesGuidancePrice) {
        this.salesGuidancePrice = salesGuidancePrice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStockWarning(String stockWarning) {
        this.stockWarning = stockWarning;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setThreeImageId(String threeImageId) {
        this.threeImageId = threeImageId;
    }

    public void setThreeImageUrl(String threeImageUrl) {
        this.threeImageUrl = threeImageUrl;
    }

    /**
     * Feeds the primary sort key in compareTo; higher values sort earlier.
     */
    public void setTopNum(Long topNum) {
        this.topNum = topNum;
    }

    public void setTraceCode(String traceCode) {
        this.traceCode = traceCode;
    }

    public void setTwoImageId(String twoImageId) {
        this.twoImageId = twoImageId;
    }

    public void setTwoImageUrl(String twoImageUrl) {
        this.twoImageUrl = twoImageUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns a negative number when this record should come before another. For example, topNum 2
     * against 1 gives Long.compareTo of 1, negated to -1, so this record leads. With topNum 0 on
     * both and choiceNum 5 against 3, the same negation again puts this record first. Any
     * exception thrown while comparing is logged, and the pair is reported as equal.
     */
    @Override
    public int compareTo(@NonNull GoodsItemBean another) {
        // Starts at 0 so that both the equal case and the exception path return "equal".
        int result = 0;
        try {
            //先按置顶数、选择次数降序，再按拼音升序
            if (this.topNum.compareTo(another.topNum) != 0) {
                // Negating reverses Long.compareTo into descending order; Long.compareTo returns
                // only -1, 0 or 1, so the negation cannot overflow.
                result = -(this.topNum.compareTo(another.topNum));
            } else if (this.choiceNum.compareTo(another.choiceNum) != 0) {
                // Same descending rule for choiceNum, reached only when the topNum values are
                // equal.
                result = -(this.choiceNum.compareTo(another.choiceNum));
            } else if (!TextUtils.isEmpty(this.pinYin) && !TextUtils.isEmpty(another.pinYin)) {
                // Used only when both records carry a non-empty pinYin. If just one has it, both
                // fall through to the name conversion, so the two sides are always compared by the
                // same rule.
                result = this.pinYin.compareTo(another.pinYin);
            } else {
                //没有拼音时，将名称（为空则用商品名）转换后比较
                String ts1 = PinyinUtil.toPinyin(this.name);
                // An empty converted name falls back to goodsName, so a record whose name is ""
                // but whose goodsName is filled still gets a key.
                if (TextUtils.isEmpty(ts1)) {
                    ts1 = PinyinUtil.toPinyin(this.goodsName);
                }
                // The other record gets the same name-then-goodsName fallback, so both keys are
                // built by one rule.
                String ts2 = PinyinUtil.toPinyin(another.name);
                if (TextUtils.isEmpty(ts2)) {
                    ts2 = PinyinUtil.toPinyin(another.goodsName);
                }
                // If either key is still empty after the fallback, the pair counts as equal, so
                // records with no usable name keep their relative position under a stable sort
                // such as Collections.sort.
                if (TextUtils.isEmpty(ts1) || TextUtils.isEmpty(ts2) || ts1.compareTo(ts2) == 0) {
                    result = 0;
                } else {
                    // Ascending comparison of the converted keys; for example, keys "li" and
                    // "wang" give a negative result, which puts the first record earlier.
                    result = ts1.compareTo(ts2);
                }
            }
        } catch (Exception e) {
            // Catches failures from any of the keys above, such as a null topNum or choiceNum.
            // Every assignment to result comes after the call that could throw, so the value
            // returned is still 0.
            Log.d("wjy", e.getMessage());
        }
        // Callers get a negative, zero or positive value; only the sign matters to sorting code.
        return result;
    }
}
