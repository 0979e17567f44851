/*
 * Renders the window once into a bitmap with a white background, then walks the view tree depth
 * first and adds one line for each visible view that shows a control, word or picture and fails a
 * check. A view fails if it has zero size inside a sized parent, if its centre lies outside the
 * window, if the topmost view at its tap point is unrelated to it, or if it is a non-empty text
 * whose whole area samples one colour. The bitmap is drawn before the walk, so every colour test
 * reads the same frame. The hit test and the ancestry test read the live layout, so the root must
 * already be laid out.
 */
package com.example.kingnew;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user sees of a window on a phone: each control or text it shows that is 0 px, off the
 * screen, covered by another view, or drawn in one colour only (its word in the colour of its
 * background). Drawn with native graphics.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** One line per fault of the window's shown views; empty when the screen is usable. */
    public static List<String> faults(View root) {
        // The bitmap takes the root's current size, so a root not yet laid out (0 wide or high)
        // makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        // The white fill comes first, so areas the views leave undrawn read as white rather than
        // transparent in the colour test.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        List<String> faults = new ArrayList<>();
        check(root, root, shot, faults);
        return faults;
    }

    private static void check(View root, View view, Bitmap shot, List<String> faults) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Rows of an AbsListView are not walked; only the list itself is checked.
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), shot, faults);
            }
        }
        // The used test runs after the recursion, so an unused container still has its children
        // checked.
        if (!used(view)) {
            return;
        }
        String name = name(view);
        View parent = (View) view.getParent();
        // A TextView 0 px wide in a 300 px parent is reported; one inside a 0 px parent falls to
        // the next branch and is skipped without a line.
        if (view.getWidth() == 0 && parent.getWidth() > 0 || view.getHeight() == 0 && parent.getHeight() > 0) {
            faults.add("0 px: " + name);
            return;
        } else if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        android.graphics.Rect shown = new android.graphics.Rect();
        // Clipping by ancestors is applied here: the result is false or an empty rect when no part
        // of the view shows.
        boolean visible = view.getGlobalVisibleRect(shown) && !shown.isEmpty();
        boolean scrolls = scrolls(view);
        if (scrolls && !visible) {
            return; // scrolled out of its list
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The probe point is the centre in window coordinates; a 100 by 40 view at 20,700 gives
        // 70,720.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        boolean belowOrAbove = y >= root.getHeight() || y < 0;
        // Lying left or right of the window is always a fault, even inside a scroller; lying above
        // or below is a fault only when no scrolling ancestor exists.
        if (x < 0 || x >= root.getWidth() || belowOrAbove && !scrolls) {
            faults.add("off the screen: " + name + " at " + at[0] + "," + at[1]);
            return;
        }
        if (belowOrAbove) {
            return; // reached by scrolling
        }
        if (visible) {
            // A view partly clipped by its parent is probed where it shows.
            x = shown.centerX(); // a finger taps the part that shows
            y = shown.centerY();
        }
        View top = topAt(root, x, y);
        // Relation counts both ways: a hit on a child of the view, such as an icon inside a
        // button, or on one of its ancestors is not a cover.
        if (!related(top, view)) {
            faults.add("covered: " + name + " by " + name(top));
        } else if (view instanceof TextView && ((TextView) view).length() > 0 && oneColour(shot, view, at)) {
            faults.add("no word seen: " + name);
        }
    }

    /** A control, or a view that shows a word or picture. */
    private static boolean used(View view) {
        // Without an id a view must be clickable to count, so an unnamed, unclickable view is
        // never checked, whatever it shows.
        if (view.getId() == View.NO_ID && !view.isClickable()) {
            return false;
        }
        if (view instanceof android.webkit.WebView) {
            return false; // the host lays out no page in it; its X5 frame shows the page's room
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            return false; // the code fills it: nothing of its own to show
        }
        // An ImageView reaching here has a drawable, since the null case returned earlier.
        return view.isClickable() || view instanceof EditText || view instanceof com.tencent.smtt.sdk.WebView
                || view instanceof TextView && ((TextView) view).length() > 0
                || view instanceof ImageView;
    }

    private static boolean scrolls(View view) {
        // The climb ends where getParent no longer yields a View; any listed scroll, list or pager
        // type anywhere above answers true.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof AbsListView || p instanceof androidx.recyclerview.widget.RecyclerView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof androidx.viewpager.widget.ViewPager || p instanceof android.widget.HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The topmost shown view at the point, as a touch finds it. */
    private static View topAt(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw above earlier
            // ones; the first visible child whose window bounds hold the point is descended into.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    return topAt(child, x, y);
                }
            }
        }
        // When no child holds the point, the group itself is the top view.
        return view;
    }

    private static boolean related(View a, View b) {
        return within(a, b) || within(b, a);
    }

    private static boolean within(View inner, View outer) {
        // The climb starts at inner itself, so a view is within itself.
        for (Object v = inner; v instanceof View; v = ((View) v).getParent()) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static boolean oneColour(Bitmap shot, View view, int[] at) {
        // The reference colour is the view's top-left pixel, clamped into the bitmap.
        int first = shot.getPixel(Math.max(0, Math.min(at[0], shot.getWidth() - 1)), Math.max(0, Math.min(at[1], shot.getHeight() - 1)));
        // Every second row and column is sampled, clamped to the bitmap, so a 100 by 40 view costs
        // 1000 reads; the first differing pixel ends the test.
        for (int y = Math.max(at[1], 0); y < Math.min(at[1] + view.getHeight(), shot.getHeight()); y += 2) {
            for (int x = Math.max(at[0], 0); x < Math.min(at[0] + view.getWidth(), shot.getWidth()); x += 2) {
                if (shot.getPixel(x, y) != first) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String name(View view) {
        String id;
        try {
            // An id that names no resource makes getResourceEntryName throw, and the hex id is
            // used instead; a view without an id gets an empty name after the class.
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            id = "#" + Integer.toHexString(view.getId());
        }
        return view.getClass().getSimpleName() + " " + id;
    }
}
