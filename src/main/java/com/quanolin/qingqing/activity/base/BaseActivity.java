/*
 * Builds a layout-backed screen, injects and attaches a presenter, and republishes each activity
 * lifecycle callback on an Rx subject so streams can end with the screen. onCreate fixes the setup
 * order: layout, view binding, status bar and insets, injection, presenter attach, then the
 * subclass hooks initViews, initFromBundle, initData and initListeners. The class owns one lazily
 * built loading HUD and one permission alert. onDestroy tears both down, detaches the presenter
 * and unregisters from the event center. The back key and goBack both go through onBackClick, so a
 * subclass overrides that one method to change back handling.
 */
package com.quanolin.qingqing.activity.base;

import app.component.ActivityInjector;
import app.component.DaggerAppComponent;
import app.util.EventCenter;
import app.util.StatusBarUtils;

import androidx.core.graphics.Insets;

import binding.ViewBinder;

import butterknife.ButterKnife;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.app.App;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

import logging.Logger;

import me.yokeyword.fragmentation.SupportActivity;

import presenter.ActivityPresenter;

import com.trello.rxlifecycle2.android.ActivityEvent;

public abstract class BaseActivity<P extends ActivityPresenter> extends SupportActivity
		implements com.trello.rxlifecycle2.LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still sees RESUME as the current state; every lifecycle transformer below reads
     * only this subject.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
	public Context context;
	
	/**
	 * Built lazily by getComponent on first use, then reused for the rest of this activity
	 * instance.
	 */
	public ActivityInjector component;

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
	
	@CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// CREATE is published right after super.onCreate and before any setup, so subscriptions
		// made inside the subclass hooks already see CREATE as the current value.
		this.lifecycleSubject.onNext(ActivityEvent.CREATE);
		this.context = this;
		EdgeToEdge.enable(this);
		EventCenter.getInstance().register(this);
		Logger.tag(getClass().getSimpleName());
        // The layout must be set before ViewBinder and ButterKnife bind, because both look up
        // views in the content that was just inflated.
        setContentView(getLayoutId());
        ViewBinder.bind(this);
        ButterKnife.bind(this);
        setStatusBar();
		// The listener goes on the decor view, so the side and bottom padding from
		// applyWindowInsets applies to the whole window content.
		setupWindowInsets(getWindow().getDecorView());
		// Injection must come before attachPresenter because the presenter field is filled by
		// injection; if the subclass's injectComponent does nothing, presenter stays null and
		// attachPresenter skips it.
		injectComponent(getComponent());
		this.attachPresenter();
		this.initViews();
		// Runs between initViews and initData so that restored state is in place before data
		// loads; savedInstanceState is null on a fresh start.
		this.initFromBundle(savedInstanceState);
		this.initData();
		this.initListeners();
    }
    
    /**
     * Read only when the progress HUD is first created; changing it afterwards has no effect on an
     * existing HUD.
     */
    public boolean cancelable = true;

    public AlertDialog alertDialog;

    private void attachPresenter() {
    	if (this.presenter != null) {
    		this.presenter.attachView(this);
    	}
    }

    /**
     * 初始化view
     */
    public abstract void initViews();

    /**
     *  在 initData 之前恢复保存的状态
     */
    public abstract void initFromBundle(@Nullable Bundle savedInstanceState);
    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化监听器
     */
    public abstract void initListeners();

    /**
     * Serves as the alert's positive-button listener; the button index is ignored and the dialog
     * is simply dismissed.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
    }

    /**
     * Handles the back key and the title bar's back button; by default the fragment stack is
     * popped, and the screen closes with its last fragment.
     */
    public void onBackClick() {
        // Calls the library's default back handling directly; calling onBackPressedSupport here
        // would route back into onBackClick and loop.
        super.onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        onBackClick();
    }

    /** The screens' back buttons call this; it is the back key's handling. */
    public void goBack() {
        onBackClick();
    }

    public void setStatusBar() {

        new StringBuilder().append("setStatusBar: ").append(getClass().getSimpleName());

        StatusBarUtils.setStatusBarMode(this, 0);
    }



	/**
	 * <br>功能简述:设置布局layou的文件</br>
	 */
	public abstract int getLayoutId();
	
	/**
	 * Returns true only when every permission is granted. Once one check fails, has stays false
	 * for the rest of the loop. Below Android M the loop is skipped and the result is true, since
	 * permissions are granted at install there. An empty array also yields true.
	 */
	public boolean hasPermissions(String[] permissions) {
		
		boolean has = true;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (has && this.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
					has = true;
				} else {
					has = false;
				}
			}
		} 
		
		return has;
		
	}
	
	public void setupWindowInsets(final View view) {
        // A null view gets no listener. For any other view, applyWindowInsets runs each time the
        // system dispatches insets.
        if (view == null) return;
        ViewCompat.setOnApplyWindowInsetsListener(view, this::applyWindowInsets);
        if (Build.VERSION.SDK_INT >= 29) {
            // From API 29 the system may draw a contrast scrim behind a transparent navigation
            // bar; disabling enforcement keeps the bar fully transparent.
            this.getWindow().setNavigationBarContrastEnforced(false);
        }

        // Update system bar icons color for readability
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // false: -> light icons
        // true: -> dark icons
        insetsController.setAppearanceLightStatusBars(shouldPadForNavBar());
    }

    public final boolean shouldPadForNavBar() {
        return true;
    }

    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Resources resources = this.getResources();
        // Looks up the platform's navigation-mode integer by resource name; identifier is 0 when
        // the resource doesn't exist.
        int identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        // 1: three-button navigation or unknown mode, the bottom inset is padded
        int navigationMode = identifier > 0 && resources.getInteger(identifier) != 0 ? 0 : 1;

        // Top padding is always 0, so content draws under the status bar. For example, with insets
        // left 0, right 0, bottom 48 and the mode value 0, the padding is (0, 0, 0, 48); with a
        // nonzero mode value the bottom becomes 0.
        view.setPadding(
                systemBarInsets.left,
                0,
                systemBarInsets.right,
                (navigationMode == 1 ? systemBarInsets.bottom : 0)
        );

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }


	/**
	 * 注入
	 */
	public void injectComponent(ActivityInjector component) {
	}


	@Inject public P presenter;


	public KProgressHUD progressHud;

	public ActivityInjector getComponent(){

		// Built from the application-wide component on first call and cached in the field.
		if(component == null){
            component = DaggerAppComponent.builder()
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
	public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
		return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

    @Override
    @NonNull
    @CheckResult
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }


    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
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

		// If the HUD is already visible, the call is ignored and its labels are not updated.
		if (!isProgressShowing()){

			if(progressHud == null){

				KProgressHUD hud = KProgressHUD.create(context)
						.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
						.setLabel(message)
						.setDetailsLabel(detailedMessage)
						.setCancellable(cancelable)
						.show();

				progressHud = hud;
			}else{
				// An existing hidden HUD is reused with the new labels instead of creating a
				// second one.
				progressHud.setLabel(message)
						.setDetailsLabel(detailedMessage).show();
			}

		}

	}


    public void showAlertDialog(){

        // Built once and reused. It can't be dismissed by back or outside touch, so the close
        // button is the only way out.
        if(alertDialog == null){

            alertDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.insufficient_permissions)
                    .setCancelable(false)
                    .setPositiveButton(R.string.close, BaseActivity::dismissDialog)
                    .create();

        }

        // The isShowing check keeps repeated calls from showing the dialog twice.
        if(!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }
	

	@CallSuper
	@Override
	public void onStart() {
		super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
	}

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Resumes the image requests that onPause paused.
        Glide.with(this).resumeRequests();
        Logger.e("welcome to "+ getClass().getSimpleName());
    }

    @CallSuper
    @Override
    public void onPause() {
        // PAUSE is emitted before super.onPause, so streams bound to PAUSE end before the activity
        // pauses; onStop and onDestroy use the same order.
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @CallSuper
	@Override
	public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
		super.onStop();
	}
	
	@CallSuper
	@Override
	public void onDestroy() {
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);

			// The HUD and dialog are dismissed before super.onDestroy, so neither stays attached
			// to the window that is being destroyed.
			if(progressHud != null){
				if (progressHud.isShowing()){
					progressHud.dismiss();
				}
				progressHud = null;
			}

			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}

		if (this.presenter != null) {
			this.presenter.detachView();
		}

		// Undoes the registration made in onCreate, so this instance stops receiving events.
		EventCenter.getInstance().unregister(this);
        ViewBinder.unbind(this);

		super.onDestroy();
	}

	@NonNull
	@Override
	public AppCompatDelegate getDelegate() {
		// AppCompat routes view inflation and theming through the delegate returned here, which
		// swaps in the skin library's implementation.
		return SkinAppCompatDelegateImpl.get(this, this);
	}
}
