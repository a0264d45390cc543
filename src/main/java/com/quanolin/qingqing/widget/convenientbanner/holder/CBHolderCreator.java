package com.quanolin.qingqing.widget.convenientbanner.holder;

/** Makes the holder of one banner page (ConvenientBanner's CBViewHolderCreator). */
public interface CBHolderCreator<Holder> {
    Holder createHolder();
}
