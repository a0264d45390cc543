/*
 * Lets the user pick a weight unit and a height unit from two lists, then hands the choice to the
 * sex selection step. initData builds the label lists, initView creates one UnitAdapter per list,
 * and initListener wires item clicks to the selection handlers, so initData and initView must run
 * before initListener. The handlers keep the chosen codes in weightUnitIndex and heightUnitIndex.
 * The confirm button sets those codes on a new UpdateUserProfileBody and starts ProfileSexFragment
 * with it, the extra bean and the root flag.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.mine.adapter.UnitAdapter;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import model.UnitItem;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

public class UnitFragment extends BaseFragment {
    /**
     * Keys for the arguments written by newInstance and read back in initData.
     */
    public static final String EXTRA_KEY = "extra";
    public static final String ROOT_KEY = "root";
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title_using_help)
    public ImageView mTitleUsingHelp;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.rv_weight_unit)
    public RecyclerView mRvWeightUnit;
    @BindView(R.id.weightBox)
    public LinearLayout mWeightBox;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.rv_height_unit)
    public RecyclerView mRvHeightUnit;
    @BindView(R.id.heightBox)
    public LinearLayout mHeightBox;
    @BindView(R.id.sure_btn)
    public TextView mSureBtn;

    public List<UnitItem> items = new ArrayList<>();
    /**
     * Holds the stored weight unit code, which is not always the tapped list position (see
     * onWeightUnitSelected). It stays 0 until a weight row is tapped.
     */
    public int weightUnitIndex;
    /**
     * Equals the tapped height row, 0 for cm and 1 for inch, and stays 0 until a row is tapped.
     */
    public int heightUnitIndex;
    public boolean root;

    public UnitAdapter weightAdapter;
    public UnitAdapter heightAdapter;
    public ThirdPartLoginEntity.ExtraBean extraBean;
    public List<String> weightUnits;
    public List<String> heightUnits;

    /**
     * No profile body is passed in; the confirm button creates one later.
     */
    public static UnitFragment newInstance(ThirdPartLoginEntity.ExtraBean extraBean, boolean root) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY, extraBean);
        args.putBoolean(ROOT_KEY, root);
        UnitFragment fragment = new UnitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unit;
    }

    @Override
    public void initData() {
        extraBean = getArguments().getParcelable(EXTRA_KEY);
        root = getArguments().getBoolean(ROOT_KEY);
        weightUnits = new ArrayList<>();
        heightUnits = new ArrayList<>();
        // List order fixes the positions the adapter reports: userUnitKg at 0, userUnitPang at 1,
        // userUnitStLb at 2, and userUnitJin at 3, which exists only when LocaleUtils.isChinese()
        // is true.
        weightUnits.add(getString(R.string.userUnitKg));
        weightUnits.add(getString(R.string.userUnitPang));
        weightUnits.add(getString(R.string.userUnitStLb));
        if (LocaleUtils.isChinese()) {
            weightUnits.add(getString(R.string.userUnitJin));
        }

        // Height labels are fixed strings rather than resources; position 0 is cm and position 1
        // is inch.
        heightUnits.add("cm");
        heightUnits.add("inch");
    }

    @Override
    public void initListener() {
        // The host is cast to ProfileActivity without a check, so this fragment must be hosted
        // there.
        ViewClickUtils.setClickListener(mBack, v -> {
            ((ProfileActivity) getActivity()).goBack();
        });
        ViewClickUtils.setClickListener(mSureBtn, v -> {
            // A new body is built on each tap, so only the two unit codes are set at this point;
            // ProfileSexFragment adds the gender later.
            UpdateUserProfileBody profileBody = new UpdateUserProfileBody();
            profileBody.setHeightUnit(heightUnitIndex);
            profileBody.setWeightUnit(weightUnitIndex);
            start(ProfileSexFragment.newInstance(extraBean, profileBody, root));
        });

        // weightAdapter and heightAdapter are null until initView assigns them, so this
        // registration depends on initView having run first.
        weightAdapter.setOnItemClickListener(position -> onWeightUnitSelected(position));
        heightAdapter.setOnItemClickListener(position -> onHeightUnitSelected(position));
    }

    /**
     * Worked mapping: position 0 stores 0, 1 stores 1, 2 stores 3, and 3 (present only under a
     * Chinese locale) stores 4, so the value 2 is never produced. The adapter still highlights the
     * raw position.
     */
    private void onWeightUnitSelected(int weightIndex) {
        // positions after the second one are shifted by one in the stored unit value
        weightUnitIndex = weightIndex > 1 ? weightIndex + 1 : weightIndex;
        weightAdapter.setSelectedPosition(weightIndex);

    }

    /**
     * Height positions are stored unchanged.
     */
    private void onHeightUnitSelected(int heightIndex) {
        heightUnitIndex = heightIndex;
        heightAdapter.setSelectedPosition(heightIndex);

    }


    @Override
    public void initAfterViews() {

    }

    @Override
    public void initView() {
        // Tints the back arrow with titleMainColor using SRC_IN, so the icon's shape is kept and
        // only its color changes.
        mBack.setColorFilter(getResources().getColor(R.color.titleMainColor), PorterDuff.Mode.SRC_IN);
        mTitle.setText(R.string.unitSettingLabel);
        mTitle.setTextColor(getResources().getColor(R.color.textColor));
        // Both lists use LinearLayoutManagers in the fragment's context. Each adapter receives the
        // label list from initData, which must therefore have run already.
        mRvWeightUnit.setLayoutManager(new LinearLayoutManager(context));
        weightAdapter = new UnitAdapter(weightUnits);
        mRvWeightUnit.setAdapter(weightAdapter);
        mRvHeightUnit.setLayoutManager(new LinearLayoutManager(context));
        heightAdapter = new UnitAdapter(heightUnits);
        mRvHeightUnit.setAdapter(heightAdapter);
    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        // Reapplies the status bar setup to the host activity after the base dismissal handling.
        StatusBarUtils.setStatusBar(activity);
    }

}
