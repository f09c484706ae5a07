/*
 * Holds typed, final references to the views of the fragment_soa layout. These cover the period
 * choice, a date range, download and mail-back buttons, a select-all box, a list with an
 * empty-state text, and a progress overlay. The class is abstract: the static inflate and bind
 * methods ask the data binding library to build the binding for R.layout.fragment_soa, and the
 * generated implementation fills these fields once, through the constructor. Callers inflate or
 * bind first, then read the fields.
 */
package com.telsalio.kboltgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.CustomButton;
import com.telsalio.kboltgo.customviews.CustomEditText;
import com.telsalio.kboltgo.customviews.CustomTextView;

public abstract class FragmentSoaBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton btnDownload;

  @NonNull
  public final CustomButton btnMailback;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout detailedDateLlayout;

  @NonNull
  public final CustomTextView email;

  @NonNull
  public final CustomEditText fromDate;

  @NonNull
  public final RelativeLayout layToggle;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final LinearLayout llayoutPeriod;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioCurrentYear;

  @NonNull
  public final RadioGroup radioGroupPeriod;

  @NonNull
  public final RadioButton radioPerivousYear;

  @NonNull
  public final RadioButton radioSpecificPeriod;

  @NonNull
  public final CustomTextView recyclerNodataText;

  @NonNull
  public final AppCompatCheckBox selectall;

  @NonNull
  public final CustomEditText toDate;

  @NonNull
  public final CustomTextView toggleDetails;

  @NonNull
  public final CustomTextView toggleSummary;

  @NonNull
  public final View view1;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and the
   * Impl passes 0. Each view is assigned once, and the arguments must arrive in exactly this
   * order: several share a type, so a swap would still compile but wire the wrong view.
   */
  protected FragmentSoaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton btnDownload, CustomButton btnMailback, LinearLayout detailLayout,
      LinearLayout detailedDateLlayout, CustomTextView email, CustomEditText fromDate,
      RelativeLayout layToggle, RelativeLayout layoutProgress, LinearLayout llayoutPeriod,
      RecyclerView mRecyclerView, CustomTextView name, ProgressBar progressBar,
      RadioButton radioCurrentYear, RadioGroup radioGroupPeriod, RadioButton radioPerivousYear,
      RadioButton radioSpecificPeriod, CustomTextView recyclerNodataText,
      AppCompatCheckBox selectall, CustomEditText toDate, CustomTextView toggleDetails,
      CustomTextView toggleSummary, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnMailback = btnMailback;
    this.detailLayout = detailLayout;
    this.detailedDateLlayout = detailedDateLlayout;
    this.email = email;
    this.fromDate = fromDate;
    this.layToggle = layToggle;
    this.layoutProgress = layoutProgress;
    this.llayoutPeriod = llayoutPeriod;
    this.mRecyclerView = mRecyclerView;
    this.name = name;
    this.progressBar = progressBar;
    this.radioCurrentYear = radioCurrentYear;
    this.radioGroupPeriod = radioGroupPeriod;
    this.radioPerivousYear = radioPerivousYear;
    this.radioSpecificPeriod = radioSpecificPeriod;
    this.recyclerNodataText = recyclerNodataText;
    this.selectall = selectall;
    this.toDate = toDate;
    this.toggleDetails = toggleDetails;
    this.toggleSummary = toggleSummary;
    this.view1 = view1;
  }

  /**
   * Uses the default binding component. With attachToParent false, the parent only supplies layout
   * parameters to the root, and the view is not added to it.
   */
  @NonNull
  public static FragmentSoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_soa and binds the result with the given
    // component. The deprecated overloads take that component as an Object.
    return ViewDataBinding.<FragmentSoaBinding>inflateInternal(inflater, R.layout.fragment_soa, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSoaBinding inflate(@NonNull LayoutInflater inflater) {
    // Meant for use without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentSoaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Follows the same path as the parent overload, with a null parent and no attaching.
    return ViewDataBinding.<FragmentSoaBinding>inflateInternal(inflater, R.layout.fragment_soa, null, false, component);
  }

  public static FragmentSoaBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_soa; nothing is inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentSoaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // back to this type.
    return (FragmentSoaBinding)bind(component, view, R.layout.fragment_soa);
  }
}
