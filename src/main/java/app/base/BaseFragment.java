package app.base;

import M5.b_2;

import S.J;

import log.Logger;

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

import com.kaopiz.kprogresshud.KProgressHUD;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;

import g.O_2;
import g.Q_2;
import g.j_2;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import presenter.BaseListPresenter;

import t8.B_2;

import X9.g_2;

/**
 * Base fragment. It publishes lifecycle events to lifecycleSubject, builds the login component and
 * attaches the presenter. initData runs in onCreate, while initView, initListener and
 * initAfterViews run in that order in S().
 */
public abstract class BaseFragment<P extends BaseListPresenter> extends g_2 implements b_2<N5.c_2> {
    @Inject
    public P presenter;
    public Context context;
    public Activity activity;
    public KProgressHUD progressHud;
    public LoginComponent component;
    public KProgressHUD toastHud;

    /**
     * Events marking entry (ATTACH, CREATE, START, RESUME) are sent after super, and those marking
     * exit are sent before super. Subscribers therefore see the fragment in that state.
     */
    public final io.reactivex.subjects.b_2<N5.c_2> lifecycleSubject = io.reactivex.subjects.b_2.p8();

    public AlertDialog alertDialog;
    // 用于2秒后隐藏加载提示框
    public WeakHandler handler;
    @Override
    @O_2
    @j_2
    public final <T> M5.c_2<T> R() {
        return N5.e_2.b(lifecycleSubject);
    }

    @Override
    public void onViewCreated(View view, @Q_2 Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(N5.c_2.CREATE_VIEW);
        ViewBinder.bind(this, view);
    }



    @Override
    @O_2
    @j_2
    public <T> M5.c_2<T> P(N5.c_2 event2) {
        return M5.e_2.c(lifecycleSubject, event2);
    }

    @Override
    public void S(@Q_2 Bundle savedInstanceState) {
        super.S(savedInstanceState);
        initView();
        initListener();
        initAfterViews();
    }

    @Override
    public void V() {
        super.V();
        Logger.e("welcome to " + getClass().getSimpleName());
    }

    public boolean checkPermissions(String[] permissions) {
        boolean result = true;
        // Below Android M this always returns true. An empty array also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                result = result && (J.a(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return result;
    }


    public LoginComponent getComponent() {
        // Built once per fragment from the application's component.
        if (component == null) {
            component = DaggerLoginComponent.builder().appComponent(App.getInstance().getAppComponent()).build();
        }
        return component;
    }

    public void setupComponent(LoginComponent component) {
    }

    public void dismissProgress() {
        if (progressHud != null) {
            progressHud.k();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(N5.c_2.ATTACH);
    }

    @Override
    public void onCreate(@Q_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler exists before initData can show the loading text.
        handler = new WeakHandler(this);
        lifecycleSubject.onNext(N5.c_2.CREATE);

        activity = getActivity();
        context = getActivity();
        // setupComponent runs before attachPresenter, so a presenter set there gets attached. With
        // no presenter, attachPresenter does nothing.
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


    @Q_2
    @Override
    public View onCreateView(LayoutInflater inflater, @Q_2 ViewGroup container, @Q_2 Bundle savedInstanceState) {
        // A layout id of 0 falls back to the superclass view.
        return getLayoutId() != 0  ?  inflater.inflate(getLayoutId(), container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(N5.c_2.DESTROY);
        super.onDestroy();
        // Unbinding comes after the DESTROY event and super.onDestroy.
        ViewBinder.unbind(this);
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(N5.c_2.DESTROY_VIEW);
        // Both HUDs are dropped with the view, so the next show builds new ones. The presenter is
        // detached before super.onDestroyView.
        if (progressHud != null) {
            if (progressHud.l()) {
                progressHud.k();
            }
            progressHud = null;
        }

        if (toastHud != null) {
            if (toastHud.l()) {
                toastHud.k();
            }
            toastHud = null;
        }

        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(N5.c_2.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(N5.c_2.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(N5.c_2.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(N5.c_2.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(N5.c_2.STOP);
        super.onStop();
    }

    @Override
    @O_2
    @j_2
    public final B_2<N5.c_2> q() {
        return lifecycleSubject.d3();
    }

    public final void attachPresenter(){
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

    /**
     * -1 for either id means no text for that line.
     */
    public void showMessageWithSub(int id, int subId) {

        showProgress(id == -1 ? null : getString(id), subId == -1 ? null : getString(subId));
    }

    public void showMessageText(String message) {
        showProgress(message, null);
    }

    public final boolean isProgressShowing() {
        if(progressHud ==null){
            return false;
        }
        return progressHud.l() ? true : false;

    }
    /**
     * Does nothing while the HUD is already showing. An existing HUD is reused with the new texts.
     */
    public void showProgress(String message, String subMessage) {
        if (!isProgressShowing()) {
            if (progressHud == null) {
                progressHud = KProgressHUD.i(context)
                        .B(KProgressHUD.d_2.SPIN_INDETERMINATE)
                        .w(message)
                        .s(subMessage)
                        .p(true)
                        .D();
            } else {
                progressHud.w(message).s(subMessage).D();
            }
        }
    }

    /**
     * toastHud is built once. Each time it is shown, a hide is scheduled.
     */
    public void showLoadingText() {
        if (null == toastHud) {
            TextView textView = new TextView(context);
            textView.setText(R.string.plz_wait);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            toastHud = KProgressHUD.i(context)
                    .r(textView)
                    .p(false)
                    .D();
            scheduleHideToast();
        } else if (!toastHud.l()) {
            toastHud.D();
            scheduleHideToast();
        }
    }

    public final void scheduleHideToast() {
        // Message 1 reaches WeakHandler after 2000 ms. The handler does not check the message
        // code.
        handler.sendEmptyMessageDelayed(1,2000);
    }


    public void showAlertDialog() {
        // One dialog per fragment, reused on later calls.
        if (null == alertDialog) {
            alertDialog = new AlertDialog.Builder(context)
                    .J(R.string.tip)
                    .m(R.string.plz_wait)
                    .d(false)
                    .B(R.string.btn_confirm, (dialogInterface, i) -> dismissDialog(dialogInterface, i))
                    .a();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public static void dismissDialog(DialogInterface dialog, int i) {
        dialog.dismiss();
    }


    /**
     * Holds the fragment weakly, so a pending delayed message does not keep it alive. Once the
     * fragment is collected, the message is ignored.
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
                if (fragment.toastHud != null && fragment.toastHud.l()) {
                    fragment.toastHud.k();
                }
            }
        }
    }

}
