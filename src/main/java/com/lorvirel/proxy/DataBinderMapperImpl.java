/*
 * Hands out data-binding classes for layouts in this module. Both lookup tables are empty, so
 * getDataBinder returns null after its tag check and getLayoutId returns 0 for any tag. Binding
 * requests for other layouts go to the base-adapters mapper listed in collectDependencies.
 */
package com.lorvirel.proxy;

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
   * Holds the layout ids whose root view must carry a tag. It is empty, so get returns its default
   * 0 and the tag check never throws.
   */
  private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequiredLayouts.get(layoutId) > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields no binding before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredLayouts.get(layoutId) > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LookupHolder.idByName.get(tag);
    // A missing entry is turned into 0 here, because unboxing the null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This holder class delays creating the map until getLayoutId first reads it.
   */
  private static class LookupHolder {
    static final HashMap<String, Integer> idByName = new HashMap<String, Integer>(0);
  }
}
