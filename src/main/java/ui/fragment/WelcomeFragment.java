/*
 * Login welcome screen built from a layout holding account and password inputs. initView sets the
 * title, reveals the icon and sets the confirm button's label, and initListener wires the back,
 * cancel and confirm buttons. Back pops this fragment off the fragment stack rather than finishing
 * the activity. The status bar is reapplied against the root layout whenever a progress indicator
 * is dismissed.
 */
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

public class WelcomeFragment extends BaseFragment {
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.logo_view)
    public ImageView logoView;
    @BindView(R.id.badge_view)
    public ImageView badgeView;
    @BindView(R.id.subtitle_view)
    public TextView subtitleView;
    @BindView(R.id.root_layout)
    public ConstraintLayout rootLayout;
    @BindView(R.id.content_view)
    public View contentView;
    @BindView(R.id.account_icon)
    public ImageView accountIcon;
    @BindView(R.id.account_input)
    public EditText accountInput;
    @BindView(R.id.input_divider)
    public View inputDivider;
    @BindView(R.id.password_icon)
    public ImageView passwordIcon;
    @BindView(R.id.password_input)
    public EditText passwordInput;
    @BindView(R.id.cancel_button)
    public TextView cancelButton;
    @BindView(R.id.confirm_button)
    public TextView confirmButton;

    public static WelcomeFragment newInstance() {
        // An empty argument bundle is still attached, so getArguments returns a bundle rather than
        // null.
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

        ViewClickUtils.setClickListener(backButton, view -> pop());
        ViewClickUtils.setClickListener(cancelButton, view -> {
        });
        // Confirm goes through a static method reference, so the handler receives only the clicked
        // view and no fragment instance.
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
        // Uses the same status-bar reset as CurrentPhoneFragment, passing 0 and the root layout
        // after a progress indicator closes.
        StatusBarUtils.setStatusBar(activity, 0, rootLayout);
    }
}
