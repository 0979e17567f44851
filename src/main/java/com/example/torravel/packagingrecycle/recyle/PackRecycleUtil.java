/*
 * Shared helpers for packaging recycle screens. They build display strings for a category path and
 * for price, quantity and weight, check goods item ids, and hold a category list.
 * loadPropertyCategories fills the shared static list asynchronously from the property API.
 * getPropertyCategory returns null until that response has arrived.
 */
package com.example.torravel.packagingrecycle.recyle;

import com.example.torravel.api2.CustomerApi;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackPropertyCategoryBean;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class PackRecycleUtil
{
  /**
   * Shared static state: the list is null until the first successful load, and each later
   * successful load replaces it whole.
   */
  public static List<PackPropertyCategoryBean> propertyCategories;
  
  // After a generic value ("不区分" / "其他") the name of the attribute it stands for is appended.
  public static String buildCategoryDisplayName(String categoryPath)
  {
    StringBuilder builder = new StringBuilder();
    // The plus sign is escaped because split takes a regex. For example, "农膜+其他" splits into two
    // parts and becomes "农膜+其他颜色". Parts beyond the fourth are dropped.
    String[] parts = categoryPath.split("\\+");
    String firstPart = parts[0];
    builder.append(firstPart);
    if (parts.length > 1)
    {
      builder.append("+");
      builder.append(parts[1]);
      if (("不区分".equals(parts[1])) || ("其他".equals(parts[1])))
      {
        if ("农膜".equals(firstPart)) {
          builder.append("颜色");
        } else {
          builder.append("容器类型");
        }
      }
    }
    if (parts.length > 2)
    {
      builder.append("+");
      builder.append(parts[2]);
      if (("不区分".equals(parts[2])) || ("其他".equals(parts[2]))) {
        builder.append("材质");
      }
    }
    if (parts.length > 3)
    {
      builder.append("+");
      builder.append(parts[3]);
      if (("不区分".equals(parts[3])) || ("其他".equals(parts[3]))) {
        builder.append("大小");
      }
    }
    return builder.toString();
  }
  
  /**
   * A zero value counts as not filled in and prints the not-filled label instead of a number and
   * unit.
   */
  public static String buildPriceQuantityWeightText(double price, double quantity, String quantityUnit, double weight, String weightUnit)
  {
    StringBuilder builder = new StringBuilder();
    if (price == 0.0D) {
      builder.append("单价：未填写");
    } else {
      builder.append("单价：");
      builder.append(StringUtils.formatMoney(price));
      builder.append("元");
    }
    if (quantity == 0.0D) {
      builder.append("、数量：未填写");
    } else {
      builder.append("、数量：");
      builder.append(StringUtils.formatDecimal(quantity));
      builder.append(quantityUnit);
    }
    if (weight == 0.0D) {
      builder.append("、重量：未填写");
    } else {
      builder.append("、重量：");
      builder.append(StringUtils.formatDecimal(weight));
      builder.append(weightUnit);
    }
    return builder.toString();
  }
  
  public static PackPropertyCategoryBean getPropertyCategory(int index)
  {
    // Returns null while the list is unloaded or empty, or when index is at or past its size. Only
    // the upper bound is checked, so index must be non-negative.
    if ((!ListUtils.isEmpty(propertyCategories)) && (index < propertyCategories.size())) {
      return (PackPropertyCategoryBean)propertyCategories.get(index);
    }
    return null;
  }
  
  public static boolean isInvalidGoodsItemId(PackRecycleGoodsBean goods)
  {
    // An empty id or the literal "0" counts as invalid. goods must be non-null.
    return (StringUtils.isEmpty(goods.getGoodsItemId())) || ("0".equals(goods.getGoodsItemId()));
  }
  
  public static void loadPropertyCategories()
  {
    CustomerApi.propertyApi.getAllProperty(new CommonOkhttpReqListener()
    {
      // Errors are ignored, so the list keeps its previous value.
      public void onError(String message) {}
      
      public void onSuccess(String response)
      {
        try
        {
          JSONObject result = new JSONObject(response);
          // The list is replaced only when code is 200. Any parse exception is printed and leaves
          // the list unchanged.
          if (result.optInt("code") == 200) {
            PackRecycleUtil.propertyCategories = (List)JsonUtils.fromJsonType(result.optString("data"), new TypeToken<List<PackPropertyCategoryBean>>() {}.getType());
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    });
  }
}
