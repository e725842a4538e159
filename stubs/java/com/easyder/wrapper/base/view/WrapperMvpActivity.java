/*
 * Stand-in for the app's MVP base library, which can't be had here: the base activity that
 * shows the layout, gives initView a title bar (shown above the content only when isUseTitle())
 * and then calls loadData.
 */
package com.easyder.wrapper.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.core.model.BaseVo;

import me.winds.widget.usage.TitleView;

public abstract class WrapperMvpActivity<P extends MvpBasePresenter> extends Activity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView title = new TitleView(this);
        title.setVisibility(isUseTitle() ? View.VISIBLE : View.GONE);
        root.addView(title);
        getLayoutInflater().inflate(getViewLayout(), root);
        setContentView(root);
        initView(savedInstanceState, title, getIntent());
        loadData(savedInstanceState, getIntent());
    }

    protected boolean isUseTitle() {
        return true;
    }

    protected abstract int getViewLayout();

    protected abstract void initView(Bundle savedInstanceState, TitleView title, Intent intent);

    protected abstract void loadData(Bundle savedInstanceState, Intent intent);

    public abstract void showContentView(String url, BaseVo vo);
}
