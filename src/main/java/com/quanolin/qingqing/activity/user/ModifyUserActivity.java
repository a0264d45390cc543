/*
 * Edits or creates a user profile. It reads a profile id from the launching intent, looks the
 * profile up through the presenter and fills the form. The user can then change the avatar, name,
 * type, birthday, height and athlete state, and the result goes to the presenter as an
 * UpdateUserProfileBody. Picker results land in shared fields (profileType, birthday and
 * birthdayMillis, height and heightUnit, photoPath) and in the selected state of stateText, and
 * saveProfile reads those rather than parsing labels back. initViews loads the profile,
 * initFromBundle builds the type and state pickers, and initListeners binds the profile and builds
 * the height and birthday pickers, so initFromBundle must run before initListeners.
 */
package com.quanolin.qingqing.activity.user;

import presenter.user.ModifyUserPresenter;

import app.body.composition.BodyCompositionCalculator;
import app.image.PictureSelectorHelper;
import app.util.AppUtils;
import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.KeyboardUtils2;
import app.util.LocaleUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.luck.picture.lib.basic.PictureSelector;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;

import androidx.annotation.Nullable;

import app.picker.WheelItem;
import binding.BindView;
import com.bumptech.glide.signature.ObjectKey;
import app.component.ActivityInjector;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.activity.result.contract.ActivityResultContracts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用户编辑页面
 *
 */
public class ModifyUserActivity extends BaseActivity<ModifyUserPresenter> {

    public static final String PROFILE_ID_EXTRA = "profileId";
    public static final int REQUEST_CODE = 100;

    /**
     * Id of the profile being edited; null when the page was started without one, which selects
     * the add title in initFromBundle.
     */
    public String profileId;
    /**
     * Stays null for a new profile or when the presenter finds no match; every form-binding step
     * checks this before reading it.
     */
    public ProfileEntity profile;
    /**
     * -1 means no type has been chosen, which saveProfile rejects. 0 and 1 follow the type wheel
     * order, and 4 and 5 are the values that isSpecialType treats differently.
     */
    public int profileType = -1;
    /**
     * 0 selects the centimetre columns of the height picker and 1 the feet/inch columns; it is
     * sent with the height on save.
     */
    public int heightUnit = 0;
    public RxPermissions permissionRequester;

    @BindView(R.id.activity_modify_profile)
    public ConstraintLayout rootLayout;
    @BindView(R.id.activity_profile_top_bar_icon_back)
    public ImageView backButton;
    @BindView(R.id.activity_profile_top_bar_text_title)
    public TextView titleText;
    @BindView(R.id.activity_profile_top_bar_icon_more)
    public ImageView arrowIcon;
    @BindView(R.id.activity_profile_icon_avatar)
    public ImageView avatarImage;
    @BindView(R.id.activity_profile_icon_gender)
    public ImageView genderIcon;
    @BindView(R.id.activity_profile_edit_text_name)
    public EditText nameInput;
    @BindView(R.id.activity_profile_text_type)
    public TextView typeText;
    @BindView(R.id.activity_profile_text_birthday)
    public TextView birthdayText;
    @BindView(R.id.activity_profile_text_height)
    public TextView heightText;
    @BindView(R.id.activity_profile_text_state)
    public TextView stateText;
    @BindView(R.id.activity_profile_btn_submit)
    public TextView submitButton;
    @BindView(R.id.activity_profile_progress_layout)
    public RelativeLayout progressLayout;
    @BindView(R.id.activity_profile_layout_optional)
    public RelativeLayout optionalLayout;
    @BindView(R.id.activity_profile_group_detail)
    public Group detailGroup;
    @BindView(R.id.activity_profile_view_height_section)
    public View heightSection;

    /**
     * Birthday in epoch milliseconds. It is set together with birthday by onBirthdaySelected and
     * bindProfile, and initBirthdayPicker uses it to preselect a date.
     */
    public Long birthdayMillis;

