/*
 * Collects a nickname, avatar, birthday, height and, for gender code 4, a second gender choice,
 * then saves them into an UpdateUserProfileBody through the presenter. initData reads the launch
 * arguments, and initView then builds the three wheel pickers from that gender, so the pickers
 * depend on initData running first. Each picker's confirm button calls returnData, which feeds the
 * builder's listener; that listener stores the choice in fields and labels. onSaveClick validates
 * those fields, copies them into profileBody and calls updateUserInfo or addUser depending on
 * isRoot. Picked photos come back through photoLauncher, are shown with Glide and handed to the
 * presenter for upload, while onPhotoUploaded and onProfileSaved choose the next screen by age.
 */
package app.profile2;

import app.util.AppUtils;
import app.util.AvatarLoader;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.image.PictureSelectorHelper;

import com.luck.picture.lib.basic.PictureSelector;

import app.profile.WeightFragment;

import app.account.ProfilePresenter;

import app.base.BaseFragment;

import app.component.LoginComponent;

import app.body.composition.BodyCompositionCalculator;

import app.picker.WheelItem;

import app.thread.ThreadUtils;

import binding.BindView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.ProfileActivity;
import com.quanolin.qingqing.core.models.bodies.login.UpdateUserProfileBody;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;
import com.quanolin.qingqing.model.VTPermission;
import com.quanolin.qingqing.widget.PermissionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * State lives in public fields that are shared by the click handlers, the picker callbacks and the
 * presenter hooks near the end of the class.
 */
public class ProfileEditFragment extends BaseFragment<ProfilePresenter> {

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use these
     * same constants.
     */
    public static final String KEY_GENDER = "gender";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_PROFILE_BODY = "profileBody";
    public static final String KEY_ROOT = "root";

    @BindView(R.id.icon_back)
    public ImageView backButton;
    @BindView(R.id.profile)
    public ConstraintLayout rootLayout;
    @BindView(R.id.btn_save)
    public TextView saveButton;

    @BindView(R.id.avatar)
    public ImageView avatarImage;
    @BindView(R.id.edit_nickname)
    public EditText nicknameEdit;
    @BindView(R.id.text_birthday)
    public TextView birthdayText;
    @BindView(R.id.text_height)
    public TextView heightText;
    @BindView(R.id.container)
    public RelativeLayout container;

    @BindView(R.id.arrow_birthday)
    public ImageView birthdayArrow;
    @BindView(R.id.arrow_height)
    public ImageView heightArrow;
    @BindView(R.id.extra_layout)
    public View extraSection;
    @BindView(R.id.icon_shuoming)
    public ImageView extraIcon;
    @BindView(R.id.text_gender)
    public TextView genderText;

    /**
     * Gender code from the arguments, which onGenderSelected may change to 4 or 5; it decides the
     * avatar placeholder, which rows show, the birthday range and the default height.
     */
    public int gender;

    public TimePickerView birthdayPicker;
    public OptionsPickerView genderPicker;
    public OptionsPickerView heightPicker;

    /**
     * Set together with birthdayMillis in onBirthdaySelected, so a non-empty birthday in
     * onSaveClick means birthdayMillis is non-null before it is divided.
     */
    public String birthday;
    /**
     * Unit column the height wheels currently show (0 centimetres, 1 feet and inches), so
     * onHeightOptionChanged can tell a unit switch from a value scroll.
     */
    public int lastHeightUnit = 0;
    /**
     * Height in centimetres, committed only when the height picker is confirmed and sent on save.
     */
    public double heightCm;
    /**
     * Live wheel height in centimetres, reset by initHeightPicker to the default and used as the
     * source when switching to feet and inches.
     */
    public int heightValue = 50;
    /**
     * Unit column of the last confirmed pick; initHeightPicker reads it once to choose the first
     * wheels and onSaveClick sends it.
     */
    public int heightUnit = 0;
    /**
     * Local path of the picked photo, set in onPhotosSelected just before loadAvatar reads it.
     */
    public String photoPath;
    public Long birthdayMillis;

