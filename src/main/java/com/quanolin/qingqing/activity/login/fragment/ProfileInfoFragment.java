/*
 * Collects a nickname, birthday, height and, in one mode, a gender for a profile being set up,
 * then hands the filled UpdateUserProfileBody to the presenter. newInstance stores the inputs as
 * arguments and initData reads them back. initView then builds the birthday, gender and height
 * pickers, whose callbacks write the chosen values into fields and labels. onCompleteClicked
 * checks those fields, copies them into the body and submits it. Presenter callbacks then continue
 * on the UI thread, going to ProfileAthleteFragment when the birthday gives an age over 10 and to
 * ProfileTargetFragment otherwise.
 */
package com.quanolin.qingqing.activity.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import b9.b_2;

import butterknife.BindView;

import cd.HeightConverter;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.activity.user.fragment.ProfileTargetFragment;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;

import fj.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jb.FragmentComponent;

import ma.BaseFragment;

import oc.ProfileInfoPresenter;

import v2.h_2;

import xc.PickerItem;

import zc.AvatarLoader;
import zc.BabyUtils;
import zc.BluetoothUtils;
import zc.ClickBinder;
import zc.DateUtils;
import zc.KeyboardUtils;
import zc.StatusBarHelper;
import zc.ToastUtils;

public class ProfileInfoFragment extends BaseFragment<ProfileInfoPresenter> {
    /**
     * Request code handed to the image picker at each launch in onAvatarClicked.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use the same
     * constants.
     */
    public static final String GENDER_KEY = "gender";
    public static final String EXTRA_KEY = "extra";
    public static final String PROFILE_KEY = "profileBody";
    public static final String ROOT_KEY = "root";

    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.complete_btn)
    public TextView mCompleteBtn;
    @BindView(R.id.avatar)
    public ImageView mAvatar;
    @BindView(R.id.edt_nickname)
    public EditText mEdtNickname;
    @BindView(R.id.txt_birthday)
    public TextView mTxtBirthday;
    @BindView(R.id.txt_height)
    public TextView mTxtHeight;
    @BindView(R.id.include_title_bar)
    public RelativeLayout mTitleBarLayoutWrapper;
    @BindView(R.id.icon_birthday)
    public ImageView mIconBirthday;
    @BindView(R.id.icon_height)
    public ImageView mIconHeight;
    @BindView(R.id.gender_divider)
    public View mGenderDivider;
    @BindView(R.id.icon_gender)
    public ImageView mIconGender;
    @BindView(R.id.txt_gender)
    public TextView mTxtGender;

    public ThirdPartLoginEntity.ExtraBean thirdPartExtra;
    /**
     * Gender code from the arguments, 0 when absent; the gender picker overwrites it with 4 for
     * its first option and 5 for its second, and the pickers, placeholder and validation all
     * branch on it.
     */
    public int gender;
    public b_2 permissions;
    public ea.b_2 birthdayPicker;
    /**
     * Unit column index seen on the height picker's previous change callback, compared with the
     * new one to detect a switch between 0 (centimetres) and 1 (feet and inches).
     */
    public int lastHeightUnitIndex = 0;
    /**
     * Current height in whole centimetres, reset to the gender default by initHeightPicker and
     * clamped to 50..226 when switching back to centimetres, so heightCm - 50 is always a valid
     * centimetre row there.
     */
    public int heightCm = 50;
    public String avatarPath;

    // for birthday
    public String birthday;
    /**
     * Epoch milliseconds of the confirmed birthday; onCompleteClicked divides it by 1000 for the
     * seconds timestamp in the body.
     */
    public Long birthdayMillis;

    // for height
    public double height;
    /**
     * Unit of the last confirmed height, 0 for centimetres and 1 for feet and inches; sent as the
     * height unit and checked at the end of initHeightPicker to choose which columns to load.
     */
    public int heightUnitIndex = 0;

    // for gender
    public ea.a_2 genderPicker;
    public List<String> genderOptions;

    /**
     * Body received through the arguments and filled in place by onCompleteClicked; the avatar
     * upload and navigateNext also read it.
     */
    public UpdateUserProfileBody profileBody;
    public ea.a_2 heightPicker;
    public boolean isChecked;
    public boolean isRoot;

    /**
     * Puts the inputs into an arguments Bundle, so they are read in initData rather than being set
     * on fields directly.
     */
    public static ProfileInfoFragment newInstance(int gender, ThirdPartLoginEntity.ExtraBean extra,
                                                  UpdateUserProfileBody profileBody, boolean root) {
        Bundle bundle = new Bundle();
        bundle.putInt(GENDER_KEY, gender);
        bundle.putParcelable(EXTRA_KEY, extra);
        bundle.putParcelable(PROFILE_KEY, profileBody);
        bundle.putBoolean(ROOT_KEY, root);
        ProfileInfoFragment fragment = new ProfileInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_info;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void initPresenter() {
        StatusBarHelper.init(mActivity);
    }

    @Override
    public void initData() {
        permissions = new b_2(mActivity);
        // Gender falls back to 0 when the key is absent from the arguments.
        gender = getArguments().getInt(GENDER_KEY, 0);
        thirdPartExtra=getArguments().getParcelable(EXTRA_KEY);
        profileBody = getArguments().getParcelable(PROFILE_KEY);
        isRoot = getArguments().getBoolean(ROOT_KEY);
    }

    @Override
    public void initListener() {
        ClickBinder.bind(mBack, this::onBackClicked);
        ClickBinder.bind(mCompleteBtn, this::onCompleteClicked);
        ClickBinder.bind(mTxtBirthday, this::onBirthdayClicked);
        ClickBinder.bind(mTxtGender, this::onGenderClicked);
        ClickBinder.bind(mIconBirthday, this::onBirthdayIconClicked);
        ClickBinder.bind(mTxtHeight, this::onHeightClicked);
        ClickBinder.bind(mIconHeight, this::onHeightIconClicked);
        ClickBinder.bind(mAvatar, this::onAvatarClicked);
    }

    /**
     * Steps back inside ProfileActivity when that is the host; otherwise it closes whichever
     * activity holds the fragment.
     */
    private void onBackClicked(View v) {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initView() {
        mBack.setColorFilter(getResources().getColor(R.color.titleMainColor), PorterDuff.Mode.SRC_IN);
        // A third-party login supplies the starting nickname and avatar; without it the avatar
        // shows a gender-based placeholder from getAvatarPlaceholder.
        if (thirdPartExtra != null) {
            mEdtNickname.setText(thirdPartExtra.getNickname());
            AvatarLoader.load(thirdPartExtra.getAvatar(), gender, mAvatar);
        } else {
            mAvatar.setImageResource(getAvatarPlaceholder());
        }
        // Only gender 4 shows the gender row and labels the button as complete; other codes hide
        // the row and show next.
        mGenderDivider.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        mIconGender.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        mTxtGender.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        // initPickers must run after initData has set gender, because the date range and the
        // default height depend on it.
        initPickers();
        mCompleteBtn.setText(gender == 4 ? R.string.complete : R.string.next);
    }

    /**
     * Maps gender 0, 1 and 4 to their own placeholder images; any other code, 5 included, falls
     * back to the gender-0 image.
     */
    public final int getAvatarPlaceholder() {
        if (gender == 0) {
            return R.mipmap.man_big_selected;
        } else if (gender == 1) {
            return R.mipmap.woman_big_selected;
        } else if (gender == 4) {
            return R.mipmap.baby_big_selected;
        }
        return R.mipmap.man_big_selected;
    }

    public final void initPickers() {
        Calendar registerDefaultDate = Calendar.getInstance();
        // Default selected date is 1 January, 25 years before the current year.
        registerDefaultDate.set(registerDefaultDate.get(Calendar.YEAR) - 25, 0, 1);
        Calendar startDate = Calendar.getInstance();
        // For gender 4 or 5 the earliest date is 42 months back; Calendar's lenient arithmetic
        // carries the negative month into earlier years, so from June it becomes December four
        // years earlier. Other codes may go back 100 years.
        if (gender == 4 || gender == 5) {
            startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) - 42);
        } else {
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 100);
        }
        Calendar endDate = Calendar.getInstance();
        // End date stays at the current year and today, so no future birthday can be chosen.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR));
        birthdayPicker = new aa.b_2(mContext, (date, v) -> {
            // The confirmed date is kept both as milliseconds and as a yyyy-MM-dd string; the
            // string is what validation checks and what the body receives.
            birthdayMillis = date.getTime();
            birthday = DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            mTxtBirthday.setText(birthday);
        })
                .J(new boolean[]{true, true, true, false, false, false})
                .l(registerDefaultDate)
                .x(startDate, endDate)
                .s(R.layout.layout_custom_time_picker, this::bindBirthdayPickerView)
                .k(22)
                .r(getString(R.string.year),
                        getString(R.string.month),
                        getString(R.string.day),
                        getString(R.string.hour),
                        getString(R.string.minute),
                        getString(R.string.second))
                .d(true)
                .e(false)
                .v(true)
                .f(false)
                .b();

        // 初始化性别选项
        genderOptions = new ArrayList<>();
        // Option order matters: onGenderSelected maps index 0 to code 4 and index 1 to code 5.
        genderOptions.add(getString(R.string.man));
        genderOptions.add(getString(R.string.woman));
        genderPicker = new aa.a_2(mContext, this::onGenderSelected)
                .r(R.layout.layout_custom_option_picker, this::bindGenderPickerView)
                .k(22)
                .d(false)
                .l(false, false, false)
                .u(true)
                .e(false)
                .b();
        genderPicker.G(genderOptions);
        initHeightPicker();
    }

    private void onGenderSelected(int options1, int options2, int options3, View v) {
        // The label's selected state follows the choice: it is set for the first option and
        // cleared for the second.
        if (options1 == 0) {
            mTxtGender.setText(R.string.man);
            mTxtGender.setSelected(true);
            gender = 4;
        } else {
            mTxtGender.setText(R.string.woman);
            mTxtGender.setSelected(false);
            gender = 5;
        }
    }

    private void onGenderClicked(View v) {
        // Hides the keyboard first so it does not cover the picker.
        KeyboardUtils.hideSoftInput(getActivity());
        genderPicker.x();
    }

    /**
     * Sets the title of the custom picker layout and wires its icons; cancel only calls f(), while
     * confirm calls H() before f().
     */
    private void bindBirthdayPickerView(View v) {
        ImageView mCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        ImageView mConfirm = (ImageView) v.findViewById(R.id.iv_sure);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(R.string.profileInfoBirthday);
        ClickBinder.bind(mCancel, this::onBirthdayPickerDismiss);
        ClickBinder.bind(mConfirm, this::dismissBirthdayPicker);
    }

    private void bindGenderPickerView(View v) {
        ImageView mCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        ImageView mConfirm = (ImageView) v.findViewById(R.id.iv_sure);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(R.string.profileInfoSex);
        ClickBinder.bind(mCancel, this::onGenderPickerDismiss);
        ClickBinder.bind(mConfirm, this::dismissGenderPicker);
    }

    private void onBirthdayClicked(View v) {
        openBirthdayPicker();
    }

    private void onBirthdayIconClicked(View v) {
        openBirthdayPicker();
    }

    private void onBirthdayPickerDismiss(View v) {
        birthdayPicker.f();
    }

    /**
     * Same steps as onHeightIconClicked, so both the label and the icon open the height picker.
     */
    private void onHeightClicked(View v) {
        mEdtNickname.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
        heightPicker.x();
    }

    private void onHeightIconClicked(View v) {
        mEdtNickname.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
        heightPicker.x();
    }

    /**
     * Validation stops at the first failure and shows one toast, checking nickname, gender,
     * birthday and height in that order; the height error uses a long toast.
     */
    private void onCompleteClicked(View v) {
        String nickname = mEdtNickname.getText().toString().trim();
        String userHeight = mTxtHeight.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(R.string.nicknameEmptyErr);
            return;
        }

        // Only gender 4 requires the gender label to be filled; choosing the second option
        // switches the code to 5, after which this check is skipped.
        if (gender == 4
                && TextUtils.isEmpty(mTxtGender.getText().toString())) {
            ToastUtils.showShort(R.string.genderEmptyErr);
            return;
        }

        // birthday stays null until the birthday picker's callback runs, so an unset date fails
        // here.
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showShort(R.string.birthdayEmptyErr);
            return;
        }

        // Height is checked by its label text, which only the height picker's selection callback
        // fills.
        if (TextUtils.isEmpty(userHeight)) {
            ToastUtils.showLong(R.string.heightEmptyErr);
            return;
        }

        profileBody.setNickname(nickname);
        profileBody.setBirthday(birthday);
        // The timestamp goes out in seconds, e.g. 946684800000 ms becomes 946684800.
        profileBody.setBirthdayTimestamp(birthdayMillis / 1000);
        profileBody.setGender(gender);
        profileBody.setHeightUnit(heightUnitIndex);
        profileBody.setHeight(height);
        profileBody.setChecked(isChecked);

        // The root flag from the arguments decides which presenter call submits the body.
        if (isRoot) mPresenter.updateRootProfile(profileBody);
        else mPresenter.updateProfile(profileBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick returns a list of URIs under EXTRA_RESULT_SELECTION; only the first
        // becomes the avatar path.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> files = data.getParcelableArrayListExtra("EXTRA_RESULT_SELECTION");
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                paths.add(files.get(i).toString());
            }
            avatarPath = paths.get(0);
            c_2.e("头像 %s", avatarPath);
            uploadAvatar(avatarPath);
        }
    }

    /**
     * Saves the returned avatar URL through the presenter, then posts navigateNext with
     * runOnUiThread so the fragment transaction runs on the main thread.
     */
    public void onProfileSubmitted(String avatarUrl) {
        mPresenter.saveAvatarUrl(avatarUrl);
        mHostActivity.runOnUiThread(this::navigateNext);
    }

    public final void openBirthdayPicker() {
        mEdtNickname.clearFocus();
        KeyboardUtils.hideSoftInput(getActivity());
        birthdayPicker.x();
    }

    private void onAvatarClicked(View v) {
        // Android 13 and above check READ_MEDIA_IMAGES and older versions check
        // READ_EXTERNAL_STORAGE; the camera permission is needed in both cases.
        boolean atLeastAndroid13 = BluetoothUtils.isAndroid13OrAbove();
        boolean validate = atLeastAndroid13 ? permissions.h(Manifest.permission.READ_MEDIA_IMAGES)
                && permissions.h(Manifest.permission.CAMERA) : permissions.h(Manifest.permission.READ_EXTERNAL_STORAGE)
                && permissions.h(Manifest.permission.CAMERA);
        String[] p = atLeastAndroid13 ? new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // When both are held, the picker opens at once with REQUEST_CODE. Otherwise a
        // PermissionDialog requests the set in p, and the same picker opens only when the dialog
        // reports a grant.
        if (validate) {
            r9.g_2.g(this).m(2).q(true)
                    .o(3).c(
                            wc.b_2.c().b().d("avatar.png")
                    )
                    .e(REQUEST_CODE);
        } else {
            DialogFragment dialog = new PermissionDialog()
                    .setPermission(new VTPermission(
                                    getString(R.string.permission_title_pic),
                                    getString(R.string.permission_desc_pic),
                                    getString(R.string.permission_reject_pic), p)
                            )
                            .setOnResultListener(permissionResult -> {
                                if (permissionResult.b) {
                                    r9.g_2.g(ProfileInfoFragment.this)
                                            .m(2)
                                            .q(true)
                                            .o(3)
                                            .c(wc.b_2.c().b().d("avatar.png"))
                                            .e(REQUEST_CODE);
                                } else {
                                    // refuse
                                    ToastUtils.showShort(R.string.permission_reject_pic);
                                }
                            });
            dialog.show(getFragmentManager(), "ProfileActivity");
        }
    }

    private void navigateNext() {
        // An age over 10 from the saved birthday leads to ProfileAthleteFragment. An age of 10 or
        // below leads to ProfileTargetFragment, which is told whether a third-party login exists.
        if (BabyUtils.getAge(profileBody.getBirthday()) > 10) {
            start(ProfileAthleteFragment
                    .newInstance(gender, thirdPartExtra, isRoot, profileBody));
        } else {
            start(ProfileTargetFragment.newInstance(
                    profileBody, isRoot, thirdPartExtra != null));
        }
    }

    /**
     * Same branching as navigateNext, but it uses the body returned by the presenter instead of
     * the local one.
     */
    private void navigateNextWith(UpdateUserProfileBody newProfile) {
        if (BabyUtils.getAge(newProfile.getBirthday()) > 10) {
            start(ProfileAthleteFragment
                    .newInstance(gender, thirdPartExtra, isRoot, newProfile));
        } else {
            start(ProfileTargetFragment.newInstance(
                    newProfile, isRoot, thirdPartExtra != null));
        }
    }

    /**
     * Resets BabyUtils before leaving, then navigates on the UI thread with the saved body.
     */
    public void onProfileSaved(UpdateUserProfileBody newProfile) {
        BabyUtils.reset();
        mHostActivity.runOnUiThread(() -> navigateNextWith(newProfile));
    }

    /**
     * Shows the chosen image in the avatar view straight away and separately asks the presenter to
     * upload it with the profile body.
     */
    public final void uploadAvatar(String path) {
        //加载图片到imageView
        hd.a_2.j(this).y(path).t0(new p3.d_2(System.currentTimeMillis() + ""))
                .K(h_2.b).E().G()
                .C(f3.b_2.m()).k(mAvatar);
        // Passes the avatarPath field rather than the parameter; both hold the same value when
        // called from onActivityResult.
        mPresenter.uploadAvatar(profileBody, avatarPath);
    }

    public void setNickname(String name) {
        profileBody.setName(name);
    }

    private void onHeightPickerDismiss(View v) {
        heightPicker.f();
    }

    private void onGenderPickerDismiss(View v) {
        genderPicker.f();
    }

    /**
     * Builds a linked height picker in which the first column chooses the unit, and the unit
     * decides which lists fill the second and third columns.
     */
    public final void initHeightPicker() {
        // 预设height值
        List<PickerItem> cmList = new ArrayList<>();
        List<PickerItem> feetList = new ArrayList<>();
        List<PickerItem> inchList = new ArrayList<>();
        List<String> unitList = new ArrayList<>();
        unitList.add(getString(R.string.cm));
        unitList.add(getString(R.string.inch));

        // 根据性别设置默认身高
        int defaultHeight;
        // Default height is 170 for gender 0 and 160 for other codes, then 80 for codes 4 and 5.
        if (gender == 0) {
            defaultHeight = 170;
        } else {
            defaultHeight = 160;
        }
        if (gender == 5 || gender == 4) {
            defaultHeight = 80;
        }
        heightCm = defaultHeight;

        int cmIndex = 0;
        // Rows cover 50 to 226 cm, 177 entries, so a row index is the height minus 50; a default
        // of 170 selects row 120 and a default of 80 selects row 30.
        for (int i = 50; i <= 226; i++) {
            cmList.add(new PickerItem(String.valueOf(i)));
            if (i == defaultHeight) {
                cmIndex = i - 50;
            }
        }

        // Inch rows 0 to 11 end in a double quote and feet rows 1 to 7 end in an apostrophe; every
        // parse below drops that last character, so "5'" reads as 5.
        for (int i = 0; i < 12; i++) {
            inchList.add(new PickerItem(i + "\""));
        }

        for (int i = 1; i < 8; i++) {
            feetList.add(new PickerItem(i + "'"));
        }

        heightPicker = new aa.a_2(mContext, (options1, options2, options3, v) -> {
            // In feet-and-inches mode the second column holds inches and the third holds feet,
            // while the label shows feet first, e.g. 5'7".
            heightUnitIndex = options1;
            if (options1 == 0) {
                // Turns the row index back into centimetres: row 120 gives 170.
                height = options2 + 50;
                mTxtHeight.setText(String.format("%s%s", cmList.get(options2).getText(), getString(R.string.cm)));
            } else {
                String feet = feetList.get(options3).getText();
                String inch = inchList.get(options2).getText();
                // Imperial picks are stored through HeightConverter.toCentimeters, so height holds
                // the converted value in either unit.
                height = HeightConverter.toCentimeters(Integer.parseInt(feet.substring(0, feet.length() - 1)),
                        Integer.parseInt(inch.substring(0, inch.length() - 1)));
                mTxtHeight.setText(String.format("%s%s", feet, inch));
            }
        })
                .r(R.layout.layout_custom_option_picker, this::bindHeightPickerView)
                .q(null, null, null)
                .k(22)
                .d(false)
                .l(false, false, false)
                .x(0, cmIndex)
                .u(true)
                .e(false)
                .t((options1, options2, options3) -> {
                    // On a switch, the selection is first moved to the matching row, then the
                    // column lists are swapped, and lastHeightUnitIndex is updated so the next
                    // callback sees no change.
                    if (lastHeightUnitIndex != options1) { // 变化了单位
                        if (options1 == 0) { // 从imperial转metric
                            int feet = Integer.parseInt(feetList.get(options3).getText()
                                    .substring(0, feetList.get(options3).getText().length() - 1));
                            int inch = Integer.parseInt(inchList.get(options2).getText()
                                    .substring(0, inchList.get(options2).getText().length() - 1));
                            // Clamped so that heightCm - 50 stays a valid centimetre row; a
                            // converted value under 50 lands on row 0.
                            heightCm = Math.max(50, Math.min(226, HeightConverter.toCentimeters(feet, inch)));
                            heightPicker.L(options1, heightCm - 50, 0);
                        } else { // 从metric转imperial
                            int inch = HeightConverter.inchesOf(heightCm);
                            int feet = HeightConverter.feetOf(heightCm);
                            // The feet index is feet minus 1 because the feet list starts at 1; an
                            // inch value is its own index because inches start at 0.
                            heightPicker.L(1, inch, feet - 1);
                        }
                        lastHeightUnitIndex = options1;
                        if (options1 == 0) {
                            heightPicker.F(unitList, cmList, null);
                        } else if (options1 == 1) {
                            heightPicker.F(unitList, inchList, feetList);
                        }
                    } else { // 未变化单位
                        // Without a unit change, heightCm follows the current selection, so a
                        // later switch converts from it.
                        if (options1 == 0) {
                            heightCm = options2 + 50; // cmList从50开始的
                        } else {
                            int feet = Integer.parseInt(feetList.get(options3).getText()
                                    .substring(0, feetList.get(options3).getText().length() - 1));
                            int inch = Integer.parseInt(inchList.get(options2).getText()
                                    .substring(0, inchList.get(options2).getText().length() - 1));
                            heightCm = HeightConverter.toCentimeters(feet, inch);
                        }
                    }
                })
                .b();

        // heightUnitIndex starts at 0, so the first build loads the centimetre list with no third
        // column.
        if (heightUnitIndex == 0) {
            heightPicker.F(unitList, cmList, null);
        } else if (heightUnitIndex == 1) {
            heightPicker.F(unitList, inchList, feetList);
        }
    }

    /**
     * Same layout as the other pickers, with the height title; cancel calls only f(), while
     * confirm calls E() before f().
     */
    private void bindHeightPickerView(View v) {
        ImageView mCancel = (ImageView) v.findViewById(R.id.iv_cancel);
        ImageView mConfirm = (ImageView) v.findViewById(R.id.iv_sure);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        title.setText(R.string.profileInfoHeight);
        ClickBinder.bind(mCancel, this::onHeightPickerDismiss);
        ClickBinder.bind(mConfirm, this::dismissHeightPicker);
    }

    private void dismissHeightPicker(View v) {
        heightPicker.E();
        heightPicker.f();
    }

    private void dismissGenderPicker(View v) {
        genderPicker.E();
        genderPicker.f();
    }

    private void dismissBirthdayPicker(View v) {
        birthdayPicker.H();
        birthdayPicker.f();
    }
}
