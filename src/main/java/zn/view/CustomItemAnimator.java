package zn.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animations without the cross-fade on change, so a row updated in place does
 * not flicker.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        // Changed items are rebound in place, with no old-and-new cross-fade.
        setSupportsChangeAnimations(false);
    }
}