    public List<String> typeOptions, genderOptions;
    public TimePickerView birthdayPicker;
    public OptionsPickerView<String> typePicker, genderPicker;
    /**
     * Birthday as a yyyy-MM-dd string, the value saveProfile checks and sends.
     */
    public String birthday;
    /**
     * Height in centimetres as saved, whichever unit the user picked.
     */
    public double height;
    /**
     * Local path of a newly picked avatar; null unless the user picked an image, and sent as is in
     * the update body.
     */
    public String photoPath;
    public OptionsPickerView heightPicker;
    /**
     * Last height seen on the height wheels, always in centimetres. onHeightScrolled uses it to
     * place the feet/inch wheels when the unit switches to imperial.
     */
    public int lastHeight = 50;
    /**
     * Unit the height columns currently show, so onHeightScrolled can tell a unit change from an
     * ordinary scroll.
     */
    public int lastUnit = 0;

    /**
     * photo选择器返回
     */
    public ActivityResultLauncher<Intent> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new
            ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Registered as a field initializer because an AndroidX result launcher has to
                    // be registered before the activity is started. Cancelled pickers return no
                    // data and are ignored here.
                    if (result != null && result.getData() != null) {

                        List<LocalMedia> medias = PictureSelector.obtainSelectorList(result.getData());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Only the first selected item is used; an empty or null list
                                // changes nothing.
                                if (medias != null && medias.size() > 0) {
                                    String path = medias.get(0).getAvailablePath();
                                    if (!TextUtils.isEmpty(path)) {
                                        photoPath = path;
                                        // The path is stored before loading so saveProfile sends
                                        // the image the user now sees.
                                        loadAvatarImage(photoPath);
                                    } else {
                                        Log.e("TAG", "photoPath is null");
                                    }
                                }
                            }
                        });
                    }
                }
            });

    /**
     * 启动 {@link ModifyUserActivity}
     *
     * @param context 上下文
     */
    public static void start(Context context, String profileId) {
        // A null profileId leaves the extra null, and the page then opens in add mode.
        Intent intent = new Intent(context, ModifyUserActivity.class);
        intent.putExtra(PROFILE_ID_EXTRA, profileId);
        context.startActivity(intent);
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectModifyUserActivity(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_profile;
    }

    @Override
    public void initViews() {
        // getStringExtra returns null when the extra is absent.
        profileId = getIntent().getStringExtra(PROFILE_ID_EXTRA);
        if (!TextUtils.isEmpty(profileId)) {
            // An id that matches no stored profile leaves profile null, and the form starts empty.
            ProfileEntity profileEntity = presenter.findProfileById(profileId);
            this.profile = profileEntity;
        }

        // Outside Simplified Chinese the optional section is shown only for the main profile; in
        // Simplified Chinese its visibility is left as the layout defines it.
        if (!LocaleUtils.isSimplifiedChinese()) {
            optionalLayout.setVisibility(profile != null && profile.isMain() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initData() {
        // Wires each form row to the picker or action that edits it; the state row opens the
        // athlete/common picker.
        ViewClickUtils.setOnClick(backButton, this::closePage);
        ViewClickUtils.setOnClick(avatarImage, this::showAvatarChoiceDialog);
        ViewClickUtils.setOnClick(typeText, this::showTypePicker);
        ViewClickUtils.setOnClick(birthdayText, this::showBirthdayPicker);
        ViewClickUtils.setOnClick(heightText, this::showHeightPicker);
        ViewClickUtils.setOnClick(stateText, this::showGenderPicker);
        ViewClickUtils.setOnClick(submitButton, this::saveProfile);
    }

    @Override
    public void initListeners() {
        KeyboardUtils2.attach(this);
        // Both branches build the height picker once: bindProfile builds it after loading
        // lastHeight, and a new profile gets one with default selection.
        if (profile != null) {
            bindProfile();
        } else {
            initHeightPicker();
        }
        // The selected date comes from birthdayMillis when it is set (bindProfile sets it from the
        // stored profile); otherwise the picker starts at today.
        initBirthdayPicker();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, rootLayout);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        // Created here and later used by openCamera to check the camera permission.
        permissionRequester = new RxPermissions(this);
        titleText.setText(profileId == null ?
                R.string.title_add_profile : R.string.title_edit_profile);
        arrowIcon.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // Copying the stored type and unit before initPickers means the pickers and isSpecialType
        // already see the profile's values.
        if (null != profile) {
            profileType = profile.getGender();
            heightUnit = profile.getHeightUnit();
        }
        initPickers();

        // Types 4 and 5 hide the detail group, and the height section becomes INVISIBLE, which
        // keeps its space in the layout, rather than GONE.
        if (null != profile && (profile.getGender() == 4 || profile.getGender() == 5)) {
            detailGroup.setVisibility(View.GONE);
            heightSection.setVisibility(View.INVISIBLE);
        }
    }

    private void initPickers() {
        // The list order sets the wheel positions: 0 is male and 1 is female. onTypeSelected and
        // bindProfile depend on it.
        typeOptions = new ArrayList<>();
        typeOptions.add(getString(R.string.male_text));
        typeOptions.add(getString(R.string.female_text));
        typePicker = new OptionsPickerBuilder(context, this::onTypeSelected)
                .setLayoutRes(R.layout.pickerview_user_type, this::bindTypePickerView)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        typePicker.setPicker(typeOptions);

        // Position 0 is athlete and position 1 is common; onGenderChanged and bindProfile rely on
        // this order.
        genderOptions = new ArrayList<>();
        genderOptions.add(getString(R.string.sportspeople));
        genderOptions.add(getString(R.string.common));
        genderPicker = new OptionsPickerBuilder(context, this::onGenderChanged)
                .setLayoutRes(R.layout.pickerview_user_type, this::bindGenderPickerView)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        genderPicker.setPicker(genderOptions);
    }

    public final void initHeightPicker() {
        List<WheelItem> heightOptions = new ArrayList<>();
        List<WheelItem> inchOptions = new ArrayList<>();
        List<WheelItem> footOptions = new ArrayList<>();
        ArrayList<String> unitOptions = new ArrayList<>();
        unitOptions.add("cm");
        unitOptions.add("inch");
        // Centimetre wheel from 50 to 226 inclusive, so index = cm - 50; index 120 is 170 cm.
        for (int i = 50; i <= 226; i++) {
            heightOptions.add(new WheelItem(String.valueOf(i)));
        }
        // Inch wheel 0 to 11, labelled with a trailing double quote, so index equals inches.
        for (int i = 0; i < 12; i++) {
            inchOptions.add(new WheelItem(i + "\""));
        }
        // Foot wheel 1 to 7, labelled with a trailing apostrophe, so index = feet - 1.
        for (int i = 1; i < 8; i++) {
            footOptions.add(new WheelItem(i + "'"));
        }
        // The confirm callback gets the unit column and the second and third column indices. In
        // imperial mode the second column holds inches and the third holds feet, despite the
        // parameter names.
        heightPicker = new OptionsPickerBuilder(context, (int unit, int height, int inch, View v) -> onHeightChanged(heightOptions, footOptions, inchOptions, unit, height, inch, v))
                .setLayoutRes(R.layout.pickerview_user_type, this::bindHeightPickerView)
                .setLabels(null, null, null)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOptionsSelectChangeListener((unit, letf, center) -> onHeightScrolled(
                        footOptions, inchOptions, unitOptions, heightOptions, unit, letf, center))
                .build();
        // Syncs lastUnit with the columns about to be loaded, so the first scroll is not mistaken
        // for a unit change.
        lastUnit = heightUnit;
        // Columns are loaded only for units 0 and 1. Centimetres use two columns (unit, cm) and
        // imperial uses three (unit, inches, feet).
        if (heightUnit == 0) {
            heightPicker.setNPicker(unitOptions, heightOptions, null);
        } else if (heightUnit == 1) {
            heightPicker.setNPicker(unitOptions, inchOptions, footOptions);
        }
    }

    public final void initBirthdayPicker() {
        // Preselects the stored birthday when there is one, otherwise today.
        Calendar selectedDate = Calendar.getInstance();
        if (birthdayMillis != null) {
            selectedDate.setTimeInMillis(birthdayMillis);
        }
        Calendar startDate = Calendar.getInstance();
        // For types 4 and 5 the earliest date is 42 months back; otherwise it is 100 years back. A
        // negative month value rolls back into earlier years, because Calendar is lenient by
        // default.
        if (isSpecialType()) {
            startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) - 42);
        } else {
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 100);
        }

        Calendar endDate = Calendar.getInstance();
        // Setting the year to itself leaves endDate at now, so future dates cannot be picked.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR));

        // Only year, month and day wheels are shown. The zh or en custom layout depends on the
        // locale, and both are wired by bindBirthdayPickerView.
        birthdayPicker = new TimePickerBuilder(context, this::onBirthdaySelected)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(LocaleUtils.isChinese() ? R.layout.pickerview_custom_time_zh :
                                R.layout.pickerview_custom_time_en,
                        this::bindBirthdayPickerView)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
    }

    public final boolean isSpecialType() {
        // True only for types 4 and 5. It controls the birthday range and how a type wheel
        // position maps to profileType.
        return profileType == 4 ||
                profileType == 5;
    }

    public final void onTypeSelected(int position, int position2, int position3, View view) {
        // Keeps a profile in the 4/5 range when the type changes. With profileType 5, picking
        // position 0 (male) gives 4; otherwise position 0 gives 0.
        if (isSpecialType()) {
            profileType = position + 4;
        } else {
            profileType = position;
        }

        typeText.setText(typeOptions.get(position));
    }

    public final void onBirthdaySelected(Date date, View view) {
        // The millisecond value is sent on save (divided by 1000) and preselects the picker if it
        // is rebuilt.
        birthdayMillis = date.getTime();
        // The stored value always uses yyyy-MM-dd with Locale.US so digits stay ASCII; the label
        // uses the localized format from resources.
        birthday = DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd", Locale.US));
        birthdayText.setText(
                DateUtils.format(date, new SimpleDateFormat(getString(R.string.time_format), Locale.getDefault())));
    }

    public final void onHeightChanged(List<WheelItem> heightOptions, List<WheelItem> footOptions, List<WheelItem> inchOptions, int unit, int height,
            int inch, View v) {
        // Records the unit confirmed on the wheel so saveProfile sends it with the height.
        heightUnit = unit;
        if (unit == 0) {
            // The centimetre index maps back by adding 50: index 120 saves 170.
            int selectedHeight = height + 50;
            this.height = selectedHeight;
            heightText.setText(String.format("%s%s", heightOptions.get(height).getText(), getString(R.string.unit_cm)));
        } else {
            // The third column index selects the foot label and the second selects the inch label.
            // With indices (1, 7, 4) this reads "5'" and "7\"".
            String foot = footOptions.get(inch).getText();
            String inch1 = inchOptions.get(height).getText();
            // Drops the trailing unit mark before parsing: "5'" becomes 5 and "7\"" becomes 7. The
            // pair is then converted to centimetres, so height is always stored in cm.
            int feet = Integer.parseInt(foot.substring(0, foot.length() - 1));
            int inches = Integer.parseInt(inch1.substring(0, inch1.length() - 1));
            int selectedHeight = BodyCompositionCalculator.feetInchesToCm(feet, inches);
            this.height = selectedHeight;
            heightText.setText(String.format("%s%s", foot, inch1));
        }
    }

    /**
     * Runs on every wheel movement before confirmation. It keeps lastHeight in centimetres and,
     * when the unit column changes, moves the other wheels to the equivalent height and swaps the
     * column sets.
     */
    public final void onHeightScrolled(List<WheelItem> footOptions, List<WheelItem> inchOptions, ArrayList<String> unitOptions,
            List<WheelItem> heightOptions, int unit, int height, int inch) {
        // 单位切换时换算当前身高并刷新选项，否则只记录滚动到的身高
        if (lastUnit != unit) {
            int heightChange;
            // The unit column has just moved to cm, so the second and third indices still refer to
            // the imperial inch and foot wheels.
            if (unit == 0) {
                String footStr = footOptions.get(inch).getText();
                String inchStr = inchOptions.get(height).getText();
                int feet = Integer.parseInt(footStr.substring(0, footStr.length() - 1));
                int inches = Integer.parseInt(inchStr.substring(0, inchStr.length() - 1));
                // Clamped to the cm wheel range, so a conversion above 226 lands on the last entry
                // (index 176) and one below 50 on the first.
                heightChange = Math.max(50, Math.min(226, BodyCompositionCalculator.feetInchesToCm(feet, inches)));
                this.lastHeight = heightChange;
                // Moves to the cm entry equal to the converted height, held within the wheel's
                // 50..226 range. The index is cm - 50.
                heightPicker.setSelectOptions(unit, heightChange - 50, 0);
            } else {
                // Switching to imperial starts from lastHeight in cm. The inch wheel takes the
                // leftover inches directly, and the foot wheel takes feet - 1 because it starts at
                // 1 foot.
                int inchX = BodyCompositionCalculator.cmToRemainderInches(lastHeight);
                int footX = BodyCompositionCalculator.cmToFeet(lastHeight);
                new StringBuilder().append("-->inch: ").append(inchX).append(",,,foot:::").append(footX)
                        .append(",,,heightChange:::").append(lastHeight);
                heightPicker.setSelectOptions(1, inchX, footX - 1);
            }
            // Updated before the columns are reloaded so later scroll callbacks compare against
            // the new unit.
            lastUnit = unit;
            if (unit == 0) {
                heightPicker.setNPicker(unitOptions, heightOptions, null);
            } else if (unit == 1) {
                heightPicker.setNPicker(unitOptions, inchOptions, footOptions);
            }
        } else {
            // Same unit, so lastHeight is just refreshed: a cm index adds 50, and an imperial pair
            // is parsed and converted as in onHeightChanged.
            if (unit == 0) {
                lastHeight = height + 50;
            } else {
                String footStr = footOptions.get(inch).getText();
                String inchStr = inchOptions.get(height).getText();
                int feet = Integer.parseInt(footStr.substring(0, footStr.length() - 1));
                int inches = Integer.parseInt(inchStr.substring(0, inchStr.length() - 1));
                lastHeight = BodyCompositionCalculator.feetInchesToCm(feet, inches);
            }
        }
    }

    /**
     * The four picker layouts share one custom view. Each binder sets its own title and ties
     * cancel to a plain dismiss and confirm to returnData plus dismiss.
     */
    public final void bindTypePickerView(View v) {
        ImageView cancelButton = v.findViewById(R.id.layout_pickerview_user_type_icon_cancel);
        ImageView confirmButton = v.findViewById(R.id.layout_pickerview_user_type_icon_confirm);

        TextView title = v.findViewById(R.id.layout_pickerview_user_type_text_title);
        title.setText(R.string.user_type);
        ViewClickUtils.setOnClick(cancelButton, this::dismissTypePicker);
        ViewClickUtils.setOnClick(confirmButton, this::confirmTypePicker);
    }

    public final void bindGenderPickerView(View v) {
        ImageView cancelButton = v.findViewById(R.id.layout_pickerview_user_type_icon_cancel);
        ImageView confirmButton = v.findViewById(R.id.layout_pickerview_user_type_icon_confirm);

        TextView title = v.findViewById(R.id.layout_pickerview_user_type_text_title);
        title.setText(R.string.state);
        ViewClickUtils.setOnClick(cancelButton, this::dismissGenderPicker);
        ViewClickUtils.setOnClick(confirmButton, this::confirmGenderPicker);
    }

    public final void bindHeightPickerView(View v) {
        ImageView cancelButton = v.findViewById(R.id.layout_pickerview_user_type_icon_cancel);
        ImageView confirmButton = v.findViewById(R.id.layout_pickerview_user_type_icon_confirm);

        TextView title = v.findViewById(R.id.layout_pickerview_user_type_text_title);
        title.setText(R.string.height);
        ViewClickUtils.setOnClick(cancelButton, this::dismissHeightPicker);
        ViewClickUtils.setOnClick(confirmButton, this::confirmHeightPicker);
    }

    public final void bindBirthdayPickerView(View v) {
        ImageView cancelButton = v.findViewById(R.id.layout_pickerview_user_type_icon_cancel);
        ImageView confirmButton = v.findViewById(R.id.layout_pickerview_user_type_icon_confirm);

        TextView title = v.findViewById(R.id.layout_pickerview_user_type_text_title);
        title.setText(R.string.birthday);
        ViewClickUtils.setOnClick(cancelButton, this::dismissBirthdayPicker);
        ViewClickUtils.setOnClick(confirmButton, this::confirmBirthdayPicker);
    }

    /**
     * Fills the form from the stored profile and sets up the height picker to match. It needs
     * typeOptions and genderPicker from initPickers and heightUnit from initFromBundle.
     */
    public final void bindProfile() {
        AvatarLoader.loadAvatar(profile.getAvatar(), profile.getGender(), avatarImage);
        AvatarLoader.loadGenderIcon(profile.getGender(), genderIcon);
        nameInput.setText(profile.getNickname());
        // Modulo 4 maps types 4 and 5 onto the same labels as 0 and 1: 5 % 4 = 1 shows the female
        // label.
        typeText.setText(typeOptions.get(profile.getGender() % 4));
        birthday = profile.getBirthday();
        // The stored timestamp is in seconds; multiplying by 1000L in long arithmetic gives
        // milliseconds, so 1000 s becomes 1,000,000 ms.
        birthdayMillis = profile.getBirthdayTimestamp() * 1000L;
        Date newDate = new Date();
        newDate.setTime(birthdayMillis);
        birthdayText.setText(DateUtils.format(newDate, new SimpleDateFormat(
                getString(R.string.time_format))));
        // height keeps the stored fractional value for saving. The wheels and label use the
        // truncated int, so 170.6 shows as 170cm at index 120.
        height = profile.getHeight();
        lastHeight = (int) profile.getHeight();
        // The picker has to exist before the setSelectOptions calls below, and it reads heightUnit
        // and lastHeight, so those are set first.
        initHeightPicker();
        if (heightUnit == 0) {
            heightText.setText(String.format(Locale.US, "%dcm", (int) height));
            heightPicker.setSelectOptions(0, (int) height - 50);
        } else {
            heightText.setText(BodyCompositionCalculator.formatHeightImperial((int) height));
            // Same mapping as onHeightScrolled: leftover inches index the inch wheel, and feet
            // minus one indexes the foot wheel.
            heightPicker.setSelectOptions(1, BodyCompositionCalculator.cmToRemainderInches((int) height), BodyCompositionCalculator.cmToFeet((int) height) - 1);
        }
        stateText.setText(profile.isAthlete() ? R.string.sportspeople : R.string.common);
        // The selected state stands for the athlete flag that saveProfile reads, so it must match
        // the text shown.
        stateText.setSelected(profile.isAthlete());
        genderPicker.setSelectOptions(profile.isAthlete() ? 0 : 1);
        progressLayout.setVisibility(View.GONE);
    }

    private void closePage(View view) {
        finish();
    }

    private void showTypePicker(View view) {
        // Hides the keyboard left open by the name field so the picker is not covered.
        KeyboardUtils.hideKeyboard(this);
        typePicker.show();
    }

    private void showBirthdayPicker(View view) {
        KeyboardUtils.hideKeyboard(this);
        birthdayPicker.show();
    }

    private void showHeightPicker(View view) {
        KeyboardUtils.hideKeyboard(this);
        heightPicker.show();
    }

    private void showGenderPicker(View view) {
        KeyboardUtils.hideKeyboard(this);
        genderPicker.show();
    }

    public final void dismissTypePicker(View view) {
        typePicker.dismiss();
    }

    public final void confirmTypePicker(View view) {
        // returnData passes the current wheel positions to the listener given to the builder
        // (onTypeSelected here) before the picker closes.
        typePicker.returnData();
        typePicker.dismiss();
    }

    public final void dismissGenderPicker(View view) {
        genderPicker.dismiss();
    }

    public final void confirmGenderPicker(View view) {
        genderPicker.returnData();
        genderPicker.dismiss();
    }

    public final void dismissHeightPicker(View view) {
        heightPicker.dismiss();
    }

    public final void confirmHeightPicker(View view) {
        heightPicker.returnData();
        heightPicker.dismiss();
    }

    public final void dismissBirthdayPicker(View view) {
        birthdayPicker.dismiss();
    }

    public final void confirmBirthdayPicker(View view) {
        birthdayPicker.returnData();
        birthdayPicker.dismiss();
    }

    /**
     * Position 0 marks the user as athlete. The label text and the selected flag change together,
     * and only the flag is read on save.
     */
    public final void onGenderChanged(int position, int position2, int position3, View view) {
        if (position == 0) {
            stateText.setText(R.string.sportspeople);
            stateText.setSelected(true);
        } else {
            stateText.setText(R.string.common);
            stateText.setSelected(false);
        }
    }

    /**
     * Checks in order name, type, birthday and height text, and shows a toast only for the first
     * missing one. Height text is checked only for emptiness; the saved value is the centimetre
     * field.
     */
    private void saveProfile(View view) {
        String name = nameInput.getText().toString().trim();
        // Holds the yyyy-MM-dd birthday string set by onBirthdaySelected or bindProfile.
        String phoneNumber = birthday;
        String height = heightText.getText().toString().trim();
        boolean athlete = stateText.isSelected();
        int gender = profileType;
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.invalid_nick_name);
        } else if (gender == -1) {
            ToastUtils.showShort(R.string.invalid_gender);
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(R.string.invalid_birthday);
        } else if (TextUtils.isEmpty(height)) {
            ToastUtils.showShort(R.string.invalid_height);
        } else {
            UpdateUserProfileBody body = new UpdateUserProfileBody();
            body.setNickname(name);
            body.setBirthday(phoneNumber);
            // Both assignments of birthday also set birthdayMillis, so a non-empty birthday means
            // birthdayMillis is not null here. Dividing by 1000 gives seconds, matching what
            // bindProfile reads.
            body.setBirthdayTs(birthdayMillis / 1000);
            body.setGender(gender);
            body.setHeightUnit(heightUnit);
            body.setHeight(this.height);
            body.setAvatar(photoPath);
            body.setAthlete(athlete);
            body.setSignature("");
            // profileId is null when adding, and the presenter receives it unchanged.
            presenter.updateProfile(profileId, body);
        }
    }

    /**
     * 展示选择拍照和相册的对话框
     *
     * @param view
     */
    private void showAvatarChoiceDialog(View view) {
        KeyboardUtils.hideKeyboard(this);
        // Item order decides the action in ChoiceClickListener: index 0 takes a photo and index 1
        // opens the gallery.
        new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.info_item_choice_take_photo), getString(R.string.info_item_choice_pick_photo)},
                        new ChoiceClickListener(this))
                .setNegativeButton(R.string.dialog_cancel_string, new CancelClickListener(this))
                .show();
    }

    @SuppressLint("CheckResult")
    private void openCamera() {
        String[] permissions = {Manifest.permission.CAMERA};
        // With the permission already held, the camera opens straight away; otherwise
        // PermissionDialog asks and reports back to onCameraPermissionResult.
        if (permissionRequester.isGranted(Manifest.permission.CAMERA)) {
            // Both the camera and gallery paths return through photoPickerLauncher, which sets
            // photoPath and the avatar preview.
            PictureSelectorHelper.getInstance().takeSingle(this).forResultActivity(photoPickerLauncher);
        } else {
            new PermissionDialog()
                    .setVtPermission(
                            new VTPermission(
                                    getString(R.string.camera_permission_name),
                                    getString(R.string.camera_permission_hint),
                                    getString(R.string.permission_dialog_goto_setting_text),
                                    permissions
                            ))
                    .setCallback(this::onCameraPermissionResult)
                    .show(getSupportFragmentManager(), "ProfileActivity");
        }
    }

    public final void onCameraPermissionResult(Permission result) {
        if (result.granted) {
            PictureSelectorHelper.getInstance().takeSingle(this).forResultActivity(photoPickerLauncher);
        } else {
            ToastUtils.showLong(R.string.permission_dialog_goto_setting_text);
        }
    }

    /**
     * 进入相册
     */
    @SuppressLint("CheckResult")
    private void openGallery() {
        // When AppUtils.isAndroid10OrLater() returns true, the gallery opens without checking
        // READ_EXTERNAL_STORAGE. Otherwise that permission must be held or is requested through
        // the dialog.
        if (AppUtils.isAndroid10OrLater() || hasPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            PictureSelectorHelper.getInstance().openGallery(this, true, null).forSystemResultActivity(photoPickerLauncher);
        } else {
            new PermissionDialog()
                    .setVtPermission(
                            new VTPermission(
                                    getString(R.string.read_permission_name),
                                    getString(R.string.read_permission_hint),
                                    getString(R.string.read_permission_goto_setting_text),
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                            ))
                    .setCallback(this::onGalleryPermissionResult)
                    .show(getSupportFragmentManager(), "ProfileActivity");
        }
    }

    private void onGalleryPermissionResult(Permission result) {
        if (result.granted) {
            PictureSelectorHelper.getInstance().openGallery(this, true, null).forSystemResultActivity(photoPickerLauncher);
        } else {
            ToastUtils.showLong(R.string.permission_goto_setting_tips);
        }
    }

    private void loadAvatarImage(String photoPath) {
        // A signature built from the current time, together with no disk cache, makes every call
        // decode the file again, so a new image at a reused path still shows. centerCrop runs
        // before circleCrop to fill a round avatar.
        Glide
                .with(this)
                .load(photoPath)
                .signature(new ObjectKey(System.currentTimeMillis() + ""))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatarImage);
    }

    /**
     * Maps the dialog item index to an action: 0 opens the camera and any other index opens the
     * gallery.
     */
    public static class ChoiceClickListener implements DialogInterface.OnClickListener {
        private final ModifyUserActivity activity;

        public ChoiceClickListener(ModifyUserActivity fragment) {
            this.activity = fragment;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (i == 0) {
                this.activity.openCamera();
            } else {
                this.activity.openGallery();
            }
        }
    }

    public static class CancelClickListener implements DialogInterface.OnClickListener {
        private final ModifyUserActivity activity;

        public CancelClickListener(ModifyUserActivity fragment) {
            this.activity = fragment;
        }

        /**
         * Does nothing; the AlertDialog closes itself when its negative button is pressed.
         */
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
    }

    /**
     * Public finish hook, unlike closePage, which is only wired to the back button.
     */
    public void closeActivity() {
        finish();
    }
}
