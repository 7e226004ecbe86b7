/*
 * Data binding mapper for a module that declares no bound layouts. The tag-required table and the
 * tag-to-layout map are both empty. As a result, both getDataBinder overloads return null,
 * getLayoutId returns 0 for every tag, and only id 0 has a name, "_all". collectDependencies
 * passes lookups on to the base adapters mapper.
 */
package com.valvonex.webview;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent module, View view, int layoutId) {
    // tagRequiredIds is empty, so get returns 0 and the tag check does not throw for any layout
    // id.
    if ((tagRequiredIds.get(layoutId) > 0) && (view.getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent module, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if ((tagRequiredIds.get(layoutId) > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map gives null, which is returned as 0 rather than unboxed.
    Integer layoutId = ViewIdMap.idsByName.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    // Returns null for any id other than 0.
    return LayoutNames.namesById.get(localizedLayoutId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class LayoutNames {
    static final SparseArray<String> namesById = new SparseArray<String>(2);
    static {
      namesById.put(0, "_all");
    }
  }

  private static class ViewIdMap {
    static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }

}
