package ui.fragment;

import binding.BindView;
import app.base.BaseFragment;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;

/**
 * Welcome screen with a title and a login start button. Each view field is filled from the layout
 * id given in its BindView annotation.
 */
public class WelcomeFragment extends BaseFragment {
    @BindView(2131296371)
    public ImageView backButton;
    @BindView(2131297342)
    public TextView titleView;
    @BindView(2131297346)
    public ImageView icon;
    @BindView(2131296863)
    public ImageView logoView;
    @BindView(2131297350)
    public ImageView badgeView;
    @BindView(2131297351)
    public TextView subtitleView;
    @BindView(2131297349)
    public ConstraintLayout rootLayout;
    @BindView(2131297073)
    public View contentView;
    @BindView(2131296740)
    public ImageView accountIcon;
    @BindView(2131296595)
    public EditText accountInput;
    @BindView(2131296465)
    public View inputDivider;
    @BindView(2131296732)
    public ImageView passwordIcon;
    @BindView(2131296590)
    public EditText passwordInput;
    @BindView(2131296690)
    public TextView cancelButton;
    @BindView(2131296383)
    public TextView confirmButton;

    /**
     * Attaches an empty Bundle so that getArguments() on this fragment is not null.
     */
    public static WelcomeFragment newInstance() {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        // Back dismisses this fragment only; the host activity stays open.
        ViewClickUtils.setClickListener(backButton, view -> pop());
        ViewClickUtils.setClickListener(cancelButton, view -> {
        });
        ViewClickUtils.setClickListener(confirmButton, WelcomeFragment::onConfirmClick);
    }

    @Override
    public void initView() {
        titleView.setText(R.string.login_welcom_title);
        icon.setVisibility(View.VISIBLE);
        confirmButton.setText(R.string.login_start_login);
    }

    @Override
    public void initAfterViews() {

    }

    private static void onConfirmClick(View view) {
    }

    @Override
    public void onProgressDismissed() {
        // Status bar setup is reapplied to rootLayout each time a progress indicator closes.
        StatusBarUtils.setStatusBar(activity, 0, rootLayout);
    }
}
