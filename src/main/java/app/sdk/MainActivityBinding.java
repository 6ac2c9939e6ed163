/*
 * Keeps final references to the main tab screen's views, handed in once by the subclass's
 * constructor, so screen code can reach the toolbar, pager, tabs, mini cart and FAB buttons
 * without findViewById.
 */
package app.sdk;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.widget.MiniCartView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the main tab screen (activity_tab): app bar with toolbar, tab pager and tabs, the
 * mini cart and the FAB menu with its overlay. It has no variables; ActivityTabBinding builds it.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  public final TabLayout tabs;

  public final FrameLayout fragmentContainer;

  public final MiniCartView miniCartView;

  /**
   * fabMenu is the expanding container; addButton and fab are separate button fields.
   */
  public final FloatingActionsMenu fabMenu;

  public final FloatingActionButton addButton;

  public final FloatingActionButton fab;

  /**
   * The views arrive in the order of the fields, so swapping two arguments of the same type, such
   * as addButton and fab, still compiles but wires the wrong button.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Toolbar toolbar, ViewPager viewPager,
      TabLayout tabs, FrameLayout fragmentContainer, MiniCartView miniCartView,
      FloatingActionsMenu fabMenu, FloatingActionButton addButton, FloatingActionButton fab) {
    // _localFieldCount passes unchanged to ViewDataBinding, which uses it to size its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.tabs = tabs;
    this.fragmentContainer = fragmentContainer;
    this.miniCartView = miniCartView;
    this.fabMenu = fabMenu;
    this.addButton = addButton;
    this.fab = fab;
  }
}
