/*
 * Maps the app's eight data-bound layouts to their generated binding classes. getDataBinder turns
 * a layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag against the expected "layout/<name>_0" string, and builds the matching binding.
 * A layout not in the table gives null. getLayoutId does the reverse lookup from tag to resource
 * id, and convertBrIdToString turns BR ids back into property names. collectDependencies adds the
 * base-adapters mapper, and all lookup tables are static and filled once when their classes load.
 */
package com.telsalio.kboltgo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsalio.kboltgo.databinding.ActivityDashboardBindingImpl;
import com.telsalio.kboltgo.databinding.ActivityMenuBindingImpl;
import com.telsalio.kboltgo.databinding.ActivityNonLoginBindingImpl;
import com.telsalio.kboltgo.databinding.ActivityTransactBottomSuperBindingImpl;
import com.telsalio.kboltgo.databinding.FragmentSoaBindingImpl;
import com.telsalio.kboltgo.databinding.ItemPortfolioFundBindingImpl;
import com.telsalio.kboltgo.databinding.ItemSchemesSoaBindingImpl;
import com.telsalio.kboltgo.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYMENU = 2;

  private static final int LAYOUT_ACTIVITYNONLOGIN = 3;

  private static final int LAYOUT_ACTIVITYTRANSACTBOTTOMSUPER = 4;

  private static final int LAYOUT_FRAGMENTSOA = 5;

  private static final int LAYOUT_ITEMPORTFOLIOFUND = 6;

  private static final int LAYOUT_ITEMSCHEMESSOA = 7;

  private static final int LAYOUT_TOOLBAR = 8;

  /**
   * Key is the R.layout resource id and value is one of the local constants above; the capacity of
   * 8 matches the eight entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu, LAYOUT_ACTIVITYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_non_login, LAYOUT_ACTIVITYNONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transact_bottom_super, LAYOUT_ACTIVITYTRANSACTBOTTOMSUPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soa, LAYOUT_FRAGMENTSOA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_portfolio_fund, LAYOUT_ITEMPORTFOLIOFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schemes_soa, LAYOUT_ITEMSCHEMESSOA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, so the switch is skipped and the method returns null;
    // for example R.layout.activity_menu yields 2 and takes the LAYOUT_ACTIVITYMENU case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what tells the mapper which layout variant was inflated, so a known layout
      // without a tag is a hard error rather than null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // Only the exact tag string matches; any other tag on a known layout throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMENU: {
          if ("layout/activity_menu_0".equals(tag)) {
            return new ActivityMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNONLOGIN: {
          if ("layout/activity_non_login_0".equals(tag)) {
            return new ActivityNonLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_non_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTBOTTOMSUPER: {
          if ("layout/activity_transact_bottom_super_0".equals(tag)) {
            return new ActivityTransactBottomSuperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transact_bottom_super is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOA: {
          if ("layout/fragment_soa_0".equals(tag)) {
            return new FragmentSoaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_soa is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPORTFOLIOFUND: {
          if ("layout/item_portfolio_fund_0".equals(tag)) {
            return new ItemPortfolioFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_portfolio_fund is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEMESSOA: {
          if ("layout/item_schemes_soa_0".equals(tag)) {
            return new ItemSchemesSoaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schemes_soa is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the eight mapped layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a mapped layout this only checks that the first view carries a tag; every path then
    // returns null, so none of these layouts is bound from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The null check keeps auto-unboxing from throwing when the tag is not in the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, for example 3, since only 0, 1 and 2
    // are stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data binding base-adapters library as this mapper's one dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on first use of sKeys, so the names table is built only
   * when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the BR constants and values their field names; only three of the four slots are
     * used.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "chekedOption");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings checked in getDataBinder, so the two lookups stay consistent
     * only if both are edited together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_menu_0", R.layout.activity_menu);
      sKeys.put("layout/activity_non_login_0", R.layout.activity_non_login);
      sKeys.put("layout/activity_transact_bottom_super_0", R.layout.activity_transact_bottom_super);
      sKeys.put("layout/fragment_soa_0", R.layout.fragment_soa);
      sKeys.put("layout/item_portfolio_fund_0", R.layout.item_portfolio_fund);
      sKeys.put("layout/item_schemes_soa_0", R.layout.item_schemes_soa);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