    public ThirdPartLoginEntity.ExtraBean extraBean;
    public List<String> genderItems;

    public UpdateUserProfileBody profileBody;
    public boolean profileChanged;
    public RxPermissions permissionHelper;
    /**
     * Chooses between updateUserInfo and addUser on save, and is passed on to the next fragments.
     */
    public boolean isRoot;
    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires; camera and gallery requests both deliver their results here.
     */
    public ActivityResultLauncher<Intent> photoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled selection can return no data Intent, so only a non-null Intent
                    // is parsed; the list is then handled on the UI thread because handling it
                    // updates views.
                    if (result != null) {
                        if (result.getData() != null) {
                            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(result.getData());
                            ThreadUtils.runOnUiThread(() -> onPhotosSelected(selectList));
                        }
                    }
                }

                public final void onPhotosSelected(List<LocalMedia> selectList) {
                    // Only the first selected item is used; a null or empty list leaves the
                    // current avatar unchanged.
                    if (selectList == null || !(selectList.size() > 0)) {
                        return;
                    }

                    // An empty path is only logged, so neither the avatar nor the upload changes.
                    String path = selectList.get(0).getAvailablePath();
                    if (!TextUtils.isEmpty(path)) {
                        photoPath = path;
                        loadAvatar(photoPath);
                    } else {
                        Log.e("TAG", "photoPath is null");
                    }
                }
            }
    );

    /**
     * Packs the launch values into the argument Bundle, which is kept across fragment recreation;
     * initData reads them back by the same keys.
     */
    public static ProfileEditFragment newInstance(int gender, ThirdPartLoginEntity.ExtraBean extraBean,
                                                  UpdateUserProfileBody profileBody, boolean root) {
        Bundle args = new Bundle();
        args.putInt(KEY_GENDER, gender);
        args.putParcelable(KEY_EXTRA, extraBean);
        args.putParcelable(KEY_PROFILE_BODY, profileBody);
        args.putBoolean(KEY_ROOT, root);

        ProfileEditFragment fragment = new ProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Bound to the host activity and later queried in requestCameraPermission.
        permissionHelper = new RxPermissions(getActivity());
        // A missing gender argument falls back to code 0.
        gender = getArguments().getInt(KEY_GENDER, 0);
        extraBean = getArguments().getParcelable(KEY_EXTRA);
        profileBody = getArguments().getParcelable(KEY_PROFILE_BODY);
        isRoot = getArguments().getBoolean(KEY_ROOT);
    }

    @Override
    public void initListener() {
        // The birthday text and arrow share one action, as do the height text and arrow.
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(saveButton, this::onSaveClick);
        ViewClickUtils.setClickListener(birthdayText, this::onBirthdayClick);
        ViewClickUtils.setClickListener(genderText, this::onGenderClick);
        ViewClickUtils.setClickListener(birthdayArrow, this::onBirthdayArrowClick);
        ViewClickUtils.setClickListener(heightText, this::onHeightClick);
        ViewClickUtils.setClickListener(heightArrow, this::onHeightArrowClick);
        ViewClickUtils.setClickListener(avatarImage, this::onAvatarClick);
    }

    @Override
    public void initView() {
        backButton.setColorFilter(getResources().getColor(R.color.color_primary_seventy_five), PorterDuff.Mode.SRC_IN);
        // A third-party extra supplies a nickname and avatar URL; without one the avatar falls
        // back to a local placeholder chosen by gender.
        if (extraBean != null) {
            nicknameEdit.setText(extraBean.getNickname());
            AvatarLoader.loadAvatar(extraBean.getAvatar(), gender, avatarImage);
        } else {
            avatarImage.setImageResource(getAvatarPlaceholder());
        }
        // Only gender code 4 shows the extra section, its icon and the gender row, and switches
        // the button label to the next string instead of save.
        extraSection.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        extraIcon.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        genderText.setVisibility(gender == 4 ? View.VISIBLE : View.GONE);
        // Picker defaults read gender and heightUnit, so this must run after initData.
        initPickers();
        saveButton.setText(gender == 4 ? R.string.next_og : R.string.save);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_detail;
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public void setupComponent(LoginComponent loginComponent) {
        loginComponent.inject(this);
    }

    /**
     * Reapplies the status-bar styling once a progress dialog closes.
     */
    @Override
    public void onProgressDismissed() {
        StatusBarUtils.setStatusBar(activity);
    }

    private void initPickers() {
        // The wheel opens on 1 January of the year 25 years back, because month 0 is January in
        // Calendar.
        Calendar defaultStart = Calendar.getInstance();
        defaultStart.set(defaultStart.get(Calendar.YEAR) - 25, 0, 1);
        Calendar startDate = Calendar.getInstance();
        // For codes 4 and 5 the earliest date is 42 months back, and Calendar's lenient set rolls
        // the negative month into earlier years; any other code allows 100 years back.
        if (gender == 4 || gender == 5) {
            startDate.set(Calendar.MONTH, startDate.get(Calendar.MONTH) - 3 * 14);
        } else {
            startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 100);
        }
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR));

        // Only the year, month and day columns show, but six labels are still passed, one per
        // column of the builder; confirming calls onBirthdaySelected.
        birthdayPicker = new TimePickerBuilder(context, this::onBirthdaySelected)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(defaultStart)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.wheel_time_picker, this::setupBirthdayView)
                .setContentTextSize(22)
                .setLabel(getString(R.string.year), getString(R.string.month),
                        getString(R.string.day), getString(R.string.hour),
                        getString(R.string.minute), getString(R.string.second))
                .isCenterLabel(true)
                .isCyclic(false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();

        // This order fixes the mapping in onGenderSelected: position 0 is the female string and
        // any other position is male.
        genderItems = new ArrayList<>();
        genderItems.add(getString(R.string.female));
        genderItems.add(getString(R.string.male));
        genderPicker = new OptionsPickerBuilder(context, this::onGenderSelected)
                .setLayoutRes(R.layout.wheel_picker, this::setupGenderView)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .build();
        genderPicker.setPicker(genderItems);

        initHeightPicker();
    }

    private void onBackClick(View view) {
        // Inside ProfileActivity, leaving is handed to navigateAfterFlow; any other host activity
        // is simply finished.
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).navigateAfterFlow();
        } else {
            getActivity().finish();
        }
    }

    private void onSaveClick(View view) {
        // Checks run in the order nickname, gender (code 4 only), birthday, height; the first
        // empty value shows its tip and stops the save before profileBody is touched.
        String nickname = nicknameEdit.getText().toString().trim();
        String height = heightText.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(R.string.txt_nickname_can_not_empty);
            return;
        }
        if (gender == 4) {
            String genderStr = genderText.getText().toString();
            if (TextUtils.isEmpty(genderStr)) {
                ToastUtils.showToast(R.string.txt_gender_select_tip);
                return;
            }
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.showToast(R.string.txt_select_date_tip);
            return;
        }
        if (TextUtils.isEmpty(height)) {
            ToastUtils.showTip(R.string.least_input_height);
            return;
        }
        profileBody.setNickname(nickname);
        profileBody.setBirthday(birthday);
        // The timestamp is sent in whole seconds, e.g. 946684800123 ms becomes 946684800 after
        // integer division.
        profileBody.setBirthdayTs(birthdayMillis / 1000);
        profileBody.setGender(gender);
        profileBody.setHeightUnit(heightUnit);
        profileBody.setHeight(heightCm);
        profileBody.setAthlete(profileChanged);
        // A root profile is updated in place, any other profile is added as a new user.
        if (isRoot) {
            presenter.updateUserInfo(profileBody);
        } else {
            presenter.addUser(profileBody);
        }
    }

    private void onBirthdayClick(View view) {
        showBirthdayPicker();
    }

    /**
     * The keyboard is hidden first so it is closed while the wheel is open.
     */
    private void onGenderClick(View view) {
        KeyboardUtils.hideKeyboard(getActivity());
        genderPicker.show();
    }

    private void onBirthdayArrowClick(View view) {
        showBirthdayPicker();
    }

    /**
     * Clears nickname focus and hides the keyboard before showing the wheel, the same steps as
     * onHeightArrowClick.
     */
    public final void onHeightClick(View view) {
        nicknameEdit.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity());
        heightPicker.show();
    }

    public final void onHeightArrowClick(View view) {
        nicknameEdit.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity());
        heightPicker.show();
    }

    /**
     * Item order matters: onPhotoSourceClick treats index 0 as taking a photo and any other index
     * as picking from the gallery.
     */
    public final void onAvatarClick(View view) {
        String[] items = new String[]{getString(R.string.photo_take), getString(R.string.select_from_photo_list)};
        KeyboardUtils.hideKeyboard(getActivity());
        new AlertDialog.Builder(getActivity())
                .setItems(items, this::onPhotoSourceClick)
                .setNegativeButton(R.string.common_cancel, ProfileEditFragment::onDialogNoop)
                .show();
    }
