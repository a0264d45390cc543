/*
 * Base class for screens built on a fragment library. It sends each lifecycle callback into a
 * behavior subject, so Rx streams can be ended at a chosen event. It also builds and caches an
 * injection component and attaches the injected presenter to this view. onCreate injects, attaches
 * the presenter and calls initData. The view is inflated from getLayoutId and bound with
 * ButterKnife, and the overridden y hook then runs initView, initListener and loadData in that
 * order. It also owns a loading spinner, a self-hiding no-network hud and a no-network alert, each
 * built once, reused, and cleared in onDestroyView.
 */
package com.quanolin.qingqing.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;
import com.quanolin.qingqing.core.di.component.FragmentComponent;
import com.quanolin.qingqing.core.di.component.FragmentComponentBuilder;
import com.quanolin.qingqing.core.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment
    implements LifecycleProvider<FragmentEvent> {

  /**
   * Both this and mContext are set from getActivity() in onCreate, so they are null before
   * onCreate; every hud and dialog builder below passes mContext.
   */
  protected Activity mActivity;
  protected Context mContext;
  Unbinder unbinder;
  // 进度条
  private KProgressHUD hud;
  private AlertDialog noNetworkDialog;
  private KProgressHUD noNetworkHud;
  /**
   * Created in onCreate; showNoNetworkHud posts to it, so that method needs onCreate to have run.
   */
  private HudDismissHandler dismissHandler;
  /********************** RxLifecycle ***************************/
  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

  @Override
  @NonNull
  @CheckResult
  public final Observable<FragmentEvent> lifecycle() {
    return lifecycleSubject.akZ();
  }

  @Override
  @NonNull
  @CheckResult
  public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
    // The returned transformer ends the bound stream when the subject emits the given event.
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override
  @NonNull
  @CheckResult
  public final LifecycleTransformer bindToLifecycle() {
    // Pairs each event with its closing one: a stream subscribed after START ends at STOP, and one
    // subscribed after CREATE_VIEW ends at DESTROY_VIEW.
    return RxLifecycleAndroid.bindFragment(lifecycleSubject);
  }

  /********************** Inject ***************************/

  private FragmentComponent component;
  @Inject
  protected P presenter;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // ATTACH is emitted only from this Activity overload; the Context overload below only calls
    // super.
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dismissHandler = new HudDismissHandler(this);
    lifecycleSubject.onNext(FragmentEvent.CREATE);
    mActivity = getActivity();
    mContext = getActivity();
    // Injection must come before attachPresenter, since presenter is an injected field; if a
    // subclass does not override injectComponent, presenter stays null and attachPresenter does
    // nothing.
    injectComponent(getComponent());
    attachPresenter();
    // Runs at create time, before any view exists, so initData must not touch bound views.
    initData();
  }

  private void attachPresenter() {
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // A layout id of 0 means the subclass has no layout, and the superclass view is returned
    // instead.
    if (getLayoutId() != 0) {
      return inflater.inflate(getLayoutId(), container, false);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    // The Unbinder is kept until onDestroy, which releases the bindings.
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void y(@Nullable Bundle savedInstanceState) {
    super.y(savedInstanceState);
    // initView runs before initListener so listeners can use views it set up, and loadData runs
    // last.
    initView();
    initListener();
    loadData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override
  public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(FragmentEvent.RESUME);
    // Pages are tracked under the concrete subclass's simple name; onPause ends the same page
    // name.
    MobclickAgent.onPageStart(getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    // Teardown events are emitted before calling super, so streams bound to PAUSE end before the
    // superclass pauses.
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
    super.onPause();
    MobclickAgent.onPageEnd(getClass().getSimpleName());
  }

  @Override
  public void onStop() {
    lifecycleSubject.onNext(FragmentEvent.STOP);
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    // Each dialog is dismissed if visible and then nulled, so the next show call builds a fresh
    // one.
    if (hud != null) {
      if (hud.isShowing()) {
        hud.dismiss();
      }
      hud = null;
    }
    if (noNetworkHud != null) {
      if (noNetworkHud.isShowing()) {
        noNetworkHud.dismiss();
      }
      noNetworkHud = null;
    }
    if (noNetworkDialog != null) {
      if (noNetworkDialog.isShowing()) {
        noNetworkDialog.dismiss();
      }
      noNetworkDialog = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
    // DESTROY is emitted first, so streams bound to it are told to end before the presenter
    // detaches.
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onDetach() {
    lifecycleSubject.onNext(FragmentEvent.DETACH);
    super.onDetach();
  }

  protected abstract int getLayoutId();

  protected abstract void initData();

  protected abstract void loadData();

  protected void onLazyInit() {
  }

  /**
   * 初始化UI
   */
  protected abstract void initView();

  public FragmentComponent getComponent() {
    if (component == null) {
      // Built on the first call, which onCreate makes, then cached; it reuses the application
      // component's module.
      component = FragmentComponentBuilder.builder()
          .module(App.getAppComponent().getModule())
          .build();
    }
    return component;
  }

  protected void injectComponent(FragmentComponent component) {
  }

  /**
   * 注册监听
   */
  protected abstract void initListener();

  @Override
  public void Uc() {
    super.Uc();
    // Empty hook here; subclasses override onLazyInit to run code after Uc.
    onLazyInit();
  }

  /**
   * 显示加载中
   */
  public void showLoading() {
    showLoadingTitleRes(R.string.hudLoading);
  }

  public void showLoadingTitleRes(int stringRes) {
    // -1 means no resource, and it becomes a null string, so showLoading shows the hudLoading
    // title with no message.
    showLoadingTitleAndMessageRes(stringRes, -1);
  }

  public void showLoadingTitleAndMessageRes(int stringTitleId, int stringMessageId) {
    showLoadingDialog(
        stringTitleId == -1 ? null : getString(stringTitleId),
        stringMessageId == -1 ? null : getString(stringMessageId)
    );
  }

  public void showLoadingTitle(String title) {
    showLoadingDialog(title, null);
  }

  public void showLoadingDialog(String title, String message) {
    // Does nothing while the spinner is visible, so new text passed during that time is dropped.
    // The first call builds the hud, and later calls reuse it with the new title and message.
    if (!isLoadingShowing()) {
      if (hud == null) {
        hud = KProgressHUD.create(mContext)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .ez(title)
            .eA(message)
            .dc(true)
            .show();
      } else {
        hud.ez(title)
            .eA(message)
            .show();
      }
    }
  }

  public void dismissLoading() {
    // hud is kept after dismiss so the next showLoadingDialog reuses it.
    if (hud != null) {
      hud.dismiss();
    }
  }

  private boolean isLoadingShowing() {
    if (hud == null) {
      return false;
    }
    return hud.isShowing();
  }

  public void showNoNetworkHud() {
    if (noNetworkHud == null) {
      TextView view = new TextView(mContext);
      view.setText(R.string.noNetworkHUDTip);
      // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
      view.setTextColor(-1);
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
      noNetworkHud = KProgressHUD.create(mContext)
          .setCustomView(view)
          .dc(false)
          .show();
      // Each show posts message 1 with a 2000 ms delay, so the hud hides about two seconds later;
      // a call while it is still showing neither reshows nor reschedules.
      scheduleNoNetworkHudDismiss();
    } else if (!noNetworkHud.isShowing()) {
      noNetworkHud.show();
      scheduleNoNetworkHudDismiss();
    }
  }

  private void scheduleNoNetworkHudDismiss() {
    dismissHandler.sendEmptyMessageDelayed(1, 2000L);
  }

  public void showNoNetworkDialog() {
    if (noNetworkDialog == null) {
      // Built once; later calls only show it again when hidden, and the positive button just
      // dismisses it.
      noNetworkDialog = new AlertDialog.Builder(mContext).bH(R.string.commonDialogTitle)
          .bI(R.string.noNetworkDialogMessage)
          .W(false)
          .a(R.string.sure, (dialog, which) -> dismissDialog(dialog, which))
          .jw();
    }
    if (!noNetworkDialog.isShowing()) {
      noNetworkDialog.show();
    }
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  static class HudDismissHandler extends Handler {
    /**
     * The weak reference lets the fragment be collected while a delayed message is queued;
     * handleMessage then gets null and does nothing.
     */
    private final WeakReference<BaseFragment> fragmentRef;

    public HudDismissHandler(BaseFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      BaseFragment fragment = fragmentRef.get();
      // msg.what is not checked, so any message hides the hud; nothing happens if onDestroyView
      // already nulled it.
      if (fragment != null && fragment.noNetworkHud != null) {
        if (fragment.noNetworkHud.isShowing()) {
          fragment.noNetworkHud.dismiss();
        }
      }
    }
  }
}
