/*
 * Turns layout resource ids and view tags into the binding object for one of 14 layouts, and
 * answers the reverse questions the binding runtime asks. INTERNAL_LAYOUT_ID_LOOKUP maps each
 * R.layout id to a small local number from 1 to 14, which getDataBinder switches on before
 * checking the root view's tag. InnerLayoutIdLookup holds the same 14 layouts keyed by tag string
 * for getLayoutId. InnerBrLookup supplies names for binding ids. collectDependencies hands the
 * runtime one further mapper, from the base adapters library. A layout added to one table must be
 * added to the other and to the switch, or one direction of the lookup will miss it.
 */
package com.welriro.dev6.apl_sales_support;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.welriro.dev6.apl_sales_support.databinding.ActivityComplaintListBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityMessageListBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityOrderbookingListBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityQueryListBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityRegisterNewComplaintBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityRegisterNewQueryBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityViewComplaintBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ActivityViewQueryBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartOneBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ComplaintFormPartTwoBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.DashtoolbarBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.QueryFormPartOneBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.QueryFormPartTwoBindingImpl;
import com.welriro.dev6.apl_sales_support.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINTLIST = 1;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 2;

  private static final int LAYOUT_ACTIVITYORDERBOOKINGLIST = 3;

  private static final int LAYOUT_ACTIVITYQUERYLIST = 4;

  private static final int LAYOUT_ACTIVITYREGISTERNEWCOMPLAINT = 5;

  private static final int LAYOUT_ACTIVITYREGISTERNEWQUERY = 6;

  private static final int LAYOUT_ACTIVITYVIEWCOMPLAINT = 7;

  private static final int LAYOUT_ACTIVITYVIEWQUERY = 8;

  private static final int LAYOUT_COMPLAINTFORMPARTONE = 9;

  private static final int LAYOUT_COMPLAINTFORMPARTTWO = 10;

  private static final int LAYOUT_DASHTOOLBAR = 11;

  private static final int LAYOUT_QUERYFORMPARTONE = 12;

  private static final int LAYOUT_QUERYFORMPARTTWO = 13;

  private static final int LAYOUT_TOOLBAR = 14;

  /**
   * Sized for exactly the 14 layouts put in below; filled once when the class loads, then only
   * read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each entry pairs a resource id with its local number, e.g. R.layout.toolbar goes to 14,
    // which later selects the LAYOUT_TOOLBAR case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint_list, LAYOUT_ACTIVITYCOMPLAINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orderbooking_list, LAYOUT_ACTIVITYORDERBOOKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_query_list, LAYOUT_ACTIVITYQUERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_new_complaint, LAYOUT_ACTIVITYREGISTERNEWCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_new_query, LAYOUT_ACTIVITYREGISTERNEWQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_complaint, LAYOUT_ACTIVITYVIEWCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_query, LAYOUT_ACTIVITYVIEWQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_form_part_one, LAYOUT_COMPLAINTFORMPARTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.complaint_form_part_two, LAYOUT_COMPLAINTFORMPARTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashtoolbar, LAYOUT_DASHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.query_form_part_one, LAYOUT_QUERYFORMPARTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.query_form_part_two, LAYOUT_QUERYFORMPARTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads back as 0 here, so it falls past the check below and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tag is required because each case checks its exact text; a null tag throws for any known
      // layout, before the case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The layout id picks the case, and the tag must then be "layout/<name>_0" for that same
      // layout. For example, layoutId R.layout.toolbar with tag "layout/toolbar_0" gives a
      // ToolbarBindingImpl, while the same layout with tag "layout/dashtoolbar_0" throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPLAINTLIST: {
          if("layout/activity_complaint_list_0".equals(tag)) {
            return new ActivityComplaintListBindingImpl(component, view);
          }
          // Each case follows this pattern: it returns the matching binding or throws, so no known
          // layout reaches the null return at the end.
          throw new IllegalArgumentException("The tag for activity_complaint_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if("layout/activity_message_list_0".equals(tag)) {
            return new ActivityMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERBOOKINGLIST: {
          if("layout/activity_orderbooking_list_0".equals(tag)) {
            return new ActivityOrderbookingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orderbooking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUERYLIST: {
          if("layout/activity_query_list_0".equals(tag)) {
            return new ActivityQueryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_query_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERNEWCOMPLAINT: {
          if("layout/activity_register_new_complaint_0".equals(tag)) {
            return new ActivityRegisterNewComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_new_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERNEWQUERY: {
          if("layout/activity_register_new_query_0".equals(tag)) {
            return new ActivityRegisterNewQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_new_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWCOMPLAINT: {
          if("layout/activity_view_complaint_0".equals(tag)) {
            return new ActivityViewComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWQUERY: {
          if("layout/activity_view_query_0".equals(tag)) {
            return new ActivityViewQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_query is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLAINTFORMPARTONE: {
          if("layout/complaint_form_part_one_0".equals(tag)) {
            return new ComplaintFormPartOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for complaint_form_part_one is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLAINTFORMPARTTWO: {
          if("layout/complaint_form_part_two_0".equals(tag)) {
            return new ComplaintFormPartTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for complaint_form_part_two is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHTOOLBAR: {
          if("layout/dashtoolbar_0".equals(tag)) {
            return new DashtoolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashtoolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_QUERYFORMPARTONE: {
          if("layout/query_form_part_one_0".equals(tag)) {
            return new QueryFormPartOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for query_form_part_one is invalid. Received: " + tag);
        }
        case  LAYOUT_QUERYFORMPARTTWO: {
          if("layout/query_form_part_two_0".equals(tag)) {
            return new QueryFormPartTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for query_form_part_two is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for being non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first view has a tag still falls through
      // to null; a null tag is the only input that throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag not in the table give 0, the same "not found" value that
    // INTERNAL_LAYOUT_ID_LOOKUP uses.
    if (tag == null) {
      return 0;
    }
    // The lookup is the reverse of the switch in getDataBinder: "layout/toolbar_0" gives
    // R.layout.toolbar.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The returned list holds one further mapper, from the data binding base adapters library, so
    // layouts it knows are offered to the runtime as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that its table is built on first use by convertBrIdToString, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all"; no other ids are registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same tag strings that getDataBinder compares against, so the two tables must use
   * identical text for each layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key ends in "_0", matching the tag format that getDataBinder requires.
      sKeys.put("layout/activity_complaint_list_0", R.layout.activity_complaint_list);
      sKeys.put("layout/activity_message_list_0", R.layout.activity_message_list);
      sKeys.put("layout/activity_orderbooking_list_0", R.layout.activity_orderbooking_list);
      sKeys.put("layout/activity_query_list_0", R.layout.activity_query_list);
      sKeys.put("layout/activity_register_new_complaint_0", R.layout.activity_register_new_complaint);
      sKeys.put("layout/activity_register_new_query_0", R.layout.activity_register_new_query);
      sKeys.put("layout/activity_view_complaint_0", R.layout.activity_view_complaint);
      sKeys.put("layout/activity_view_query_0", R.layout.activity_view_query);
      sKeys.put("layout/complaint_form_part_one_0", R.layout.complaint_form_part_one);
      sKeys.put("layout/complaint_form_part_two_0", R.layout.complaint_form_part_two);
      sKeys.put("layout/dashtoolbar_0", R.layout.dashtoolbar);
      sKeys.put("layout/query_form_part_one_0", R.layout.query_form_part_one);
      sKeys.put("layout/query_form_part_two_0", R.layout.query_form_part_two);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
