package com.taltelin.kpay.app;

import com.taltelin.kpay.ui.location.LocationActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.auth.FingerAuthActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.auth.PatternAuthActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.auth.PinAuthActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.reg.finger.FingerRegActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.reg.pattern.PatternRegActivity_GeneratedInjector;
import com.taltelin.kpay.ui.login.reg.pin.PinRegActivity_GeneratedInjector;
import com.taltelin.kpay.ui.main.MainActivity_GeneratedInjector;
import com.taltelin.kpay.ui.main.NewWebViewActivity_GeneratedInjector;
import com.taltelin.kpay.ui.payment.PaymentActivity_GeneratedInjector;
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivityNew_GeneratedInjector;
import com.taltelin.kpay.ui.payment.registration.PaymentRegistrationActivity_GeneratedInjector;
import com.taltelin.kpay.ui.product.ProductActivity_GeneratedInjector;
import com.taltelin.kpay.ui.scheme.SchemeActivity_GeneratedInjector;
import com.taltelin.kpay.ui.search.FranchiseDetailedActivity_GeneratedInjector;
import com.taltelin.kpay.ui.terms.TermsActivity_GeneratedInjector;
import com.taltelin.kpay.vaccine.VaccineActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The activity component: it injects every Hilt activity and builds their ViewModel factories. */
public abstract class MyApplication_HiltComponents$ActivityC implements ProductActivity_GeneratedInjector,
    PaymentActivity_GeneratedInjector,
    PaymentRegistrationActivityNew_GeneratedInjector,
    FranchiseDetailedActivity_GeneratedInjector,
    PaymentRegistrationActivity_GeneratedInjector,
    NewWebViewActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    SchemeActivity_GeneratedInjector,
    LocationActivity_GeneratedInjector,
    PinRegActivity_GeneratedInjector,
    PatternRegActivity_GeneratedInjector,
    FingerRegActivity_GeneratedInjector,
    PinAuthActivity_GeneratedInjector,
    PatternAuthActivity_GeneratedInjector,
    FingerAuthActivity_GeneratedInjector,
    VaccineActivity_GeneratedInjector,
    TermsActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
