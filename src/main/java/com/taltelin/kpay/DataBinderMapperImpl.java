/*
 * Turns inflated layout views into their typed binding objects and answers the reverse lookups the
 * binding runtime asks for. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP
 * to a small local id from 1 to 64. getDataBinder switches on that local id, checks the root
 * view's tag against the one "layout/<name>_0" string accepted for that layout, and builds the
 * matching BindingImpl. getLayoutId goes the other way, from that tag string back to the resource
 * id via InnerLayoutIdLookup, while convertBrIdToString names binding variable ids via
 * InnerBrLookup. All three tables are filled once in static initializers and only read afterwards.
 */
package com.taltelin.kpay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltelin.kpay.databinding.ActivityAuthPatternBindingImpl;
import com.taltelin.kpay.databinding.ActivityAuthPinBindingImpl;
import com.taltelin.kpay.databinding.ActivityFingerAuthBindingImpl;
import com.taltelin.kpay.databinding.ActivityFingerRegBindingImpl;
import com.taltelin.kpay.databinding.ActivityFranchiseDetailedBindingImpl;
import com.taltelin.kpay.databinding.ActivityLocationBindingImpl;
import com.taltelin.kpay.databinding.ActivityMainBindingImpl;
import com.taltelin.kpay.databinding.ActivityPaymentBindingImpl;
import com.taltelin.kpay.databinding.ActivityPaymentRegistrationBindingImpl;
import com.taltelin.kpay.databinding.ActivityPaymentRegistrationNewBindingImpl;
import com.taltelin.kpay.databinding.ActivityQrScanPaymentBindingImpl;
import com.taltelin.kpay.databinding.ActivityRegPatternBindingImpl;
import com.taltelin.kpay.databinding.ActivityRegPinBindingImpl;
import com.taltelin.kpay.databinding.ActivitySplashBindingImpl;
import com.taltelin.kpay.databinding.ActivityTermsBindingImpl;
import com.taltelin.kpay.databinding.ActivityVaccineBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalFranchiseDetailsBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalGiftcardUseBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalListPopupLoginAdapterBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalMapSelectionBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalPaymentBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalPopupGiftcardSelectionBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalRegionSelectBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalSortBindingImpl;
import com.taltelin.kpay.databinding.BottomSheetModalSortSearchBindingImpl;
import com.taltelin.kpay.databinding.FavoriteFranchiseAddToastBindingImpl;
import com.taltelin.kpay.databinding.FavoriteFranchiseDeleteToastBindingImpl;
import com.taltelin.kpay.databinding.FragmentFavoriteFranchiseBindingImpl;
import com.taltelin.kpay.databinding.FragmentFranchiseDetailedBindingImpl;
import com.taltelin.kpay.databinding.FragmentFranchisePaymentScanBindingImpl;
import com.taltelin.kpay.databinding.FragmentFranchiseSearchBindingImpl;
import com.taltelin.kpay.databinding.FragmentInquiryFranchiseBindingImpl;
import com.taltelin.kpay.databinding.FragmentJoinPinRegBindingImpl;
import com.taltelin.kpay.databinding.FragmentLocationStartBindingImpl;
import com.taltelin.kpay.databinding.FragmentMapBindingImpl;
import com.taltelin.kpay.databinding.FragmentPaymentQrBindingImpl;
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationHorizontalBindingImpl;
import com.taltelin.kpay.databinding.FragmentPaymentRegistrationVerticalBindingImpl;
import com.taltelin.kpay.databinding.FragmentPaymentScanBindingImpl;
import com.taltelin.kpay.databinding.FragmentSearchListBindingImpl;
import com.taltelin.kpay.databinding.FranchiseListBindingImpl;
import com.taltelin.kpay.databinding.FranchiseListEmptyToastBindingImpl;
import com.taltelin.kpay.databinding.FranchiseListShimmerBindingImpl;
import com.taltelin.kpay.databinding.FranchiseSameAddressListBindingImpl;
import com.taltelin.kpay.databinding.FranchiseSearchShimmerSecondBindingImpl;
import com.taltelin.kpay.databinding.GiftCardItemListBindingImpl;
import com.taltelin.kpay.databinding.GiftSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.GiftcardListItemBindingImpl;
import com.taltelin.kpay.databinding.GiftcardUseListItemBindingImpl;
import com.taltelin.kpay.databinding.InnerGiftCardItemBindingImpl;
import com.taltelin.kpay.databinding.OnepassCustomLoginPatternAuthBindingImpl;
import com.taltelin.kpay.databinding.OnepassCustomPinLoginBindingImpl;
import com.taltelin.kpay.databinding.OnepassCustomPinRegBindingImpl;
import com.taltelin.kpay.databinding.RegionSortTagItemBindingImpl;
import com.taltelin.kpay.databinding.SearchListItemBindingImpl;
import com.taltelin.kpay.databinding.SearchRegionEupmyundongSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SearchRegionMarketSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SearchRegionSidoSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SearchRegionSigunguSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SearchSortSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SearchSortSelectionTagItemBindingImpl;
import com.taltelin.kpay.databinding.SortSelectionItemBindingImpl;
import com.taltelin.kpay.databinding.SortSelectionTagItemBindingImpl;
import com.taltelin.kpay.databinding.TooltipPaymentAvailableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three places name each layout and must stay in step: the constant used as a case label, the put
 * in INTERNAL_LAYOUT_ID_LOOKUP, and the tag put in InnerLayoutIdLookup. Leaving out the first put
 * makes getDataBinder return null for that layout even though a case exists. Leaving out the
 * second makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 64 without gaps, and 0 is never used. SparseIntArray.get returns 0 for
   * an absent key, and getDataBinder reads 0 as "layout not handled here". Values only need to be
   * distinct and positive, because they serve as switch case labels and never leave this class.
   */
  private static final int LAYOUT_ACTIVITYAUTHPATTERN = 1;

  private static final int LAYOUT_ACTIVITYAUTHPIN = 2;

  private static final int LAYOUT_ACTIVITYFINGERAUTH = 3;

  private static final int LAYOUT_ACTIVITYFINGERREG = 4;

  private static final int LAYOUT_ACTIVITYFRANCHISEDETAILED = 5;

  private static final int LAYOUT_ACTIVITYLOCATION = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYPAYMENT = 8;

  private static final int LAYOUT_ACTIVITYPAYMENTREGISTRATION = 9;

  private static final int LAYOUT_ACTIVITYPAYMENTREGISTRATIONNEW = 10;

  private static final int LAYOUT_ACTIVITYQRSCANPAYMENT = 11;

  private static final int LAYOUT_ACTIVITYREGPATTERN = 12;

  private static final int LAYOUT_ACTIVITYREGPIN = 13;

  private static final int LAYOUT_ACTIVITYSPLASH = 14;

  private static final int LAYOUT_ACTIVITYTERMS = 15;

  private static final int LAYOUT_ACTIVITYVACCINE = 16;

  /**
   * Ids 17 to 25 cover the nine bottom_sheet_modal layouts. The numbering follows the alphabetical
   * order of the layout names, but nothing depends on that order: any unused positive value works
   * as long as the constant, the put and the case agree.
   */
  private static final int LAYOUT_BOTTOMSHEETMODALFRANCHISEDETAILS = 17;

  private static final int LAYOUT_BOTTOMSHEETMODALGIFTCARDUSE = 18;

  private static final int LAYOUT_BOTTOMSHEETMODALLISTPOPUPLOGINADAPTER = 19;

  private static final int LAYOUT_BOTTOMSHEETMODALMAPSELECTION = 20;

  private static final int LAYOUT_BOTTOMSHEETMODALPAYMENT = 21;

  private static final int LAYOUT_BOTTOMSHEETMODALPOPUPGIFTCARDSELECTION = 22;

  private static final int LAYOUT_BOTTOMSHEETMODALREGIONSELECT = 23;

  private static final int LAYOUT_BOTTOMSHEETMODALSORT = 24;

  private static final int LAYOUT_BOTTOMSHEETMODALSORTSEARCH = 25;

  private static final int LAYOUT_FAVORITEFRANCHISEADDTOAST = 26;

  private static final int LAYOUT_FAVORITEFRANCHISEDELETETOAST = 27;

  private static final int LAYOUT_FRAGMENTFAVORITEFRANCHISE = 28;

  private static final int LAYOUT_FRAGMENTFRANCHISEDETAILED = 29;

  private static final int LAYOUT_FRAGMENTFRANCHISEPAYMENTSCAN = 30;

  private static final int LAYOUT_FRAGMENTFRANCHISESEARCH = 31;

  private static final int LAYOUT_FRAGMENTINQUIRYFRANCHISE = 32;

  private static final int LAYOUT_FRAGMENTJOINPINREG = 33;

  private static final int LAYOUT_FRAGMENTLOCATIONSTART = 34;

  private static final int LAYOUT_FRAGMENTMAP = 35;

  private static final int LAYOUT_FRAGMENTPAYMENTQR = 36;

  private static final int LAYOUT_FRAGMENTPAYMENTREGISTRATIONHORIZONTAL = 37;

  private static final int LAYOUT_FRAGMENTPAYMENTREGISTRATIONVERTICAL = 38;

  private static final int LAYOUT_FRAGMENTPAYMENTSCAN = 39;

  private static final int LAYOUT_FRAGMENTSEARCHLIST = 40;

  /**
   * Ids 41 to 45 are the franchise list layouts, including the two shimmer layouts. Each is a
   * separate resource id with its own case, so they share no binding code here.
   */
  private static final int LAYOUT_FRANCHISELIST = 41;

  private static final int LAYOUT_FRANCHISELISTEMPTYTOAST = 42;

  private static final int LAYOUT_FRANCHISELISTSHIMMER = 43;

  private static final int LAYOUT_FRANCHISESAMEADDRESSLIST = 44;

  private static final int LAYOUT_FRANCHISESEARCHSHIMMERSECOND = 45;

  private static final int LAYOUT_GIFTCARDITEMLIST = 46;

  private static final int LAYOUT_GIFTSELECTIONITEM = 47;

  private static final int LAYOUT_GIFTCARDLISTITEM = 48;

  private static final int LAYOUT_GIFTCARDUSELISTITEM = 49;

  private static final int LAYOUT_INNERGIFTCARDITEM = 50;

  private static final int LAYOUT_ONEPASSCUSTOMLOGINPATTERNAUTH = 51;

  private static final int LAYOUT_ONEPASSCUSTOMPINLOGIN = 52;

  private static final int LAYOUT_ONEPASSCUSTOMPINREG = 53;

  private static final int LAYOUT_REGIONSORTTAGITEM = 54;

  private static final int LAYOUT_SEARCHLISTITEM = 55;

  private static final int LAYOUT_SEARCHREGIONEUPMYUNDONGSELECTIONITEM = 56;

  private static final int LAYOUT_SEARCHREGIONMARKETSELECTIONITEM = 57;

  private static final int LAYOUT_SEARCHREGIONSIDOSELECTIONITEM = 58;

  private static final int LAYOUT_SEARCHREGIONSIGUNGUSELECTIONITEM = 59;

  private static final int LAYOUT_SEARCHSORTSELECTIONITEM = 60;

  private static final int LAYOUT_SEARCHSORTSELECTIONTAGITEM = 61;

  private static final int LAYOUT_SORTSELECTIONITEM = 62;

  private static final int LAYOUT_SORTSELECTIONTAGITEM = 63;

  /**
   * 64 is both the highest local id and the number of layouts. The capacity of 64 passed to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup's map is sized to this count. It is a
   * sizing hint to raise when layouts are added, not a limit.
   */
  private static final int LAYOUT_TOOLTIPPAYMENTAVAILABLE = 64;

  /**
   * Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps
   * primitive int pairs in sorted arrays, so get does a binary search over the 64 keys without
   * Integer boxing. An absent key yields 0, the value getDataBinder tests against.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // The order of these puts does not matter, because SparseIntArray keeps its keys sorted. A
    // second put for the same resource id would overwrite the first, and here each layout is put
    // exactly once. Example: the put for R.layout.activity_main stores 7, so a later lookup of
    // that resource id returns 7.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_pattern, LAYOUT_ACTIVITYAUTHPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_pin, LAYOUT_ACTIVITYAUTHPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finger_auth, LAYOUT_ACTIVITYFINGERAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finger_reg, LAYOUT_ACTIVITYFINGERREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_franchise_detailed, LAYOUT_ACTIVITYFRANCHISEDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_registration, LAYOUT_ACTIVITYPAYMENTREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_registration_new, LAYOUT_ACTIVITYPAYMENTREGISTRATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scan_payment, LAYOUT_ACTIVITYQRSCANPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_pattern, LAYOUT_ACTIVITYREGPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_pin, LAYOUT_ACTIVITYREGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vaccine, LAYOUT_ACTIVITYVACCINE);
    // The bottom_sheet_modal layouts map to 17 through 25 in the same order as their constants.
    // Mapping two resource ids to one local id would send both to the same case, and the tag check
    // there would then reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_franchise_details, LAYOUT_BOTTOMSHEETMODALFRANCHISEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_giftcard_use, LAYOUT_BOTTOMSHEETMODALGIFTCARDUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_list_popup_login_adapter, LAYOUT_BOTTOMSHEETMODALLISTPOPUPLOGINADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_map_selection, LAYOUT_BOTTOMSHEETMODALMAPSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_payment, LAYOUT_BOTTOMSHEETMODALPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_popup_giftcard_selection, LAYOUT_BOTTOMSHEETMODALPOPUPGIFTCARDSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_region_select, LAYOUT_BOTTOMSHEETMODALREGIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_sort, LAYOUT_BOTTOMSHEETMODALSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_modal_sort_search, LAYOUT_BOTTOMSHEETMODALSORTSEARCH);
    // The two favorite_franchise toast layouts get 26 and 27. Like every other layout here, each
    // is bound only when its root view carries its own "_0" tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_franchise_add_toast, LAYOUT_FAVORITEFRANCHISEADDTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_franchise_delete_toast, LAYOUT_FAVORITEFRANCHISEDELETETOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_franchise, LAYOUT_FRAGMENTFAVORITEFRANCHISE);
    // fragment_franchise_detailed (29) and activity_franchise_detailed (5) are different resource
    // ids with different local ids. A view from one never reaches the other's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise_detailed, LAYOUT_FRAGMENTFRANCHISEDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise_payment_scan, LAYOUT_FRAGMENTFRANCHISEPAYMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise_search, LAYOUT_FRAGMENTFRANCHISESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_franchise, LAYOUT_FRAGMENTINQUIRYFRANCHISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_pin_reg, LAYOUT_FRAGMENTJOINPINREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_start, LAYOUT_FRAGMENTLOCATIONSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_qr, LAYOUT_FRAGMENTPAYMENTQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_registration_horizontal, LAYOUT_FRAGMENTPAYMENTREGISTRATIONHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_registration_vertical, LAYOUT_FRAGMENTPAYMENTREGISTRATIONVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_scan, LAYOUT_FRAGMENTPAYMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_list, LAYOUT_FRAGMENTSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_list, LAYOUT_FRANCHISELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_list_empty_toast, LAYOUT_FRANCHISELISTEMPTYTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_list_shimmer, LAYOUT_FRANCHISELISTSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_same_address_list, LAYOUT_FRANCHISESAMEADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.franchise_search_shimmer_second, LAYOUT_FRANCHISESEARCHSHIMMERSECOND);
    // gift_card_item_list (46) and giftcard_list_item (48) are different layouts whose names
    // differ only by underscores. Resource names, tags and binding class names must therefore be
    // copied exactly, not retyped from memory.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_card_item_list, LAYOUT_GIFTCARDITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_selection_item, LAYOUT_GIFTSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.giftcard_list_item, LAYOUT_GIFTCARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.giftcard_use_list_item, LAYOUT_GIFTCARDUSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inner_gift_card_item, LAYOUT_INNERGIFTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onepass_custom_login_pattern_auth, LAYOUT_ONEPASSCUSTOMLOGINPATTERNAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onepass_custom_pin_login, LAYOUT_ONEPASSCUSTOMPINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onepass_custom_pin_reg, LAYOUT_ONEPASSCUSTOMPINREG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_sort_tag_item, LAYOUT_REGIONSORTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_list_item, LAYOUT_SEARCHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_region_eupmyundong_selection_item, LAYOUT_SEARCHREGIONEUPMYUNDONGSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_region_market_selection_item, LAYOUT_SEARCHREGIONMARKETSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_region_sido_selection_item, LAYOUT_SEARCHREGIONSIDOSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_region_sigungu_selection_item, LAYOUT_SEARCHREGIONSIGUNGUSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_sort_selection_item, LAYOUT_SEARCHSORTSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_sort_selection_tag_item, LAYOUT_SEARCHSORTSELECTIONTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_selection_item, LAYOUT_SORTSELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_selection_tag_item, LAYOUT_SORTSELECTIONTAGITEM);
    // This is the last registration; afterwards the array holds 64 entries and is never written
    // again. Because the writes happen during class initialization, any thread that later uses the
    // class sees all 64 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tooltip_payment_available, LAYOUT_TOOLTIPPAYMENTAVAILABLE);
  }

  /**
   * Builds the binding for a single root view. It resolves layoutId to a local id, requires a
   * non-null tag on the view, and accepts only the exact tag "layout/<name>_0" for that layout. It
   * returns null when layoutId is not registered here. It throws RuntimeException when the tag is
   * missing and IllegalArgumentException when the tag names another layout or variant. Example:
   * R.layout.fragment_map gives local id 35, and a view tagged "layout/fragment_map_0" yields a
   * new FragmentMapBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId makes get return 0, which skips the whole block and falls through
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are handled; 0 is the absent marker, and every registered local id is at
    // least 1.
    if(localizedLayoutId > 0) {
      // The tag is read once before the switch because every case compares against it. It is
      // expected to be one of the same strings that getLayoutId accepts.
      final Object tag = view.getTag();
      // A registered layout whose view has no tag cannot be matched to a variant. Failing here
      // keeps that case apart from the null result, which means "not a layout of this mapper".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case takes the same two steps. It compares the tag to the one accepted string for
      // its layout, then either constructs that layout's BindingImpl with the given component and
      // view or throws with the received tag in the message. No case falls through, because each
      // block ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTHPATTERN: {
          // equals is called on the string literal, not on the tag. A tag that is not a String,
          // such as an Integer, therefore fails the comparison and leads to the
          // IllegalArgumentException below instead of a ClassCastException.
          if ("layout/activity_auth_pattern_0".equals(tag)) {
            // A new binding object is created on each call, and this class keeps no cache. Binding
            // the same view twice therefore produces two separate binding objects.
            return new ActivityAuthPatternBindingImpl(component, view);
          }
          // Reached when the resource id says activity_auth_pattern but the root view's tag is
          // anything else, for example "layout/activity_auth_pattern_1". Only the "_0" form is
          // accepted, and the message carries the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_auth_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHPIN: {
          if ("layout/activity_auth_pin_0".equals(tag)) {
            return new ActivityAuthPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINGERAUTH: {
          if ("layout/activity_finger_auth_0".equals(tag)) {
            return new ActivityFingerAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finger_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINGERREG: {
          if ("layout/activity_finger_reg_0".equals(tag)) {
            return new ActivityFingerRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finger_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRANCHISEDETAILED: {
          if ("layout/activity_franchise_detailed_0".equals(tag)) {
            return new ActivityFranchiseDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_franchise_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if ("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_main maps to 7 and lands here. The tag
        // "layout/activity_main_0" returns a new ActivityMainBindingImpl, and any other non-null
        // tag throws IllegalArgumentException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTREGISTRATION: {
          if ("layout/activity_payment_registration_0".equals(tag)) {
            return new ActivityPaymentRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTREGISTRATIONNEW: {
          if ("layout/activity_payment_registration_new_0".equals(tag)) {
            return new ActivityPaymentRegistrationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_registration_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANPAYMENT: {
          if ("layout/activity_qr_scan_payment_0".equals(tag)) {
            return new ActivityQrScanPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGPATTERN: {
          if ("layout/activity_reg_pattern_0".equals(tag)) {
            return new ActivityRegPatternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_pattern is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGPIN: {
          if ("layout/activity_reg_pin_0".equals(tag)) {
            return new ActivityRegPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          // Failure example: a view inflated for activity_splash that carries the tag
          // "layout/activity_main_0" reaches this case by its resource id. The comparison fails
          // and this throws with "layout/activity_main_0" in the message. The tag alone never
          // redirects the view to the activity_main case.
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMS: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new ActivityTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVACCINE: {
          if ("layout/activity_vaccine_0".equals(tag)) {
            return new ActivityVaccineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vaccine is invalid. Received: " + tag);
        }
        // The bottom sheet layouts follow the same tag rule as the activities. Nothing in this
        // method tells activity, fragment, sheet, toast or list-item layouts apart; only the
        // resource id and the tag matter.
        case  LAYOUT_BOTTOMSHEETMODALFRANCHISEDETAILS: {
          if ("layout/bottom_sheet_modal_franchise_details_0".equals(tag)) {
            return new BottomSheetModalFranchiseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_franchise_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALGIFTCARDUSE: {
          if ("layout/bottom_sheet_modal_giftcard_use_0".equals(tag)) {
            return new BottomSheetModalGiftcardUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_giftcard_use is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALLISTPOPUPLOGINADAPTER: {
          if ("layout/bottom_sheet_modal_list_popup_login_adapter_0".equals(tag)) {
            return new BottomSheetModalListPopupLoginAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_list_popup_login_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALMAPSELECTION: {
          if ("layout/bottom_sheet_modal_map_selection_0".equals(tag)) {
            return new BottomSheetModalMapSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_map_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALPAYMENT: {
          if ("layout/bottom_sheet_modal_payment_0".equals(tag)) {
            return new BottomSheetModalPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALPOPUPGIFTCARDSELECTION: {
          if ("layout/bottom_sheet_modal_popup_giftcard_selection_0".equals(tag)) {
            return new BottomSheetModalPopupGiftcardSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_popup_giftcard_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALREGIONSELECT: {
          if ("layout/bottom_sheet_modal_region_select_0".equals(tag)) {
            return new BottomSheetModalRegionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_region_select is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALSORT: {
          if ("layout/bottom_sheet_modal_sort_0".equals(tag)) {
            return new BottomSheetModalSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETMODALSORTSEARCH: {
          if ("layout/bottom_sheet_modal_sort_search_0".equals(tag)) {
            return new BottomSheetModalSortSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_modal_sort_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEFRANCHISEADDTOAST: {
          if ("layout/favorite_franchise_add_toast_0".equals(tag)) {
            return new FavoriteFranchiseAddToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_franchise_add_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEFRANCHISEDELETETOAST: {
          if ("layout/favorite_franchise_delete_toast_0".equals(tag)) {
            return new FavoriteFranchiseDeleteToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_franchise_delete_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEFRANCHISE: {
          if ("layout/fragment_favorite_franchise_0".equals(tag)) {
            return new FragmentFavoriteFranchiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_franchise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRANCHISEDETAILED: {
          if ("layout/fragment_franchise_detailed_0".equals(tag)) {
            return new FragmentFranchiseDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_franchise_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRANCHISEPAYMENTSCAN: {
          if ("layout/fragment_franchise_payment_scan_0".equals(tag)) {
            return new FragmentFranchisePaymentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_franchise_payment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRANCHISESEARCH: {
          if ("layout/fragment_franchise_search_0".equals(tag)) {
            return new FragmentFranchiseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_franchise_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRYFRANCHISE: {
          if ("layout/fragment_inquiry_franchise_0".equals(tag)) {
            return new FragmentInquiryFranchiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry_franchise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINPINREG: {
          if ("layout/fragment_join_pin_reg_0".equals(tag)) {
            return new FragmentJoinPinRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_pin_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONSTART: {
          if ("layout/fragment_location_start_0".equals(tag)) {
            return new FragmentLocationStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTQR: {
          if ("layout/fragment_payment_qr_0".equals(tag)) {
            return new FragmentPaymentQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_qr is invalid. Received: " + tag);
        }
        // The horizontal and vertical payment registration layouts have separate resource ids and
        // separate tags. A view inflated from one cannot be bound as the other, because its tag
        // would fail this comparison.
        case  LAYOUT_FRAGMENTPAYMENTREGISTRATIONHORIZONTAL: {
          if ("layout/fragment_payment_registration_horizontal_0".equals(tag)) {
            return new FragmentPaymentRegistrationHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_registration_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTREGISTRATIONVERTICAL: {
          if ("layout/fragment_payment_registration_vertical_0".equals(tag)) {
            return new FragmentPaymentRegistrationVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_registration_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSCAN: {
          if ("layout/fragment_payment_scan_0".equals(tag)) {
            return new FragmentPaymentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHLIST: {
          if ("layout/fragment_search_list_0".equals(tag)) {
            return new FragmentSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANCHISELIST: {
          if ("layout/franchise_list_0".equals(tag)) {
            return new FranchiseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for franchise_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANCHISELISTEMPTYTOAST: {
          if ("layout/franchise_list_empty_toast_0".equals(tag)) {
            return new FranchiseListEmptyToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for franchise_list_empty_toast is invalid. Received: " + tag);
        }
        // Shimmer layouts are registered like any other layout, so a wrong or foreign tag here
        // throws instead of returning null.
        case  LAYOUT_FRANCHISELISTSHIMMER: {
          if ("layout/franchise_list_shimmer_0".equals(tag)) {
            return new FranchiseListShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for franchise_list_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANCHISESAMEADDRESSLIST: {
          if ("layout/franchise_same_address_list_0".equals(tag)) {
            return new FranchiseSameAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for franchise_same_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRANCHISESEARCHSHIMMERSECOND: {
          if ("layout/franchise_search_shimmer_second_0".equals(tag)) {
            return new FranchiseSearchShimmerSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for franchise_search_shimmer_second is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDITEMLIST: {
          if ("layout/gift_card_item_list_0".equals(tag)) {
            return new GiftCardItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_card_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTSELECTIONITEM: {
          if ("layout/gift_selection_item_0".equals(tag)) {
            return new GiftSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDLISTITEM: {
          if ("layout/giftcard_list_item_0".equals(tag)) {
            return new GiftcardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for giftcard_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCARDUSELISTITEM: {
          if ("layout/giftcard_use_list_item_0".equals(tag)) {
            return new GiftcardUseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for giftcard_use_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INNERGIFTCARDITEM: {
          if ("layout/inner_gift_card_item_0".equals(tag)) {
            return new InnerGiftCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inner_gift_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONEPASSCUSTOMLOGINPATTERNAUTH: {
          if ("layout/onepass_custom_login_pattern_auth_0".equals(tag)) {
            return new OnepassCustomLoginPatternAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onepass_custom_login_pattern_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ONEPASSCUSTOMPINLOGIN: {
          if ("layout/onepass_custom_pin_login_0".equals(tag)) {
            return new OnepassCustomPinLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onepass_custom_pin_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ONEPASSCUSTOMPINREG: {
          if ("layout/onepass_custom_pin_reg_0".equals(tag)) {
            return new OnepassCustomPinRegBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onepass_custom_pin_reg is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONSORTTAGITEM: {
          if ("layout/region_sort_tag_item_0".equals(tag)) {
            return new RegionSortTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_sort_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLISTITEM: {
          if ("layout/search_list_item_0".equals(tag)) {
            return new SearchListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_list_item is invalid. Received: " + tag);
        }
        // The four search_region selection item layouts (local ids 56 to 59) each have their own
        // case. Their tag strings differ only in the middle word, so each must match character for
        // character.
        case  LAYOUT_SEARCHREGIONEUPMYUNDONGSELECTIONITEM: {
          if ("layout/search_region_eupmyundong_selection_item_0".equals(tag)) {
            return new SearchRegionEupmyundongSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_region_eupmyundong_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREGIONMARKETSELECTIONITEM: {
          if ("layout/search_region_market_selection_item_0".equals(tag)) {
            return new SearchRegionMarketSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_region_market_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREGIONSIDOSELECTIONITEM: {
          if ("layout/search_region_sido_selection_item_0".equals(tag)) {
            return new SearchRegionSidoSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_region_sido_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHREGIONSIGUNGUSELECTIONITEM: {
          if ("layout/search_region_sigungu_selection_item_0".equals(tag)) {
            return new SearchRegionSigunguSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_region_sigungu_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSORTSELECTIONITEM: {
          if ("layout/search_sort_selection_item_0".equals(tag)) {
            return new SearchSortSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_sort_selection_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSORTSELECTIONTAGITEM: {
          if ("layout/search_sort_selection_tag_item_0".equals(tag)) {
            return new SearchSortSelectionTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_sort_selection_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTSELECTIONITEM: {
          if ("layout/sort_selection_item_0".equals(tag)) {
            return new SortSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_selection_item is invalid. Received: " + tag);
        }
        // sort_selection_tag_item (63) and search_sort_selection_tag_item (61) are unrelated cases
        // with different tags, even though one name contains the other. Matching is by exact
        // equality, never by prefix or suffix.
        case  LAYOUT_SORTSELECTIONTAGITEM: {
          if ("layout/sort_selection_tag_item_0".equals(tag)) {
            return new SortSelectionTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_selection_tag_item is invalid. Received: " + tag);
        }
        // Last case, local id 64. A registered local id with no case label would skip the switch
        // and reach return null below. Such a layout would then be treated as unhandled rather
        // than as an error.
        case  LAYOUT_TOOLTIPPAYMENTAVAILABLE: {
          if ("layout/tooltip_payment_available_0".equals(tag)) {
            return new TooltipPaymentAvailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tooltip_payment_available is invalid. Received: " + tag);
        }
      }
    }
    // With all 64 registered ids covered by cases, this line is reached only when layoutId is not
    // in INTERNAL_LAYOUT_ID_LOOKUP. The null tells the caller that this mapper does not know the
    // layout.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views. Null or empty input returns null at once.
   * For a registered layoutId it still requires a tag on the first view and throws
   * RuntimeException otherwise. No switch follows the check, so every path that does not throw
   * returns null and no binding is ever built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length before reading views[0] keeps an empty array from raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; 0 again means the layout is not registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, so this method returns null for all 64 registered
    // layouts as well as for unknown ones.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag such as "layout/fragment_map_0" into
   * R.layout.fragment_map. A null tag and a tag missing from the map both give 0. Android resource
   * ids are never 0, so 0 cannot be mistaken for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map yields a boxed Integer so that a missing tag comes back as null. Unboxing that null
    // directly would throw NullPointerException, so the next line tests for null and maps it to 0.
    // For example, "activity_main" without the prefix and suffix is missing and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 0 gives "_all", 1 "commonUtil", 2 "item" and 3 "vm". Any other
   * id, negative or above 3, is absent from the SparseArray, and get then returns null, which is
   * passed straight back rather than thrown.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one relies on for layouts and variable ids it does not register
   * itself; here that is only the base adapters mapper from androidx.databinding.library. A new
   * list and a new mapper instance are created on every call, and the list capacity of 1 matches
   * its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested class it is initialized the
   * first time sKeys is touched, which happens in convertBrIdToString, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four ids, 0 to 3, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // "_all" sits at 0, and the other names follow at 1 to 3 in alphabetical order. A lookup of
      // 2, for instance, returns "item".
      sKeys.put(0, "_all");
      sKeys.put(1, "commonUtil");
      sKeys.put(2, "item");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Maps each accepted tag string back to its R.layout id for getLayoutId. Like InnerBrLookup, it
   * is filled in its own static block on first use. Code that only calls getDataBinder never
   * causes this map to be built, because that method does not read it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same "_0" strings that getDataBinder compares against. A tag accepted there
     * therefore resolves here to the resource id of the layout whose case accepted it. The
     * capacity of 64 equals the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Keys carry the "layout/" prefix and the "_0" suffix, exactly as getDataBinder expects. A
      // bare name such as "activity_auth_pattern" is not found, and getLayoutId returns 0. The
      // fully qualified com.taltelin.kpay.R is the same class as the unqualified R used in the
      // outer static block, since that block sits in the same package.
      sKeys.put("layout/activity_auth_pattern_0", com.taltelin.kpay.R.layout.activity_auth_pattern);
      sKeys.put("layout/activity_auth_pin_0", com.taltelin.kpay.R.layout.activity_auth_pin);
      sKeys.put("layout/activity_finger_auth_0", com.taltelin.kpay.R.layout.activity_finger_auth);
      sKeys.put("layout/activity_finger_reg_0", com.taltelin.kpay.R.layout.activity_finger_reg);
      sKeys.put("layout/activity_franchise_detailed_0", com.taltelin.kpay.R.layout.activity_franchise_detailed);
      sKeys.put("layout/activity_location_0", com.taltelin.kpay.R.layout.activity_location);
      sKeys.put("layout/activity_main_0", com.taltelin.kpay.R.layout.activity_main);
      sKeys.put("layout/activity_payment_0", com.taltelin.kpay.R.layout.activity_payment);
      sKeys.put("layout/activity_payment_registration_0", com.taltelin.kpay.R.layout.activity_payment_registration);
      sKeys.put("layout/activity_payment_registration_new_0", com.taltelin.kpay.R.layout.activity_payment_registration_new);
      sKeys.put("layout/activity_qr_scan_payment_0", com.taltelin.kpay.R.layout.activity_qr_scan_payment);
      sKeys.put("layout/activity_reg_pattern_0", com.taltelin.kpay.R.layout.activity_reg_pattern);
      sKeys.put("layout/activity_reg_pin_0", com.taltelin.kpay.R.layout.activity_reg_pin);
      sKeys.put("layout/activity_splash_0", com.taltelin.kpay.R.layout.activity_splash);
      sKeys.put("layout/activity_terms_0", com.taltelin.kpay.R.layout.activity_terms);
      sKeys.put("layout/activity_vaccine_0", com.taltelin.kpay.R.layout.activity_vaccine);
      sKeys.put("layout/bottom_sheet_modal_franchise_details_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_franchise_details);
      sKeys.put("layout/bottom_sheet_modal_giftcard_use_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_giftcard_use);
      sKeys.put("layout/bottom_sheet_modal_list_popup_login_adapter_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_list_popup_login_adapter);
      sKeys.put("layout/bottom_sheet_modal_map_selection_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_map_selection);
      sKeys.put("layout/bottom_sheet_modal_payment_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_payment);
      sKeys.put("layout/bottom_sheet_modal_popup_giftcard_selection_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_popup_giftcard_selection);
      sKeys.put("layout/bottom_sheet_modal_region_select_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_region_select);
      sKeys.put("layout/bottom_sheet_modal_sort_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_sort);
      sKeys.put("layout/bottom_sheet_modal_sort_search_0", com.taltelin.kpay.R.layout.bottom_sheet_modal_sort_search);
      sKeys.put("layout/favorite_franchise_add_toast_0", com.taltelin.kpay.R.layout.favorite_franchise_add_toast);
      sKeys.put("layout/favorite_franchise_delete_toast_0", com.taltelin.kpay.R.layout.favorite_franchise_delete_toast);
      sKeys.put("layout/fragment_favorite_franchise_0", com.taltelin.kpay.R.layout.fragment_favorite_franchise);
      sKeys.put("layout/fragment_franchise_detailed_0", com.taltelin.kpay.R.layout.fragment_franchise_detailed);
      sKeys.put("layout/fragment_franchise_payment_scan_0", com.taltelin.kpay.R.layout.fragment_franchise_payment_scan);
      sKeys.put("layout/fragment_franchise_search_0", com.taltelin.kpay.R.layout.fragment_franchise_search);
      sKeys.put("layout/fragment_inquiry_franchise_0", com.taltelin.kpay.R.layout.fragment_inquiry_franchise);
      sKeys.put("layout/fragment_join_pin_reg_0", com.taltelin.kpay.R.layout.fragment_join_pin_reg);
      sKeys.put("layout/fragment_location_start_0", com.taltelin.kpay.R.layout.fragment_location_start);
      sKeys.put("layout/fragment_map_0", com.taltelin.kpay.R.layout.fragment_map);
      sKeys.put("layout/fragment_payment_qr_0", com.taltelin.kpay.R.layout.fragment_payment_qr);
      // The horizontal and vertical registration tags map to two different resource ids, so
      // getLayoutId keeps the two variants apart just as getDataBinder does.
      sKeys.put("layout/fragment_payment_registration_horizontal_0", com.taltelin.kpay.R.layout.fragment_payment_registration_horizontal);
      sKeys.put("layout/fragment_payment_registration_vertical_0", com.taltelin.kpay.R.layout.fragment_payment_registration_vertical);
      sKeys.put("layout/fragment_payment_scan_0", com.taltelin.kpay.R.layout.fragment_payment_scan);
      sKeys.put("layout/fragment_search_list_0", com.taltelin.kpay.R.layout.fragment_search_list);
      sKeys.put("layout/franchise_list_0", com.taltelin.kpay.R.layout.franchise_list);
      sKeys.put("layout/franchise_list_empty_toast_0", com.taltelin.kpay.R.layout.franchise_list_empty_toast);
      sKeys.put("layout/franchise_list_shimmer_0", com.taltelin.kpay.R.layout.franchise_list_shimmer);
      sKeys.put("layout/franchise_same_address_list_0", com.taltelin.kpay.R.layout.franchise_same_address_list);
      sKeys.put("layout/franchise_search_shimmer_second_0", com.taltelin.kpay.R.layout.franchise_search_shimmer_second);
      sKeys.put("layout/gift_card_item_list_0", com.taltelin.kpay.R.layout.gift_card_item_list);
      sKeys.put("layout/gift_selection_item_0", com.taltelin.kpay.R.layout.gift_selection_item);
      sKeys.put("layout/giftcard_list_item_0", com.taltelin.kpay.R.layout.giftcard_list_item);
      sKeys.put("layout/giftcard_use_list_item_0", com.taltelin.kpay.R.layout.giftcard_use_list_item);
      sKeys.put("layout/inner_gift_card_item_0", com.taltelin.kpay.R.layout.inner_gift_card_item);
      sKeys.put("layout/onepass_custom_login_pattern_auth_0", com.taltelin.kpay.R.layout.onepass_custom_login_pattern_auth);
      sKeys.put("layout/onepass_custom_pin_login_0", com.taltelin.kpay.R.layout.onepass_custom_pin_login);
      sKeys.put("layout/onepass_custom_pin_reg_0", com.taltelin.kpay.R.layout.onepass_custom_pin_reg);
      sKeys.put("layout/region_sort_tag_item_0", com.taltelin.kpay.R.layout.region_sort_tag_item);
      sKeys.put("layout/search_list_item_0", com.taltelin.kpay.R.layout.search_list_item);
      sKeys.put("layout/search_region_eupmyundong_selection_item_0", com.taltelin.kpay.R.layout.search_region_eupmyundong_selection_item);
      sKeys.put("layout/search_region_market_selection_item_0", com.taltelin.kpay.R.layout.search_region_market_selection_item);
      sKeys.put("layout/search_region_sido_selection_item_0", com.taltelin.kpay.R.layout.search_region_sido_selection_item);
      sKeys.put("layout/search_region_sigungu_selection_item_0", com.taltelin.kpay.R.layout.search_region_sigungu_selection_item);
      sKeys.put("layout/search_sort_selection_item_0", com.taltelin.kpay.R.layout.search_sort_selection_item);
      sKeys.put("layout/search_sort_selection_tag_item_0", com.taltelin.kpay.R.layout.search_sort_selection_tag_item);
      sKeys.put("layout/sort_selection_item_0", com.taltelin.kpay.R.layout.sort_selection_item);
      sKeys.put("layout/sort_selection_tag_item_0", com.taltelin.kpay.R.layout.sort_selection_tag_item);
      // Last of the 64 tag entries. Once this static block finishes, the map is only read, by
      // getLayoutId.
      sKeys.put("layout/tooltip_payment_available_0", com.taltelin.kpay.R.layout.tooltip_payment_available);
    }
  }
}
