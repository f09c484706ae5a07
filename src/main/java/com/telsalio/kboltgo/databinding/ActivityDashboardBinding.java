/*
 * Holds typed references to the dashboard layout's views, filled in by the subclass from the slots
 * it maps. The drawer menu and the toolbar are bindings of included layouts. setContainedBinding
 * links each of them to this binding, so their rebind requests go through it.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for the dashboard: drawer, toolbar, fragment frame, bottom navigation and the drawer
 * menu.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final ActivityMenuBinding menulayout;

  @NonNull
  public final ToolbarBinding toolbarlayout;

  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, DrawerLayout drawerLayout, FrameLayout fragmentFrame,
      ActivityMenuBinding menulayout, ToolbarBinding toolbarlayout) {
    // _localFieldCount tells the base class how many observed fields the subclass registers; the
    // Impl passes 2, one for each include.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.fragmentFrame = fragmentFrame;
    this.menulayout = menulayout;
    setContainedBinding(this.menulayout);
    this.toolbarlayout = toolbarlayout;
    setContainedBinding(this.toolbarlayout);
  }
}
