package com.quanolin.qingqing.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Creates one banner page's view and fills it with its data (ConvenientBanner's Holder). */
public interface CBItemHolder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
