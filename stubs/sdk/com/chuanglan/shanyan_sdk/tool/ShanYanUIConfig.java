// Stand-in for the Shanyan one-click login SDK's ShanYanUIConfig (com.chuanglan.shanyan_sdk.tool):
// the look of the authorisation page, which this build never shows; the builder keeps what it is
// given.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShanYanUIConfig {

    /** A view the app adds to the page, with its click handler. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final boolean onTitleBar;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean onTitleBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.onTitleBar = onTitleBar;
            this.listener = listener;
        }
    }

    private final Map<String, Object> values;
    private final List<CustomView> customViews;

    private ShanYanUIConfig(Builder builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
    }

    public Object get(String name) {
        return values.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) { return put("fullScreen", fullScreen); }
        public Builder setAuthBGImgPath(Drawable drawable) { return put("authBGImgPath", drawable); }
        public Builder setNavText(String text) { return put("navText", text); }
        public Builder setLogoImgPath(Drawable drawable) { return put("logoImgPath", drawable); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLogoHeight(int height) { return put("logoHeight", height); }
        public Builder setLogoOffsetY(int offsetY) { return put("logoOffsetY", offsetY); }
        public Builder setLogoHidden(boolean hidden) { return put("logoHidden", hidden); }
        public Builder setNumberColor(int color) { return put("numberColor", color); }
        public Builder setNumFieldOffsetY(int offsetY) { return put("numFieldOffsetY", offsetY); }
        public Builder setNumberSize(int size) { return put("numberSize", size); }
        public Builder setNumberBold(boolean bold) { return put("numberBold", bold); }
        public Builder setLogBtnText(String text) { return put("logBtnText", text); }
        public Builder setLogBtnTextColor(int color) { return put("logBtnTextColor", color); }
        public Builder setLogBtnImgPath(Drawable drawable) { return put("logBtnImgPath", drawable); }
        public Builder setLogBtnOffsetY(int offsetY) { return put("logBtnOffsetY", offsetY); }
        public Builder setLogBtnWidth(int width) { return put("logBtnWidth", width); }
        public Builder setLogBtnHeight(int height) { return put("logBtnHeight", height); }
        public Builder setSloganTextColor(int color) { return put("sloganTextColor", color); }
        public Builder setSloganTextSize(int size) { return put("sloganTextSize", size); }
        public Builder setSloganOffsetY(int offsetY) { return put("sloganOffsetY", offsetY); }
        public Builder setSloganHidden(boolean hidden) { return put("sloganHidden", hidden); }
        public Builder setShanYanSloganHidden(boolean hidden) { return put("shanYanSloganHidden", hidden); }
        public Builder setPrivacyTextSize(int size) { return put("privacyTextSize", size); }
        public Builder setPrivacyOffsetBottomY(int offsetY) { return put("privacyOffsetBottomY", offsetY); }
        public Builder setPrivacyOffsetX(int offsetX) { return put("privacyOffsetX", offsetX); }
        public Builder setPrivacyState(boolean checked) { return put("privacyState", checked); }
        public Builder setCheckBoxHidden(boolean hidden) { return put("checkBoxHidden", hidden); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("appPrivacyColor", new int[]{baseColor, linkColor}); }
        public Builder setUncheckedImgPath(Drawable drawable) { return put("uncheckedImgPath", drawable); }
        public Builder setCheckedImgPath(Drawable drawable) { return put("checkedImgPath", drawable); }
        public Builder setCheckBoxWH(int width, int height) { return put("checkBoxWH", new int[]{width, height}); }
        public Builder setCheckBoxMargin(int left, int top, int right, int bottom) { return put("checkBoxMargin", new int[]{left, top, right, bottom}); }
        public Builder setPrivacyText(String before, String and1, String and2, String and3, String after) {
            return put("privacyText", new String[]{before, and1, and2, and3, after});
        }

        public Builder addCustomView(View view, boolean finishOnClick, boolean onTitleBar, ShanYanCustomInterface listener) {
            customViews.add(new CustomView(view, finishOnClick, onTitleBar, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
