/*
 * Hosts an article detail screen: start packs an ArticleEntity into the intent, initViews reads it
 * back, and initListeners wraps it in an ArticleDetailFragment placed in content_fl. Every touch
 * event on the screen is also handed to that fragment before normal dispatch.
 */
package com.quanolin.qingqing.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import app.article.ArticleDetailFragment;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.core.models.entities.community.ArticleEntity;

import androidx.annotation.Nullable;

public class DetailActivity extends BaseActivity {

    public static final String ARTICLE_KEY = "article";
    public ArticleEntity article;
    public ArticleDetailFragment fragment;

    public static void start(Context context, ArticleEntity article) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(ARTICLE_KEY, article);
        context.startActivity(intent);
    }

    /** start under UserProfileActivity's name. */
    public static void launch(Context context, ArticleEntity article) {
        start(context, article);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initListeners() {
        // Reads article, which initViews fills from the intent, so initViews must have run first
        // or the fragment is built with null.
        fragment = ArticleDetailFragment.newInstance(article);
        loadRootFragment(R.id.content_fl, fragment);
    }

    @Override
    public void initViews() {
        article = getIntent().getParcelableExtra(ARTICLE_KEY);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {

    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // fragment stays null until initListeners runs, so touches arriving earlier skip the
        // hand-off. The fragment sees each event but cannot consume it, because the returned
        // result always comes from super.
        if (fragment != null) {
            fragment.handleTouchOutside(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
