// Stand-in for Google's ads library, which is not served here: a banner view that layouts can hold.
// No ad server exists here, so it stays empty and, at wrap_content, takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Google's AdView fetches a banner here, but this one ignores the request.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
