/*
 * Maps three layout resource ids to their generated binding classes. The static table turns an
 * R.layout id into a local code from 1 to 3. getDataBinder then checks the root view's
 * "layout/<name>_0" tag before building the matching binding. getLayoutId does the reverse lookup
 * from a tag. Ids not in the table give null, so the mappers returned by collectDependencies can
 * handle them.
 */
package net.Zenrorex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.clip.ui.ClientClipItemBindingImpl;
import app.clip.ui.FairClipItemBindingImpl;
import app.clip.ui.RecommendHallListBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0 checks
   * read 0 as "not handled here".
   */
  private static final int LAYOUT_OTHERRECOMMENDFAIRITEM = 1;

  private static final int LAYOUT_OTHERRECOMMENDHALLITEM = 2;

  private static final int LAYOUT_OTHERRECOMMENDHALLLISTFRAGMENT = 3;

  /**
   * Keyed by R.layout id, with the local code as value; the static block fills it once, before any
   * lookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.other_recommend_fair_item, LAYOUT_OTHERRECOMMENDFAIRITEM);
    layoutIds.put(R.layout.other_recommend_hall_item, LAYOUT_OTHERRECOMMENDHALLITEM);
    layoutIds.put(R.layout.other_recommend_hall_list_fragment, LAYOUT_OTHERRECOMMENDHALLLISTFRAGMENT);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId not in the table this is 0, so the method skips straight to returning null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A known layout with no tag throws here. A tag that is present but wrong throws
      // IllegalArgumentException in its case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } 
      switch(localizedLayoutId) {
        case  LAYOUT_OTHERRECOMMENDFAIRITEM: {
          // Only the "_0" tag of each layout is accepted; "layout/other_recommend_fair_item_1"
          // would throw below.
          if ("layout/other_recommend_fair_item_0".equals(tag)) {
            return new FairClipItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for other_recommend_fair_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERRECOMMENDHALLITEM: {
          if ("layout/other_recommend_hall_item_0".equals(tag)) {
            return new ClientClipItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for other_recommend_hall_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OTHERRECOMMENDHALLLISTFRAGMENT: {
          if ("layout/other_recommend_hall_list_fragment_0".equals(tag)) {
            return new RecommendHallListBinding(view);
          }
          throw new IllegalArgumentException("The tag for other_recommend_hall_list_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // No case builds a binding from several views, so a known layout whose first view is tagged
    // still ends in null.
    if (localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } 
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // The tag names a layout as "layout/<name>_0"; unknown tags give 0.
    if ("layout/other_recommend_fair_item_0".equals(tag)) {
      return R.layout.other_recommend_fair_item;
    } else if ("layout/other_recommend_hall_item_0".equals(tag)) {
      return R.layout.other_recommend_hall_item;
    } else if ("layout/other_recommend_hall_list_fragment_0".equals(tag)) {
      return R.layout.other_recommend_hall_list_fragment;
    }
    return 0;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // Only BR._all (0) exists; the bindings declare no variables.
    return id == 0 ? "_all" : null;
  }

  @Override
  public final List collectDependencies() {
    // Sized for one element: the data binding library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
