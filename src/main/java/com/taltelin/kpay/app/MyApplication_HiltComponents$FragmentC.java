package com.taltelin.kpay.app;

import com.taltelin.kpay.ui.favorite.fragment.FavoriteFranchiseFragment_GeneratedInjector;
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryFragment_GeneratedInjector;
import com.taltelin.kpay.ui.location.fragment.LocationFragment_GeneratedInjector;
import com.taltelin.kpay.ui.payment.fragment.FranchiseQrScanFragment_GeneratedInjector;
import com.taltelin.kpay.ui.payment.fragment.QrPaymentFragment_GeneratedInjector;
import com.taltelin.kpay.ui.payment.fragment.QrScanFragment_GeneratedInjector;
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationHorizontal_GeneratedInjector;
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationVertical_GeneratedInjector;
import com.taltelin.kpay.ui.search.fragment.FranchiseDetailedFragment_GeneratedInjector;
import com.taltelin.kpay.ui.search.fragment.FranchiseSearchFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** The fragment component: it injects every Hilt fragment. */
public abstract class MyApplication_HiltComponents$FragmentC implements FranchiseDetailedFragment_GeneratedInjector,
    FranchiseSearchFragment_GeneratedInjector,
    FranchiseInquiryFragment_GeneratedInjector,
    FavoriteFranchiseFragment_GeneratedInjector,
    PaymentRegistrationVertical_GeneratedInjector,
    PaymentRegistrationHorizontal_GeneratedInjector,
    LocationFragment_GeneratedInjector,
    FranchiseQrScanFragment_GeneratedInjector,
    QrScanFragment_GeneratedInjector,
    QrPaymentFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
