package com.taltelin.kpay.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.ai.payment.ActivityViewModelStoreProvider;
import com.ai.payment.DefaultCreationExtras;
import com.ai.payment.ViewModelFactoryLambda;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

/**
 * The Hilt glue that Hilt's processor would write as Hilt_X for each @AndroidEntryPoint activity:
 * the activity component, its inject call once a context is available, the saved-state holder
 * and the Hilt ViewModel factory.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private SavedStateHandleHolder savedStateHandleHolder;

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    protected BaseActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    /** Calls this activity's inject method on the activity component. */
    protected abstract void injectMembers(Object component);

    private void inject() {
        if (!injected) {
            injected = true;
            injectMembers(generatedComponent());
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** The activity's ViewModel of the given class, as `by viewModels()` makes it. */
    protected <VM extends ViewModel> Lazy<VM> lazyViewModel(Class<VM> viewModelClass) {
        return new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(viewModelClass),
                new ActivityViewModelStoreProvider(this), new ViewModelFactoryLambda(this),
                new DefaultCreationExtras(null, this));
    }
}
