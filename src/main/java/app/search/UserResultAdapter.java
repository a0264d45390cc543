package app.search;

import android.view.View;
import android.widget.ImageView;

import app.util.AvatarLoader;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.core.models.entities.user.ProfileEntity;
import com.quanolin.qingqing.widget.WidgetResourceIds;

import community.model.UserInfo;

/**
 * User search results: avatar, badge and name per row, a "no result" header shown with
 * setHeaderVisible, and the load-more footer under the names the search screen uses.
 */
public class UserResultAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    /** A tap on a result. */
    public interface OnUserClickListener {
        void onUserClick(UserInfo user);
    }

    private OnUserClickListener listener;

    public UserResultAdapter() {
        super(R.layout.item_user_result);
        setLoadMoreView(new WidgetResourceIds());
    }

    public void setOnItemClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        setEnableLoadMore(enabled);
    }

    public void setData(java.util.List<UserInfo> data) {
        setNewData(data);
    }

    /** The page failed. */
    public void showEmpty() {
        loadMoreFail();
    }

    /** Shows the header views only while the result list is empty. */
    public void setHeaderVisible(boolean visible) {
        if (getHeaderLayout() != null) {
            getHeaderLayout().setVisibility(visible && getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfo item) {
        ProfileEntity profile = item.getMainProfile();
        AvatarLoader.loadAvatar(profile == null ? null : profile.getAvatar(), profile == null ? -1 : profile.getGender(),
                (ImageView) holder.getView(R.id.icon_avatar));
        UserHelper.setStatusIcon(item.getLevel(), (ImageView) holder.getView(R.id.icon_badge));
        holder.setText(R.id.text_name, item.getUsername())
                .setGone(R.id.icon_selected, false);
        ViewClickUtils.setClickListener(holder.itemView, v -> {
            if (listener != null) {
                listener.onUserClick(item);
            }
        });
    }
}
