/*
 * A base activity whose onCreate fixes the order in which a subclass's hooks run.
 */
package com.obraren.tool.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/** A page over a view binding: its route extras are injected, its binding inflated, then its view and data set up. */
public abstract class AbstractActivity<T extends ViewBinding> extends Activity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected first, so route extras are already in their fields when initView and initData
        // run.
        ARouter.getInstance().inject(this);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView runs before initData, so data loading can rely on the bound views being set up.
        initView();
        initData();
    }

    protected abstract T getBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();
}
