/*
 * Shows CommentEntity records as user rows built from the item_user_relation_ship layout and
 * reports row taps to an optional listener. C fills each row from the entity's user (avatar,
 * gender, nickname), its V tag and its description, then binds a click that goes through
 * onItemClicked to itemClickListener. RelationShipViewHolder is a separate holder whose public
 * fields are filled through ButterKnife.bind.
 */
package com.quanolin.qingqing.activity.community.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.widget.ListDecoration;

import t3.c_2;
import t3.e_2;

import vb.CommentEntity;

import zc.AvatarLoader;
import zc.BabyUtils;
import zc.ClickBinder;

public class UserSearchAdapter extends c_2<CommentEntity, e_2> {

    /**
     * Stays null until setOnItemClickListener is called; taps before then are dropped by
     * onItemClicked.
     */
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommentEntity commentEntity);
    }

    public UserSearchAdapter() {
        super(R.layout.item_user_relation_ship);

        r1(new ListDecoration());
    }

    @Override
    public void C(e_2 helper, CommentEntity userRelationShip) {
        // The user's gender goes to both AvatarLoader calls, here alongside the avatar URL and
        // below for the sex icon.
        AvatarLoader.load(userRelationShip.getUser().getAvatar(),
                userRelationShip.getUser().getGender(),
                (ImageView) helper.k(R.id.avatar));

        BabyUtils.showVTag(userRelationShip.getVTag(), (ImageView) helper.k(R.id.v_tag));
        AvatarLoader.loadSex(userRelationShip.getUser().getGender(), (ImageView) helper.k(R.id.sex));

        // TextUtils.isEmpty is true for null as well as for an empty string, so either case falls
        // back to the userNoDesc resource.
        helper
                .M(R.id.nickname, userRelationShip.getUser().getNickname())
                .M(R.id.desc, TextUtils.isEmpty(userRelationShip.getDescription()) ? x.getString(R.string.userNoDesc) : userRelationShip.getDescription());


        // The lambda captures the entity bound in this call, so a recycled row reports whichever
        // entity was bound to it last.
        ClickBinder.bindClick(helper.itemView, v -> onItemClicked(userRelationShip, v));
    }

    private void onItemClicked(CommentEntity entity, View v){
        if(itemClickListener != null){
            itemClickListener.onItemClick(entity);
        }
    }


    public static class RelationShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        public ImageView mAvatar;
        @BindView(R.id.v_tag)
        public ImageView mVTag;
        @BindView(R.id.nickname)
        public TextView mNickname;
        @BindView(R.id.sex)
        public ImageView mSex;
        @BindView(R.id.desc)
        public TextView mDesc;

        public RelationShipViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