// ---------------------- helper clicks --------------------------------------- //

    public final void onPhotoSourceClick(DialogInterface dialog, int which) {
        if (which == 0) {
            requestCameraPermission();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Cancel needs a listener, so this one does nothing; AlertDialog dismisses itself on a button
     * press.
     */
    public static void onDialogNoop(DialogInterface dialog, int which) {
    }

    /**
     * Keeps the raw milliseconds for the timestamp sent on save and a yyyy-MM-dd string, in the
     * default locale, for the label and the body.
     */
    public final void onBirthdaySelected(Date date, View v) {
        birthdayMillis = date.getTime();
        birthday = DateUtils.formatDate(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        birthdayText.setText(birthday);
    }

    /**
     * Position 0 sets code 4 and marks the row selected; any other position sets code 5 and clears
     * the mark.
     */
    public final void onGenderSelected(int pos, int pos2, int pos3, View v) {
        if (pos == 0) {
            genderText.setText(R.string.female);
            genderText.setSelected(true);
            gender = 4;
        } else {
            genderText.setText(R.string.male);
            genderText.setSelected(false);
            gender = 5;
        }
    }

    public final void onBirthdayCancel(View view) {
        birthdayPicker.dismiss();
    }

    /**
     * returnData pushes the wheel's current value to the builder's listener before the picker
     * closes; the cancel handlers only dismiss, so earlier values stay.
     */
    public final void onBirthdayConfirm(View view) {
        birthdayPicker.returnData();
        birthdayPicker.dismiss();
    }

    public final void onGenderCancel(View view) {
        genderPicker.dismiss();
    }

    public final void onGenderConfirm(View view) {
        genderPicker.returnData();
        genderPicker.dismiss();
    }

    // ---------------------- view setups --------------------------------------- //

    public final void setupBirthdayView(View v) {
        // The custom layout's cancel and confirm views are wired to this picker's handlers;
        // setupGenderView and setupHeightView do the same with their own titles.
        ImageView cancel = v.findViewById(R.id.tv_cancel);
        ImageView confirm = v.findViewById(R.id.tv_confirm);
        TextView title = v.findViewById(R.id.wheel_title);
        title.setText(R.string.birthday);

        ViewClickUtils.setClickListener(cancel, this::onBirthdayCancel);
        ViewClickUtils.setClickListener(confirm, this::onBirthdayConfirm);
    }

    public final void setupGenderView(View v) {
        ImageView cancel = v.findViewById(R.id.tv_cancel);
        ImageView confirm = v.findViewById(R.id.tv_confirm);
        TextView title = v.findViewById(R.id.wheel_title);
        title.setText(R.string.gender_og);

        ViewClickUtils.setClickListener(cancel, this::onGenderCancel);
        ViewClickUtils.setClickListener(confirm, this::onGenderConfirm);
    }

    public final void setupHeightView(View v) {
        ImageView cancel = v.findViewById(R.id.tv_cancel);
        ImageView confirm = v.findViewById(R.id.tv_confirm);
        TextView title = v.findViewById(R.id.wheel_title);
        title.setText(R.string.height_og);

        ViewClickUtils.setClickListener(cancel, this::onHeightCancel);
        ViewClickUtils.setClickListener(confirm, this::onHeightConfirm);
    }

    public final void onHeightCancel(View view) {
        heightPicker.dismiss();
    }

    public final void onHeightConfirm(View view) {
        heightPicker.returnData();
        heightPicker.dismiss();
    }

    /**
     * Routes on the age from the body's birthday: above 10 opens ProfileInfoFragment, 10 or less
     * opens WeightFragment; e.g. age 11 goes to ProfileInfoFragment and age 10 to WeightFragment.
     */
    public final void nextStep() {
        int age = UserHelper.getAge(profileBody.getBirthday());
        if (age > 10) {
            start(ProfileInfoFragment.newInstance(gender, extraBean, isRoot, profileBody));
        } else {
            start(WeightFragment.newInstanceWithThirdPart(profileBody, isRoot, extraBean != null));
        }
    }

    /**
     * Same routing as nextStep, but on the body passed in, which shadows the field; the last flag
     * tells WeightFragment whether a third-party extra exists.
     */
    public final void nextStep2(UpdateUserProfileBody profileBody) {
        int age = UserHelper.getAge(profileBody.getBirthday());
        if (age > 10) {
            start(ProfileInfoFragment.newInstance(gender, extraBean, isRoot, profileBody));
        } else {
            start(WeightFragment.newInstanceWithThirdPart(profileBody, isRoot, extraBean != null));
        }
    }

    /**
     * On grant the camera opens with its result sent to photoLauncher; on denial only a notice is
     * shown.
     */
    public final void onCameraPermissionResult(Permission result) {
        if (result.granted) {
            PictureSelectorHelper.getInstance().takeSingle(getActivity())
                    .forResultActivity(photoLauncher);
        } else {
            ToastUtils.showNotice(R.string.please_open_camera_please);
        }
    }

    /**
     * On grant the gallery opens through the system result path into photoLauncher; on denial only
     * a notice is shown.
     */
    public final void onStoragePermissionResult(Permission result) {
        if (result.granted) {
            PictureSelectorHelper.getInstance().openGallery(getActivity(), true, null)
                    .forSystemResultActivity(photoLauncher);
        } else {
            ToastUtils.showNotice(R.string.please_open_storage_please);
        }
    }

    /**
     * Hands the photo URL to activateUser, then routes through the host activity's UI thread so
     * fragment navigation runs on the main thread whichever thread calls in.
     */
    public void onPhotoUploaded(String photoUrl) {
        presenter.activateUser(photoUrl);
        _mActivity.runOnUiThread(this::nextStep);
    }

    /**
     * Marks the full profile as done, then routes using the body given rather than the field.
     */
    public void onProfileSaved(UpdateUserProfileBody profileBody) {
        UserHelper.setFullInfoDone();
        _mActivity.runOnUiThread(() -> nextStep2(profileBody));
    }

    /**
     * Stores the avatar on the same body that onSaveClick later fills and sends.
     */
    public void setAvatar(String avatar) {
        profileBody.setAvatar(avatar);
    }

    // ---------------------- helpers --------------------------------------- //

    @SuppressLint("CheckResult")
    public final void requestCameraPermission() {
        String[] cameraPermissions = {Manifest.permission.CAMERA};
        // With the camera already allowed, capture opens at once; otherwise PermissionDialog
        // explains and asks, and its result arrives in onCameraPermissionResult.
        if (permissionHelper.isGranted(Manifest.permission.CAMERA)) {
            PictureSelectorHelper.getInstance().takeSingle(getActivity())
                    .forResultActivity(photoLauncher);
        } else {
            new PermissionDialog()
                    .setVtPermission(new VTPermission(
                            getString(R.string.camera_permission_explained),
                            getString(R.string.please_allow_access_to_the_camera),
                            getString(R.string.please_open_camera_please),
                            cameraPermissions))
                    .setCallback(this::onCameraPermissionResult)
                    .show(requireFragmentManager(), "ProfileActivity");
        }
    }

    @SuppressLint("CheckResult")
    public final void requestStoragePermission() {
        // On Android 10 and later the gallery opens with no storage check; below that,
        // READ_EXTERNAL_STORAGE is asked through PermissionDialog only when it is not yet held.
        if (!AppUtils.isAndroid10OrLater() &&
                !checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            new PermissionDialog()
                    .setVtPermission(new VTPermission(
                            getString(R.string.storage_permission_explained),
                            getString(R.string.please_allow_access_to_storage),
                            getString(R.string.please_allow_access_to_the_photo),
                            permissions))
                    .setCallback(this::onStoragePermissionResult)
                    .show(requireFragmentManager(), "ProfileActivity");
        } else {
            PictureSelectorHelper.getInstance().openGallery(getActivity(), true, null)
                    .forSystemResultActivity(photoLauncher);
        }
    }

    public final void loadAvatar(String path) {
        // A signature from the current time plus no disk cache makes Glide treat each load as new,
        // so a reused path is not served from cache; centerCrop then circleCrop gives a round
        // avatar.
        Glide.with(this)
                .load(path)
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop().circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatarImage);

        // The upload uses the field photoPath, which onPhotosSelected sets equal to path just
        // before calling, together with the body to update.
        presenter.uploadAvatarAndUpdate(profileBody, photoPath);
    }

    public final void showBirthdayPicker() {
        nicknameEdit.clearFocus();
        KeyboardUtils.hideKeyboard(getActivity());
        birthdayPicker.show();
    }

    /**
     * Code 0 gives the male icon, 1 the female icon, 4 the kid icon, and any other code, including
     * 5, falls back to the male icon.
     */
    public final int getAvatarPlaceholder() {
        if (gender == 0) return R.mipmap.icon_avatar_male;
        else if (gender == 1) return R.mipmap.icon_avatar_female;
        else if (gender == 4) return R.mipmap.icon_avatar_kid;
        return R.mipmap.icon_avatar_male;
    }

    public final void initHeightPicker() {
        List<WheelItem> cmItems = new ArrayList<>();
        List<WheelItem> inchItems = new ArrayList<>();
        List<WheelItem> feetItems = new ArrayList<>();
        List<String> units = new ArrayList<>();
        units.add(getString(R.string.cm_og));
        units.add(getString(R.string.imperial_og));

        int defaultIdx = 0;
        // Default centimetres: 170 for code 0, otherwise 160, then 80 for codes 4 and 5.
        int defaultCm = (gender == 0) ? 170 : 160;
        if (gender == 4 || gender == 5) defaultCm = 80;
        heightValue = defaultCm;

        // the centimetre wheel starts at 50
        for (int i = 50; i <= 226; i++) {
            cmItems.add(new WheelItem(String.valueOf(i)));
            // The default's index is its value minus 50, e.g. 160 gives 110 and 80 gives 30.
            if (i == defaultCm) defaultIdx = i - 50;
        }
        // Inch items 0 to 11 end in a double quote and feet 1 to 7 end in an apostrophe; the
        // parsers strip that last character, and the feet index is feet minus 1.
        for (int i = 0; i < 12; i++) inchItems.add(new WheelItem(i + "\""));
        for (int i = 1; i < 8; i++) feetItems.add(new WheelItem(i + "'"));

        // Columns are unit, then centimetres or inches, then feet; confirm calls onHeightPicked
        // and every scroll calls onHeightOptionChanged with the lists captured here.
        heightPicker = new OptionsPickerBuilder(context,
                (o1, o2, o3, v) -> onHeightPicked(cmItems, feetItems, inchItems, o1, o2, o3, v))
                .setLayoutRes(R.layout.wheel_picker, this::setupHeightView)
                .setLabels(null, null, null)
                .setContentTextSize(22)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, defaultIdx)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOptionsSelectChangeListener((o1, o2, o3) -> onHeightOptionChanged(feetItems, inchItems, units, cmItems, o1, o2, o3))
                .build();

        // heightUnit is still 0 on first build, so the centimetre wheels show; only units 0 and 1
        // are handled.
        if (heightUnit == 0) {
            heightPicker.setNPicker(units, cmItems, null);
        } else if (heightUnit == 1) {
            heightPicker.setNPicker(units, inchItems, feetItems);
        }
    }

    public final void onHeightOptionChanged(List<WheelItem> feetItems, List<WheelItem> inchItems,
                                            List<String> units, List<WheelItem> cmItems,
                                            int c1, int c2, int c3) {
        // A change in the first column means the unit switched; otherwise a value was scrolled and
        // only heightValue is updated.
        if (lastHeightUnit != c1) {
            int cm, inches, feet;
            // Switching to centimetres: c2 and c3 still index the inch and feet lists, so they are
            // converted before the cm wheel is positioned.
            if (c1 == 0) {
                String s = feetItems.get(c3).getText();
                int f = Integer.parseInt(s.substring(0, s.length() - 1));
                s = inchItems.get(c2).getText();
                int i = Integer.parseInt(s.substring(0, s.length() - 1));
                // heightValue is refreshed from the imperial wheels, and the centimetre index is
                // cm minus 50. For example 170 cm gives index 120. The result is held within the
                // wheel's 50..226 range.
                cm = heightValue = Math.max(50, Math.min(49 + cmItems.size(),
                        BodyCompositionCalculator.feetInchesToCm(f, i)));
                heightPicker.setSelectOptions(c1, cm - 50, 0);
            } else {
                // Switching to imperial converts the last tracked centimetres; the inch index
                // equals the remainder because that list starts at 0, and the feet index is feet
                // minus 1 because that list starts at 1.
                inches = BodyCompositionCalculator.cmToRemainderInches(heightValue);
                feet = BodyCompositionCalculator.cmToFeet(heightValue);
                heightPicker.setSelectOptions(1, inches, feet - 1);
            }
            // The new unit is recorded so later callbacks count as scrolls until the unit column
            // changes again.
            lastHeightUnit = c1;
            if (c1 == 0) {
                heightPicker.setNPicker(units, cmItems, null);
            } else if (c1 == 1) {
                heightPicker.setNPicker(units, inchItems, feetItems);
            }
        } else {
            if (c1 == 0) {
                // Index plus 50 gives centimetres: index 0 is 50 cm and the last index, 176, is
                // 226 cm.
                heightValue = c2 + 50;
            } else {
                // Strips the trailing mark from both labels, e.g. 5' and 7" give 5 and 7, then
                // converts them to centimetres.
                String s = feetItems.get(c3).getText();
                int f = Integer.parseInt(s.substring(0, s.length() - 1));
                s = inchItems.get(c2).getText();
                int i = Integer.parseInt(s.substring(0, s.length() - 1));
                heightValue = BodyCompositionCalculator.feetInchesToCm(f, i);
            }
        }
    }

    public final void onHeightPicked(List<WheelItem> cmItems, List<WheelItem> feetItems,
                                     List<WheelItem> inchItems, int option1, int option2, int option3, View v) {
        // Records the unit of this confirmed pick for onSaveClick.
        heightUnit = option1;
        if (option1 == 0) {
            // Same index plus 50 rule, and the label joins the number text with the cm string,
            // e.g. index 110 shows 160 followed by that unit.
            heightCm = option2 + 50;
            heightText.setText(String.format("%s%s",
                    cmItems.get(option2).getText(),
                    getString(R.string.cm_og)));
        } else {
            // Imperial stores the converted centimetres in heightCm but shows the raw labels
            // joined, e.g. 5' and 7" display as 5'7".
            String feetStr = feetItems.get(option3).getText();
            String inchStr = inchItems.get(option2).getText();
            int feet = Integer.parseInt(feetStr.substring(0, feetStr.length() - 1));
            int inch = Integer.parseInt(inchStr.substring(0, inchStr.length() - 1));
            heightCm = BodyCompositionCalculator.feetInchesToCm(feet, inch);
            heightText.setText(String.format("%s%s", feetStr, inchStr));
        }
    }
}
