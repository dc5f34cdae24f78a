/*
 * Maps layout ids and tags to data-binding classes for this module, but both lookup tables start
 * empty, so getDataBinder always returns null and getLayoutId always returns 0.
 * collectDependencies hands the framework the base adapters mapper as its one dependency. The tag
 * checks throw only when a layout id has a positive entry in tagRequiredIds and the view has no
 * tag.
 */
package com.lorvirel.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with capacity 0 and never filled here, so get(layoutId) yields the default 0 for every
   * id and neither tag check can fire.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so an empty input cannot cause an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int tagId = tagRequiredIds.get(layoutId);
    if (tagId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }

    // An unknown tag gives null here and falls back to 0, the same result as a null tag.
    Integer tmpVal = LayoutIdHolder.idMap.get(tag);
    return tmpVal != null ? tmpVal:0;
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(0);
  }
}
