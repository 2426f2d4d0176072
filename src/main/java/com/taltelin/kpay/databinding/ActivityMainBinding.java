package com.taltelin.kpay.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSplashIntro;

    @NonNull
    public final AppCompatImageView ivSplashIntro;

    @NonNull
    public final WebView webBrowser;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clSplashIntro, AppCompatImageView ivSplashIntro, WebView webBrowser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSplashIntro = clSplashIntro;
        this.ivSplashIntro = ivSplashIntro;
        this.webBrowser = webBrowser;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return (ActivityMainBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
