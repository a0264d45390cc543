package com.quanolin.qingqing.widget.convenientbanner.listener;

/** A tap on the banner page at this data position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
