/*
 * Base for a platform (android.app) fragment that inflates its layout, injects from a login
 * component, attaches a presenter and publishes each lifecycle callback on an Rx subject. onCreate
 * creates the handler, injects, attaches the presenter and runs initLateSetup. Once the view
 * exists, onViewCreated binds views, calls attachView again, then runs initViews, initListeners,
 * initData and initArguments in that order. The fragment owns a loading HUD, a timed message HUD
 * and an alert dialog; onDestroyView dismisses and clears all three and detaches the presenter. A
 * static handler that holds the fragment weakly hides the message HUD two seconds after it is
 * shown.
 */
package com.quanolin.qingqing.activity.base;

import app.component.LoginComponent;
import app.component.DaggerLoginComponent;

import binding.ViewBinder;

import com.trello.rxlifecycle2.android.FragmentEvent;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import logging.Logger;

import presenter.FragmentPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragmentNotSupport<P extends FragmentPresenter> extends Fragment implements com.trello.rxlifecycle2.LifecycleProvider<FragmentEvent> {

    /**
     * Both context and activity are set to getActivity() in onCreate and stay null before it runs.
     */
    public Context context;
    public Activity activity;

    @Inject public P presenter;
    public KProgressHUD progressHud;
    /**
     * Shown by showMessageHud and closed by WeakHandler when the delayed message arrives.
     */
    public KProgressHUD messageHud;

    /**
     * 判断进度条是否在显示状态
     */
    private boolean isProgressShowing() {

        if (progressHud == null) {
            return false;
        } else if(progressHud.isShowing()){
            return true;
        }
        return false;

    }
    /**
     * BehaviorSubject keeps the latest fragment event, so late subscribers learn the current
     * state; both transformers below read only this subject.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    public AlertDialog alertDialog;
    public LoginComponent component;

    private void attachPresenter() {
        // Logs whether injection supplied a presenter. attachView is reached from onCreate and
        // again from every onViewCreated.
        Logger.d("LoginFragment initPresenter mPresenter != null %s", presenter != null);
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }
    }

    public abstract void initViews();
    public abstract void initArguments();
    public abstract void initData();

    /**
     * Listener for the alert's close button; the button index is ignored.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
    }

    /**
     * <br>功能简述:设置布局layou的文件</br>
     */
    public abstract int getLayoutId();

    /**
     * 注入
     */
    public void injectComponent(LoginComponent component) {}

    /**
     * Optional hook with an empty default; onViewCreated calls it after initViews.
     */
    public void initListeners() {}

    public LoginComponent getComponent() {
        // Built once from the application-wide component and cached for this fragment instance.
        if(component == null){
            component = DaggerLoginComponent.builder()
                    .appComponent(App.getInstance().getAppComponent())
                    .build();
        }
        return component;
    }

    public void hideProgress(){
        if(progressHud != null){
            progressHud.dismiss();
        }
    }


    @Override
    @NonNull
    @CheckResult
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }


    /**
     * <br>功能简述:绑定生命周期</br>
     */
    @Override
    @NonNull
    @CheckResult
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public abstract void initLateSetup();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // create handler
        handler = new WeakHandler(this);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
        activity = getActivity();
        context = getActivity();
        // Injection comes first so that the injected presenter exists when attachPresenter runs.
        injectComponent(getComponent());
        this.attachPresenter();
        // Runs before any view exists, so this hook must not touch views.
        this.initLateSetup();
    }


    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    /**
     * 功能简述: onAttach is first method called in fragment life cycle pass in the context
     * so we override it to track it as an event
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only this overload publishes ATTACH; onAttach(Context) below only forwards to super.
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        int layout = getLayoutId();

        // A layout id of 0 means the subclass has no layout; the platform Fragment's default then
        // returns null, and the fragment has no view.
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

    }
    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is published before binding and the init hooks, so streams bound in those
        // hooks see it as current.
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        // Binds against the root inflated in onCreateView.
        ViewBinder.bind(this, view);
        this.attachPresenter();
        initViews();
        initListeners();
        initData();
        // initArguments runs last, so initData runs before anything initArguments sets up.
        initArguments();


    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);

    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted first, so view-bound streams end before the HUDs and presenter
        // are torn down.
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);

        if(progressHud != null){
            if (progressHud.isShowing()){
                progressHud.dismiss();
            }
            // Clearing the fields makes the next showLoading, showMessageHud or showAlertDialog
            // build a new instance for the new view.
            progressHud = null;
        }
        if( messageHud != null ) {
            if( messageHud.isShowing() ) {
                messageHud.dismiss();
            }
            messageHud = null;

        }
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        if (this.presenter != null) {
            // The presenter is detached with the view and re-attached in the next onViewCreated.
            this.presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);

        super.onDestroy();

        // Unbinding happens after super.onDestroy, once the view has already been destroyed.
        ViewBinder.unbind(this);
    }

    @Override
    public void onDetach() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }



    public void showLoading(){
        this.showLoadingMessage(R.string.loading);
    }

    public void showLoadingMessage(int titleId){
        this.showLoadingWithTitle(titleId, -1);
    }


    public void showLoadingWithTitle(int titleId, int messageId){

        String title = null;

        if(titleId != -1){
            title = getString(titleId);
        }

        String message = null;

        if(messageId != -1){
            message = getString(messageId);
        }

        this.showLoadingDialog(title, message);
    }

    public void showLoadingText(String message){
        this.showLoadingDialog(message, null);
    }

    public void showLoadingDialog(String message, String detailedMessage){

        // A visible HUD is left unchanged. Unlike the activity version, this HUD is always created
        // cancellable.
        if (!isProgressShowing()){

            if(progressHud == null){

                KProgressHUD hud = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(message)
                        .setDetailsLabel(detailedMessage)
                        .setCancellable(true)
                        .show();

                progressHud = hud;
            }else{
                progressHud.setLabel(message)
                        .setDetailsLabel(detailedMessage).show();
            }

        }

    }


    public void showMessageHud(){
        // The first call builds a HUD that can't be cancelled, holds a 15sp white text view and is
        // shown at once.
        if( messageHud == null) {
            TextView msgView = new TextView(context);
            msgView.setText( R.string.insufficient_permissions );
            msgView.setTextColor( Color.WHITE );
            msgView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
            messageHud = KProgressHUD.create( context )
                    .setCustomView( msgView )
                    .setCancellable( false )
                    .show();
            scheduleMessage();
        } else {
            // The HUD is rescheduled only when it is hidden. A HUD that is already visible keeps
            // its original two-second timer instead of being extended.
            if( ! messageHud.isShowing()) {
                messageHud.show();
                scheduleMessage();
            }
        }
    }

    public void showAlertDialog(){

        // Built once and kept until onDestroyView clears it; it can't be cancelled, so only the
        // close button dismisses it.
        if(alertDialog == null){

            alertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.insufficient_permissions)
                    .setCancelable(false)
                    .setPositiveButton(R.string.close, BaseFragmentNotSupport::dismissDialog)
                    .create();

        }

        if(!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Static accessor that the static WeakHandler uses to reach the fragment's messageHud.
     */
    public static KProgressHUD getMessageHud(BaseFragmentNotSupport fragment) {
        return fragment.messageHud;
    }

    public WeakHandler handler;

    // Dismisses the message hud when the delayed message arrives
    public static class WeakHandler extends Handler {
        /**
         * A weak reference, so a pending delayed message doesn't keep a destroyed fragment alive.
         */
        public final WeakReference<BaseFragmentNotSupport> supportRef;
        public WeakHandler(BaseFragmentNotSupport fragment) {
            supportRef = new WeakReference<>( fragment );
        }
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage( msg );
            BaseFragmentNotSupport fragment = supportRef.get();
            // If the fragment has been collected, the message is dropped.
            if( fragment == null ) return;

            // The message's what value is not checked; any message dismisses the message HUD if it
            // is visible.
            if( getMessageHud( fragment ) != null ) {
                if( getMessageHud( fragment ).isShowing() ) {
                    getMessageHud( fragment ).dismiss();
                }
            }

        }
    }
    private void scheduleMessage() {
        // Posts message 1 to run 2000 ms later; handleMessage then hides the message HUD.
        handler.sendEmptyMessageDelayed( 1, 2000L );
    }

}
