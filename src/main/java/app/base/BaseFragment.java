/*
 * Base SupportFragment that ties an injected presenter, view binding and RxJava lifecycle binding
 * together, and adds shared progress, toast and alert UI. Each lifecycle callback pushes its
 * FragmentEvent into lifecycleSubject, which bindToLifecycle() and bindUntilEvent() use to end
 * subscriptions. onCreate builds the handler and component and then runs initData. onViewCreated
 * binds views and attaches the presenter, and the lazy init runs initView, initListener and
 * initAfterViews in that order. onDestroyView dismisses and drops every dialog and detaches the
 * presenter, so the show methods rebuild them later.
 */
package app.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import android.support.v4.content.ContextCompat;

import logging.Logger;

import app.component.DaggerLoginComponent;
import app.component.LoginComponent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import binding.ViewBinder;

import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import presenter.BaseListPresenter;

import io.reactivex.Observable;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BaseListPresenter> extends SupportFragment implements LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent> {
    @Inject
    public P presenter;
    public Context context;
    public Activity activity;
    public KProgressHUD progressHud;
    public LoginComponent component;
    public KProgressHUD toastHud;

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a binding made after START
     * still sees the current state.
     */
    public final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    public AlertDialog alertDialog;
    // 用于2秒后隐藏加载提示框
    public WeakHandler handler;
    @Override
    @NonNull
    @CheckResult
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // Bound streams complete at the event that mirrors the current one, as RxLifecycleAndroid
        // maps it; for example, a stream subscribed during RESUME ends on PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE_VIEW);
        ViewBinder.bind(this, view);
        ButterKnife.bind(this, view);
        // attachView also ran in onCreate, so it is called again each time a view is created, and
        // onDestroyView pairs it with detachView.
        attachPresenter();
    }



    @Override
    @NonNull
    @CheckResult
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent event2) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event2);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The three hooks run in a fixed order, so initAfterViews sees both the prepared views and
        // their listeners.
        initView();
        initListener();
        initAfterViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Logger.e("welcome to " + getClass().getSimpleName());
    }

    public boolean checkPermissions(String[] permissions) {
        // result starts as true, so an empty array returns true, and so does any device below
        // Android M, where permissions are granted at install.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // && short-circuits: after the first denied permission the rest are not queried
                // and the result stays false; for example, granted, denied, granted gives false.
                result = result && (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return result;
    }


    public LoginComponent getComponent() {
        // The component is built once, lazily, from the application's AppComponent and then reused
        // for the fragment's lifetime.
        if (component == null) {
            component = DaggerLoginComponent.builder().appComponent(App.getInstance().getAppComponent()).build();
        }
        return component;
    }

    /**
     * This empty hook is called by onCreate with getComponent() right before attachPresenter(). A
     * presenter set here is attached at once; if it stays null, attachPresenter() skips it.
     */
    public void setupComponent(LoginComponent component) {
    }

    public void dismissProgress() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created first so that scheduleHideToast() has a handler even if a later
        // hook shows the loading text.
        handler = new WeakHandler(this);
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE);

        activity = getActivity();
        context = getActivity();
        // The component and presenter are set up before initData(), so data loading can go through
        // an attached presenter.
        setupComponent(getComponent());
        attachPresenter();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * 初始化监听器,initView之后初始化
     */
    public abstract void initListener();

    /**
     * 获取数据，执行在 onCreate() 里
     */
    public abstract void initData();

    /**
     * 在控件初始化完毕后再initAfterViews() 中添加代码
     */
    public abstract void initAfterViews();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means no layout, so the superclass view is used instead. Otherwise the
        // layout is inflated with attachToRoot false, because the container adds it.
        return getLayoutId() != 0  ?  inflater.inflate(getLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // DESTROY is sent before super so bound streams end while the fragment is still intact;
        // views are unbound only after that.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
        super.onDestroy();
        ViewBinder.unbind(this);
    }

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is sent first so subscriptions bound to the view end before the dialogs and
        // presenter are torn down.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW);
        if (progressHud != null) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            // Nulling the field makes showProgress() build a new HUD with the current context next
            // time; the same applies to the toast HUD and the dialog below.
            progressHud = null;
        }

        if (toastHud != null) {
            if (toastHud.isShowing()) {
                toastHud.dismiss();
            }
            toastHud = null;
        }

        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Teardown events (PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH) are sent before super and
        // setup events (START, RESUME) after it, so a bound stream never outlives the state it
        // relies on.
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<com.trello.rxlifecycle2.android.FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push FragmentEvents into the
        // subject.
        return lifecycleSubject.hide();
    }

    public final void attachPresenter(){
        // presenter is null when nothing injected it, and such fragments run with no presenter
        // attached.
        if (presenter != null){
            presenter.attachView(this);
        }
    }

    public void showDefaultError(){
        showMessage(R.string.network_error);
    }
    public void onProgressDismissed(){

    }

    public void showMessage(int id) {
        showMessageWithSub(id, -1);
    }

    public void showMessageWithSub(int id, int subId) {

        // -1 marks an absent string. For example, showMessage(R.string.network_error) passes subId
        // -1, so the HUD shows the error text with no detail line.
        showProgress(id == -1 ? null : getString(id), subId == -1 ? null : getString(subId));
    }

    public void showMessageText(String message) {
        showProgress(message, null);
    }

    public final boolean isProgressShowing() {
        if(progressHud ==null){
            return false;
        }
        return progressHud.isShowing() ? true : false;

    }
    public void showProgress(String message, String subMessage) {
        // While a HUD is up, further calls are ignored, so a new message does not replace the one
        // on screen.
        if (!isProgressShowing()) {
            if (progressHud == null) {
                // The HUD is cancellable, so the user can close it without dismissProgress() being
                // called.
                progressHud = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(message)
                        .setDetailsLabel(subMessage)
                        .setCancellable(true)
                        .show();
            } else {
                progressHud.setLabel(message).setDetailsLabel(subMessage).show();
            }
        }
    }

    public void showLoadingText() {
        // toastHud is a non-cancellable, text-only HUD that hides itself: each time it is shown, a
        // dismiss is scheduled 2000 ms later through handler.
        if (null == toastHud) {
            TextView textView = new TextView(context);
            textView.setText(R.string.plz_wait);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            toastHud = KProgressHUD.create(context)
                    .setCustomView(textView)
                    .setCancellable(false)
                    .show();
            scheduleHideToast();
        } else if (!toastHud.isShowing()) {
            // If the HUD is already showing, nothing happens, so the running 2-second timer is not
            // extended.
            toastHud.show();
            scheduleHideToast();
        }
    }

    public final void scheduleHideToast() {
        handler.sendEmptyMessageDelayed(1,2000);
    }


    public void showAlertDialog() {
        if (null == alertDialog) {
            // The dialog is built once and reused. It is not cancelable, so only the confirm
            // button (dismissDialog) closes it, until onDestroyView drops it.
            alertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.plz_wait)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_confirm, (dialogInterface, i) -> dismissDialog(dialogInterface, i))
                    .create();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }


    /**
     * The handler is static and holds a weak reference, so a pending delayed message does not keep
     * a destroyed fragment alive. Once the fragment is collected, the message does nothing, and
     * msg.what is never checked.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference<BaseFragment> ref;
        public WeakHandler(BaseFragment t) {
            this.ref = new WeakReference<BaseFragment>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment fragment = ref.get();

            if (fragment != null) {
                if (fragment.toastHud != null && fragment.toastHud.isShowing()) {
                    fragment.toastHud.dismiss();
                }
            }
        }
    }

}
