/*
 * Fragment-level component. Each of its ten inject methods has an empty body, so it sets nothing
 * on the fragments passed in. It starts view builders for views hosted in the fragment, handing
 * them all four levels of parents. It does not build its own ViewModel factory. It returns the
 * activity component's factory, so fragments and their activity draw on the same key map and
 * retained-level bindings.
 */
package com.taltelin.kpay.app;

import androidx.fragment.app.Fragment;

import com.taltelin.kpay.ui.favorite.fragment.FavoriteFranchiseFragment;
import com.taltelin.kpay.ui.inquiry.FranchiseInquiryFragment;
import com.taltelin.kpay.ui.location.fragment.LocationFragment;
import com.taltelin.kpay.ui.payment.fragment.FranchiseQrScanFragment;
import com.taltelin.kpay.ui.payment.fragment.QrPaymentFragment;
import com.taltelin.kpay.ui.payment.fragment.QrScanFragment;
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationHorizontal;
import com.taltelin.kpay.ui.payment.registration.fragment.PaymentRegistrationVertical;
import com.taltelin.kpay.ui.search.fragment.FranchiseDetailedFragment;
import com.taltelin.kpay.ui.search.fragment.FranchiseSearchFragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl extends MyApplication_HiltComponents$FragmentC {
  private final DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  /**
   * Given to view builders as their fragment-level parent.
   */
  private final DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = this;

  /**
   * fragmentParam is accepted but neither stored nor read.
   */
  public DaggerMyApplication_HiltComponents_SingletonC$FragmentCImpl(
      DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerMyApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      Fragment fragmentParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;


  }

  /**
   * This inject method and every one below it have empty bodies, so calling them leaves the
   * fragment's fields unchanged.
   */
  @Override
  public void injectFranchiseDetailedFragment(FranchiseDetailedFragment franchiseDetailedFragment) {
  }

  @Override
  public void injectFranchiseSearchFragment(FranchiseSearchFragment franchiseSearchFragment) {
  }

  @Override
  public void injectFranchiseInquiryFragment(FranchiseInquiryFragment franchiseInquiryFragment) {
  }

  @Override
  public void injectFavoriteFranchiseFragment(FavoriteFranchiseFragment favoriteFranchiseFragment) {
  }

  @Override
  public void injectPaymentRegistrationVertical(
      PaymentRegistrationVertical paymentRegistrationVertical) {
  }

  @Override
  public void injectPaymentRegistrationHorizontal(
      PaymentRegistrationHorizontal paymentRegistrationHorizontal) {
  }

  @Override
  public void injectLocationFragment(LocationFragment locationFragment) {
  }

  @Override
  public void injectFranchiseQrScanFragment(FranchiseQrScanFragment franchiseQrScanFragment) {
  }

  @Override
  public void injectQrScanFragment(QrScanFragment qrScanFragment) {
  }

  @Override
  public void injectQrPaymentFragment(QrPaymentFragment qrPaymentFragment) {
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // A new builder on each call, sharing this fragment component and its three ancestors.
    return new DaggerMyApplication_HiltComponents_SingletonC$ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Forwards to the activity component, which builds a new factory on every call. Fragments
    // therefore get the same ten ViewModel keys as their activity.
    return activityCImpl.getHiltInternalFactoryFactory();
  }
}
