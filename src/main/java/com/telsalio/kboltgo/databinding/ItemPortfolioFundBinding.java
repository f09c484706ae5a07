/*
 * Exposes the views of one item_portfolio_fund row, which shows a fund's name, values, units, NAV
 * and date, and holds the PortfolioResponse.DtDatum shown in that row. Callers inflate or bind a
 * row through the static factories and then call setModel. The subclass stores the model in mModel
 * and copies its fields into the text views on the next binding pass. getModel reads back whatever
 * was last set.
 */
package com.telsalio.kboltgo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.CustomTextView;
import com.telsalio.kboltgo.model.PortfolioResponse;

public abstract class ItemPortfolioFundBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView amountYield;

  @NonNull
  public final CustomTextView appreciationValue;

  @NonNull
  public final CustomTextView costValue;

  @NonNull
  public final CustomTextView curValue;

  @NonNull
  public final CustomTextView divAmount;

  @NonNull
  public final ImageView fundIcon;

  @NonNull
  public final CustomTextView fundName;

  @NonNull
  public final CustomTextView nav;

  @NonNull
  public final CustomTextView navDate;

  @NonNull
  public final CustomTextView unitValue;

  /**
   * Set only through setModel in the subclass. It is null until a model is given, and it may be
   * set back to null.
   */
  @Bindable
  protected PortfolioResponse.DtDatum mModel;

  /**
   * Arguments must follow this order; most share the CustomTextView type, so a swap would still
   * compile.
   */
  protected ItemPortfolioFundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView amountYield, CustomTextView appreciationValue, CustomTextView costValue,
      CustomTextView curValue, CustomTextView divAmount, ImageView fundIcon,
      CustomTextView fundName, CustomTextView nav, CustomTextView navDate,
      CustomTextView unitValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountYield = amountYield;
    this.appreciationValue = appreciationValue;
    this.costValue = costValue;
    this.curValue = curValue;
    this.divAmount = divAmount;
    this.fundIcon = fundIcon;
    this.fundName = fundName;
    this.nav = nav;
    this.navDate = navDate;
    this.unitValue = unitValue;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. Passing null clears the
   * bound texts on the next pass.
   */
  public abstract void setModel(@Nullable PortfolioResponse.DtDatum model);

  @Nullable
  public PortfolioResponse.DtDatum getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPortfolioFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent false, the parent only gives layout
    // parameters to the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemPortfolioFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_portfolio_fund and builds its binding with the given
    // component.
    return ViewDataBinding.<ItemPortfolioFundBinding>inflateInternal(inflater, R.layout.item_portfolio_fund, parent, attachToParent, component);
  }

  @NonNull
  public static ItemPortfolioFundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemPortfolioFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPortfolioFundBinding>inflateInternal(inflater, R.layout.item_portfolio_fund, null, false, component);
  }

  public static ItemPortfolioFundBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_portfolio_fund without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemPortfolioFundBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the library builds, and the result is cast to this type.
    return (ItemPortfolioFundBinding)bind(component, view, R.layout.item_portfolio_fund);
  }
}
