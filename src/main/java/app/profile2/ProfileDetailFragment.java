/*
 * Profile step with two single-choice lists whose tapped positions become unit codes in an
 * UpdateUserProfileBody. initData reads the third-party extra and the root flag, then builds both
 * lists of option strings. initView wraps each list in its own UnitAdapter. initListener registers
 * tap handlers on those adapters, so it relies on initView having created them. Saving builds a
 * new body from the two stored numbers and pushes ProfileGenderFragment with it, carrying extra
 * and root forward.
 */
package app.profile2;

import com.quanolin.qingqing.activity.mine.adapter.UnitAdapter;

import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import app.body.composition.LabelItem;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;

import binding.BindView;

/**
 * 身高/体重
 *
 */
public class ProfileDetailFragment extends BaseFragment {

    @BindView(R.id.rootLayout)
    public ConstraintLayout rootLayout; // 根View
    @BindView(R.id.btn_back)
    public ImageView backButton; // 返回
    @BindView(R.id.logoImage)
    public ImageView logoImage; // logo
    @BindView(R.id.tv_title)
    public TextView titleText; // 标题
    @BindView(R.id.tv_save)
    public TextView saveText; // 保存
    @BindView(R.id.ivCancel)
    public ImageView nextImage;
    @BindView(R.id.ivRight)
    public ImageView rightImage;
    @BindView(R.id.ivIcon)
    public ImageView avatarImage;
    @BindView(R.id.ivScan)
    public TextView editImage;
    @BindView(R.id.detail_unit)
    public TextView unitLabel;
    @BindView(R.id.rv_option_unit)
    public RecyclerView unitList;
    @BindView(R.id.sv_unit)
    public LinearLayout unitContainer;
    @BindView(R.id.detail_after_unit)
    public TextView heightLabel;
    @BindView(R.id.rv_option)
    public RecyclerView heightList;
    @BindView(R.id.sv_detail)
    public LinearLayout heightContainer;


    public static final String ROOT_KEY = "root";
    public static final String EXTRA_KEY = "extra";
    /**
     * Index tapped in the second (cm/inch) list, set by onWeightChanged. It stays 0 until a row is
     * tapped.
     */
    public int weightValue;
    /**
     * Code derived by onHeightChanged from the position tapped in the first list. It stays 0 until
     * a row is tapped.
     */
    public int heightValue;
    public boolean root;

    public UnitAdapter unitAdapter;
    public UnitAdapter heightAdapter;

    public ThirdPartLoginEntity.ExtraBean extra; // 第三方登录信息
    public List<LabelItem> items = new ArrayList<>();
    public List<String> unitOptions;
    public List<String> unitNames;

    public static ProfileDetailFragment newInstance(ThirdPartLoginEntity.ExtraBean extra, boolean root) {

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_KEY, extra);
        args.putBoolean(ROOT_KEY, root);
        ProfileDetailFragment fragment = new ProfileDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_profile_detail;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        extra = bundle.getParcelable(EXTRA_KEY);
        root = bundle.getBoolean(ROOT_KEY);

        // The first list has three entries, plus a fourth only when LocaleUtils reports Chinese,
        // so its positions run 0 to 2 or 0 to 3.
        unitOptions = new ArrayList<>();
        unitNames = new ArrayList<>();
        unitOptions.add(getString(R.string.center_then_based_on_this));
        unitOptions.add(getString(R.string.align_with_current_bmi));
        unitOptions.add(getString(R.string.align_with_current_ffm));
        if (LocaleUtils.isChinese()) {
            unitOptions.add(getString(R.string.adult_bmi));
        }
        // These two entries make up the second list, so its positions are only 0 (cm) and 1
        // (inch).
        unitNames.add("cm");
        unitNames.add("inch");
    }

    @Override
    public void initListener() {
        // The cast assumes the host is ProfileActivity; any other host throws ClassCastException
        // here.
        ViewClickUtils.setClickListener(backButton, v -> ((ProfileActivity) getActivity()).navigateAfterFlow());

        ViewClickUtils.setClickListener(saveText, v -> {
            // A fresh body each time, so only its two unit fields are set here. The height unit
            // takes the cm/inch index and the weight unit takes the code from the first list:
            // tapping "inch" and the third option sends height 1 and weight 3.
            UpdateUserProfileBody body = new UpdateUserProfileBody();
            body.setHeightUnit(weightValue);
            body.setWeightUnit(heightValue);
            start(ProfileGenderFragment.newInstance(extra, body, root));
        });

        // The first list feeds onHeightChanged and the second feeds onWeightChanged.
        unitAdapter.setOnItemClickListener(this::onHeightChanged);

        heightAdapter.setOnItemClickListener(this::onWeightChanged);
    }

    public final void onWeightChanged(int position) {
        weightValue = position;
        // Moves the highlight to the tapped row; for this list the stored value equals the
        // position.
        heightAdapter.setSelectedPosition(position);
    }

    private void onHeightChanged(int position) {
        // 第二项之后的索引顺延一位
        heightValue = position > 1 ? position + 1 : position;
        unitAdapter.setSelectedPosition(position);
    }


    @Override
    public void initView() {
        backButton.setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        titleText.setText(R.string.current_positioning);
        titleText.setTextColor(getResources().getColor(R.color.text_gray_66));

        unitList.setLayoutManager(new LinearLayoutManager(context));
        // Created here from the strings built in initData, which must therefore already hold their
        // entries.
        unitAdapter = new UnitAdapter(unitOptions);
        unitList.setAdapter(unitAdapter);

        heightList.setLayoutManager(new LinearLayoutManager(context));
        heightAdapter = new UnitAdapter(unitNames);
        heightList.setAdapter(heightAdapter);
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public void onProgressDismissed() {
        super.onProgressDismissed();
        StatusBarUtils.setLightStatusBar(activity);
    }
}
