/*
 * Shows a single close image, and tapping it finishes the hosting activity. The fragment carries
 * no data, so every lifecycle hook except initListener is left empty.
 */
package app.weighing.ui;

import android.os.Bundle;
import android.widget.ImageView;

import app.base.BaseFragment;

import app.util.ViewClickUtils;

import binding.BindView;

import com.quanolin.qingqing.R;

/***
 * 显示关闭按钮
 */
public class CloseImageFragment extends BaseFragment {

  @BindView(R.id.close_image)
  public ImageView closeImage;

  public static CloseImageFragment newInstance() {
    Bundle args = new Bundle();
    CloseImageFragment fragment = new CloseImageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initListener() {
    // getActivity() must be non-null when the tap arrives, so the fragment has to still be
    // attached to its activity.
    ViewClickUtils.setClickListener(closeImage, v -> getActivity().finish());
  }

  @Override
  public void initView() {


  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_close_image;
  }

  @Override
  public void initAfterViews() {

  }


}
