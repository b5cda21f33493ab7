/*
 * Every lookup answers null or zero, which a merged mapper reads as not this module's.
 */
package com.dratelin.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The mapper of a module that owns no data binding layout: it binds nothing and knows no tag or
 * id. The modules without layouts extend it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Zero is the no-layout id for any tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null means no name is known for any id.
    return null;
  }
}
