package com.telsalio.kboltgo.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telsalio.kboltgo.model.SchemeResponse;

/**
 * Binding for one item_schemes_soa row: a check box showing the scheme and whether it is chosen.
 */
public abstract class ItemSchemesSoaBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkScheme;

  @Bindable
  protected SchemeResponse.DtDatum mModel;

  protected ItemSchemesSoaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkScheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkScheme = checkScheme;
  }

  public abstract void setModel(@Nullable SchemeResponse.DtDatum model);
}
