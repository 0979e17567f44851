// Stand-in for the app's server (stubs/server): the operator's home-screen activities it keeps.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Banners, the activity popup and the sign-in (red packet) activity the operator has published. */
public final class ActivityData {

    /** One published item: a banner, a popup or a sign-in activity. */
    public static final class Item {
        /** The app it is for ("appName" of the call); empty: every app. */
        public String appName = "";
        public String imageUrl = "";
        /** The animated entry icon of a sign-in activity. */
        public String iconImageUrl = "";
        public String webUrl = "";
        public String appContent = "";
        public String shareTitle = "";
        public String shareUrl = "";
        public String shareContent = "";
        /** When it runs (milliseconds); 0..Long.MAX_VALUE when not limited. */
        public long startTime;
        public long endTime = Long.MAX_VALUE;
    }

    public final List<Item> banners = new ArrayList<>();
    public final List<Item> popups = new ArrayList<>();
    public final List<Item> attends = new ArrayList<>();
}
