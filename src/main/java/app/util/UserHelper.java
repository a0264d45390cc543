/*
 * Keeps the signed-in user's local state behind static getters and setters, using five named
 * PreferenceStore instances and the default Realm. Profile data such as uid, vendors, login type,
 * forum and various flags lives in the profile store, and the logged-in flag lives in the login
 * store. First-use flags, health authorisations and the login name sit in stores that logout
 * leaves alone. Logging out removes the login flag, deletes every Realm object asynchronously and
 * clears the profile store. The class also derives ages from "yyyy-MM-dd" birthdays and sets a
 * measurement status icon on an ImageView.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.login.ThirdPartLoginEntity;

import io.realm.Realm;

import bus.RxBus;
import event.InitVendorEvent;
import logging.Logger;
import app.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class UserHelper {

    /**
     * Each name is passed to PreferenceStore.getInstance and selects its own store, so clearing
     * one store leaves the others intact.
     */
    public static final String HEALTH_AUTH_STORE = "healthAuth";
    public static final String PROFILE_STORE = "userProfile";
    public static final String ABOUT_APP_STORE = "aboutApp";
    public static final String LOGIN_STORE = "userLogin";
    public static final String LOGIN_NAME_STORE = "userLoginName";

    public static void logout(){
        // Removing the key makes isLoggedIn fall back to its default of false.
        getLogin().remove("login");
        Realm realm = Realm.getDefaultInstance();
        // Removes the change listeners registered on this Realm instance before its data is
        // deleted.
        realm.removeAllChangeListeners();
        // commitRealm runs as the async transaction body, and the instance is closed in both the
        // success and the error callback. The profile clear below runs at once, without waiting
        // for the delete to finish.
        realm.executeTransactionAsync(UserHelper::commitRealm, () -> closeRealm(realm),
                throwable -> closeRealmOnError(realm, throwable));
        getProfile().clear();
    }

    private static PreferenceStore getLogin(){
        return PreferenceStore.getInstance(LOGIN_STORE);
    }

    /**
     * Deletes every object of every class in the Realm; logout passes it as the transaction body.
     */
    public static void commitRealm(Realm realm) {
        realm.deleteAll();
    }

    /**
     * The third-party avatar, gender and nickname go into the profile store, so the profile clear
     * in logout also erases them; the login flag is raised as well.
     */
    public static void saveThirdPartLogin(ThirdPartLoginEntity.ExtraBean extra){
        PreferenceStore profile = getProfile();
        profile.putString("third_avatar",extra.getAvatar());
        profile.putInt("third_gender",extra.getGender());
        profile.putString("third_nickname",extra.getNickname());
        setLoggedIn();
    }
    public static ThirdPartLoginEntity.ExtraBean getThirdPartLoginInfo(){
        PreferenceStore profile = getProfile();
        ThirdPartLoginEntity.ExtraBean extra = new ThirdPartLoginEntity.ExtraBean();
        extra.setAvatar(profile.getString("third_avatar"));
        extra.setGender(profile.getInt("third_gender"));
        extra.setNickname(profile.getString("third_nickname"));
        return extra;
    }
    /**
     * Compares the stored login_type, written by setLoginType, against a fixed code; the three
     * methods below do the same with other codes.
     */
    public static boolean isLoginType1(){
        return getProfile().getInt("login_type") ==1;
    }
    public static boolean isLoginType2(){
        return getProfile().getInt("login_type") ==2;
    }

    public static boolean isLoginType3(){
        return getProfile().getInt("login_type") ==3;
    }
    public static boolean isLoginType4(){
        return getProfile().getInt("login_type") ==4;
    }

    public static void closeRealm(Realm realm) {
        realm.close();
    }

    public static void closeRealmOnError(Realm realm, Throwable throwable) {
        realm.close();
    }

    /**
     * initVendor is written straight to the store, so unlike setInitVendor no InitVendorEvent is
     * posted here, even on a first value.
     */
    public static void saveUserInfo(UserInfo info) {
        PreferenceStore profile = getProfile();
        profile.putString("uid", info.getUid());
        profile.putBoolean("fullInfo", info.isFullInfo());
        profile.putInt("initVendor", info.getInitVendor());
        profile.putInt("voice",info.getVoice());
        setCurrentVendor(info.getCurrentVendor());
        setLoggedIn();
    }

    public static String getUid() {
        return getProfile().getString("uid");
    }

    public static void setFullInfoDone() {
        getProfile().putBoolean("fullInfo", true);
    }

    public static boolean isAnonymous() {
        // Reads true until setAnonymous stores a value, and again after logout clears the profile
        // store.
        return getProfile().getBoolean("anonymous",true);
    }

    public static boolean isFullInfo() {
        return getProfile().getBoolean("fullInfo",false);
    }

    /**
     * Kept in the about-app store, which logout does not clear, so the flag survives logging out.
     */
    public static boolean isFirstUseScale() {
        return getAboutApp().getBoolean("isFirstUseScale",true);
    }

    public static void setFirstUseScaleDone() {
        getAboutApp().putBoolean("isFirstUseScale", false);
    }

    private static PreferenceStore getAboutApp() {
        return PreferenceStore.getInstance(ABOUT_APP_STORE);
    }

    private static PreferenceStore getProfile() {
        return PreferenceStore.getInstance(PROFILE_STORE);
    }

    private static PreferenceStore getHealthAuth() {
        return PreferenceStore.getInstance(HEALTH_AUTH_STORE);
    }


    /**
     * 设置匿名模式
     */
    public static void setAnonymous(boolean anonymous) {
        getProfile().putBoolean("anonymous", anonymous);
    }

    public static boolean isSpecialSubType(int subType) {
        return (subType == 4 || subType == 5);
    }

    public static void setLastSubType(int subType) {
        Logger.d("set lastST: " + subType);
        getProfile().putInt("deviceSubType", subType);
    }

    public static int getLastSubType() {
        // Falls back to 3 when no subtype has been stored.
        int type = getProfile().getInt("deviceSubType", 0x3);
        Logger.d("get lastST: " + type);
        return type;
    }

    public static int getUserReportType() {
        int type = getProfile().getInt("userReportType", 0);
        Logger.d("current report type: " + type);
        return type;
    }

    public static void setUserReportType(int type) {
        getProfile().putInt("userReportType", type);
    }

    /**
     * 生日为空或晚于当前时间时返回 300
     */
    public static int getAge(String birthDay) {
        if (TextUtils.isEmpty(birthDay)) {
            return 300;
        }
        // Months are only compared with each other and never shown, so Calendar's zero-based
        // months need no adjustment.
        Date birthData = DateFormatUtils.parseDate(birthDay, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthData)) {
            Log.e("UserHelper", "getAge ,The birthDay is before Now.It's unbelievable!");
            return 300;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthData);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // The year difference drops by one while this year's birthday is still ahead, meaning an
        // earlier month, or the same month with an earlier day. Example: a birthday on day 15 of
        // the current month, 24 years back, gives 23 when today is day 10 and 24 when today is day
        // 15.
        int age = yearNow - yearBirth;
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    public static float getAgeInMonths(String birthDay) {
        Date birthData = DateFormatUtils.parseDate(birthDay, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthData)) {
            // Unlike getAge, a future birthday throws instead of returning a marker value.
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthData);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Counts whole months between the dates, adds one when today's day of month is past the
        // birth day, then divides by 100. Example: 2 years 3 months apart with a later day gives
        // 27 + 1 = 28, returned as 0.28.
        int age = monthNow - monthBirth;
        age += (yearNow - yearBirth) * 12;
        if (dayOfMonthNow - dayOfMonthBirth > 0){
            age++;
        }
        return age / 100.0f;
    }

    public static void setVoice(int voice){
        getProfile().putInt("voice",voice);
    }
    public static int getVoice(){
        // Returns 2 when no voice setting is stored.
        return getProfile().getInt("voice",2);
    }

    public static void setInitVendor(int initVendor){
        // A stored -1, the default, means no initial vendor has been set yet.
        int old = getInitVendor();
        if(initVendor != old){
            getProfile().putInt("initVendor",initVendor);
            // The event is posted only when moving away from -1. Old -1 and new 2 stores 2 and
            // posts the event; old 2 and new 3 stores 3 without an event; an equal value does
            // nothing.
            if(old == -1){
                RxBus.getDefault().post(new InitVendorEvent(initVendor));
            }
        }
    }
    public static int getInitVendor(){
        return getProfile().getInt("initVendor",-1);
    }

    public static void setCurrentVendor(int currVendor){
        // setCurrentVendor and getCurrentVendor share the "currVender" key, and the getter gives
        // -1 when it is unset.
        getProfile().putInt("currVender",currVendor);
    }
    public static int getCurrentVendor(){
        return getProfile().getInt("currVender",-1);
    }

    public static void setForum(int forum){
        PreferenceStore profile = getProfile();
        profile.putInt("forum",forum);
        // Raises needUpdate together with the new forum; clearNeedUpdate or setNeedUpdate(false)
        // lowers it.
        profile.putBoolean("needUpdate",true);
    }
    public static int getForum(){
        return getProfile().getInt("forum");
    }

    public static void setRecommendUserV2(boolean recommendUserV2){
        getProfile().putBoolean("recommendUserV2",recommendUserV2);
    }
    public static boolean isRecommendUserV2(){
        return getProfile().getBoolean("recommendUserV2",false);
    }

    public static void displayMeasureStatus(int res, ImageView iv) {
        // Code 0 hides the icon but keeps its layout space. Codes other than 0, 1 and 2 leave the
        // view untouched.
        switch (res) {
            case 0:
                    iv.setVisibility(View.INVISIBLE);
                break;
            case 1:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icon_heart_beat);
                break;
            case 2:
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.indicator_arrow_hint);
                break;
        }
    }

    public static void setLoggedIn(){
        getLogin().putBoolean("login",true);
    }
    public static boolean isLoggedIn(){
        return getLogin().getBoolean("login",false);
    }

    public static void setNeedShowManualTip(boolean need){
        getProfile().putBoolean("needShowManualTip",need);
    }
    public static boolean isNeedShowManualTip(){
        return getProfile().getBoolean("needShowManualTip",true);
    }

    public static void setNeedUpdate(){
        // This no-argument form writes false, the same value that clearNeedUpdate writes.
        getProfile().putBoolean("needUpdate",false);
    }
    public static boolean isNeedUpdate(){
        return getProfile().getBoolean("needUpdate", false);
    }

    public static String getSupportUnit(){
        return getProfile().getString("supportUnit", "");
    }

    public static String getLoginName(){
        // The login name has its own store, so logout keeps it; clearLoginName empties that whole
        // store.
        return PreferenceStore.getInstance(LOGIN_NAME_STORE).getString("loginName");
    }
    public static void setLoginName(String loginName){
        PreferenceStore.getInstance(LOGIN_NAME_STORE).putString("loginName",loginName);
    }
    public static void clearLoginName(){
        PreferenceStore.getInstance(LOGIN_NAME_STORE).clear();
    }
    public static void setLoginType(int type){
        getProfile().putInt("login_type",type);
    }
    public static void setGoogleFitAuthorized(boolean flag){
        // Kept in the health-auth store, which logout leaves alone.
        getHealthAuth().putBoolean("googleFit",flag);
    }
    public static boolean isGoogleFitAuthorized(){
        return getHealthAuth().getBoolean("googleFit",false);
    }

    /** Logs out: see logout. */
    public static void clearLoginState() {
        logout();
    }

    /**
     * Clears what survives a logout (login name, about-app flags, health authorisations), as
     * cancelling the account does before the logout.
     */
    public static void clearLocalData() {
        clearLoginName();
        getAboutApp().clear();
        getHealthAuth().clear();
    }

    /** The profile is complete and the user is logged in. */
    public static void onLoginFinished() {
        setFullInfoDone();
        setLoggedIn();
    }

    public static String getUserId() {
        return getUid();
    }

    /** 1 phone, 2 email, 3 WeChat, 4 QQ; -1 when nobody has logged in. */
    public static int getLoginType() {
        return getProfile().getInt("login_type");
    }

    /** A third-party login other than QQ (type 4), i.e. WeChat. */
    public static boolean isOtherThirdPartLogin() {
        return isLoginType3();
    }

    /** Whether the recommended users are loaded on the community tab; see isRecommendUserV2. */
    public static void setShowRecommend(boolean show) {
        setRecommendUserV2(show);
    }

    /** The forum change reached the server; the flag setForum raised is lowered. */
    public static void clearNeedUpdate() {
        setNeedUpdate(false);
    }

    /** Whether the forum choice still has to reach the server (the switch dialog shows meanwhile). */
    public static void setNeedUpdate(boolean need) {
        getProfile().putBoolean("needUpdate", need);
    }

    /** The account state the server reports with the profile. */
    public static void setUserState(int state) {
        getProfile().putInt("userState", state);
    }

    /** The measurement status icon of a user; see displayMeasureStatus. */
    public static void setStatusIcon(int status, ImageView iv) {
        displayMeasureStatus(status, iv);
    }

}
