/*
 * Maps Android layout resource ids to data-binding classes for the app's layouts, and translates
 * between the three id spaces those bindings use. getDataBinder first turns a layout id into a
 * small internal constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the string expected for that layout before building the matching binding. getLayoutId
 * goes the other way, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name through InnerBrLookup. All three
 * tables are static, filled once when their class loads and only read afterwards, so every
 * instance shares them.
 */
package com.talteza.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.talteza.android.databinding.ActivityDestinationBindingImpl;
import com.talteza.android.databinding.ActivityHostpageBindingImpl;
import com.talteza.android.databinding.ActivityItineraryBindingImpl;
import com.talteza.android.databinding.ActivityQuarterBindingImpl;
import com.talteza.android.databinding.Drawer2BindingImpl;
import com.talteza.android.databinding.DrawerBindingImpl;
import com.talteza.android.databinding.ItemAirportBindingImpl;
import com.talteza.android.databinding.ItemCity2BindingImpl;
import com.talteza.android.databinding.ItemCity3BindingImpl;
import com.talteza.android.databinding.ItemCityBindingImpl;
import com.talteza.android.databinding.ItemHotelBindingImpl;
import com.talteza.android.databinding.ItemLeaveFeedbackBindingImpl;
import com.talteza.android.databinding.ItemQuarter3BindingImpl;
import com.talteza.android.databinding.ItemQuarterBindingImpl;
import com.talteza.android.databinding.ItemTravelAgentBindingImpl;
import com.talteza.android.databinding.ItemWishListBindingImpl;
import com.talteza.android.databinding.ItemWishlist2BindingImpl;
import com.talteza.android.databinding.SquareBtnBindingImpl;
import com.talteza.android.databinding.ViewAgentsListBindingImpl;
import com.talteza.android.databinding.ViewFinalFlightsBindingImpl;
import com.talteza.android.databinding.ViewFinalSubtitleBindingImpl;
import com.talteza.android.databinding.ViewItineraryProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean "not handled here"; each value must stay unique and match the case it selects in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDESTINATION = 1;

  private static final int LAYOUT_ACTIVITYHOSTPAGE = 2;

  private static final int LAYOUT_ACTIVITYITINERARY = 3;

  private static final int LAYOUT_ACTIVITYQUARTER = 4;

  private static final int LAYOUT_DRAWER = 5;

  private static final int LAYOUT_DRAWER2 = 6;

  private static final int LAYOUT_ITEMAIRPORT = 7;

  private static final int LAYOUT_ITEMCITY = 8;

  /**
   * LAYOUT_ITEMCITY2 is 10 and LAYOUT_ITEMCITY3 is 9, following the order in which the static
   * block registers item_city3 before item_city_2; the switch needs only unique values, not any
   * order.
   */
  private static final int LAYOUT_ITEMCITY2 = 10;

  private static final int LAYOUT_ITEMCITY3 = 9;

  private static final int LAYOUT_ITEMHOTEL = 11;

  private static final int LAYOUT_ITEMLEAVEFEEDBACK = 12;

  private static final int LAYOUT_ITEMQUARTER = 13;

  private static final int LAYOUT_ITEMQUARTER3 = 14;

  private static final int LAYOUT_ITEMTRAVELAGENT = 15;

  private static final int LAYOUT_ITEMWISHLIST = 16;

  private static final int LAYOUT_ITEMWISHLIST2 = 17;

  private static final int LAYOUT_SQUAREBTN = 18;

  private static final int LAYOUT_VIEWAGENTSLIST = 19;

  private static final int LAYOUT_VIEWFINALFLIGHTS = 20;

  private static final int LAYOUT_VIEWFINALSUBTITLE = 21;

  private static final int LAYOUT_VIEWITINERARYPROGRESS = 22;

  /**
   * Keyed by R.layout resource id and valued by the internal constants above, sized for the 22
   * layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each entry pairs a layout resource with its internal constant; a layout missing here would
    // make getDataBinder return null for it even if a case existed in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_destination, LAYOUT_ACTIVITYDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hostpage, LAYOUT_ACTIVITYHOSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_itinerary, LAYOUT_ACTIVITYITINERARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quarter, LAYOUT_ACTIVITYQUARTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer, LAYOUT_DRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer2, LAYOUT_DRAWER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_airport, LAYOUT_ITEMAIRPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city3, LAYOUT_ITEMCITY3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_2, LAYOUT_ITEMCITY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hotel, LAYOUT_ITEMHOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leave_feedback, LAYOUT_ITEMLEAVEFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quarter, LAYOUT_ITEMQUARTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quarter3, LAYOUT_ITEMQUARTER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_travel_agent, LAYOUT_ITEMTRAVELAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wish_list, LAYOUT_ITEMWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wishlist_2, LAYOUT_ITEMWISHLIST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_btn, LAYOUT_SQUAREBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_agents_list, LAYOUT_VIEWAGENTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_final_flights, LAYOUT_VIEWFINALFLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_final_subtitle, LAYOUT_VIEWFINALSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_itinerary_progress, LAYOUT_VIEWITINERARYPROGRESS);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id picks the case, and the
   * root's tag must equal that layout's exact string, such as "layout/drawer_0" for
   * R.layout.drawer, or the method throws instead of returning a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 and goes straight to the final return null;
    // R.layout.item_city3, for example, gives 9 and reaches the LAYOUT_ITEMCITY3 case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be handled here, so roots of other
      // layouts may lack a tag without error.
      final Object tag = view.getTag();
      // A handled layout whose root has no tag fails with a RuntimeException, while a wrong tag
      // fails below with an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDESTINATION: {
          // equals is called on the literal, so a tag of any type, even a non-String object, just
          // fails the match and reaches the throw with its toString in the message.
          if("layout/activity_destination_0".equals(tag)) {
            return new ActivityDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOSTPAGE: {
          if("layout/activity_hostpage_0".equals(tag)) {
            return new ActivityHostpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hostpage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITINERARY: {
          if("layout/activity_itinerary_0".equals(tag)) {
            return new ActivityItineraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_itinerary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUARTER: {
          if("layout/activity_quarter_0".equals(tag)) {
            return new ActivityQuarterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quarter is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWER: {
          if("layout/drawer_0".equals(tag)) {
            return new DrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWER2: {
          if("layout/drawer2_0".equals(tag)) {
            return new Drawer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAIRPORT: {
          if("layout/item_airport_0".equals(tag)) {
            return new ItemAirportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_airport is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY3: {
          if("layout/item_city3_0".equals(tag)) {
            return new ItemCity3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city3 is invalid. Received: " + tag);
        }
        // The tag uses the resource name with its underscore, "layout/item_city_2_0", not the
        // constant's spelling; cases follow constant values, so 9 (item_city3) precedes 10.
        case  LAYOUT_ITEMCITY2: {
          if("layout/item_city_2_0".equals(tag)) {
            return new ItemCity2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTEL: {
          if("layout/item_hotel_0".equals(tag)) {
            return new ItemHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEAVEFEEDBACK: {
          if("layout/item_leave_feedback_0".equals(tag)) {
            return new ItemLeaveFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leave_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUARTER: {
          if("layout/item_quarter_0".equals(tag)) {
            return new ItemQuarterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quarter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUARTER3: {
          if("layout/item_quarter3_0".equals(tag)) {
            return new ItemQuarter3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quarter3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAVELAGENT: {
          if("layout/item_travel_agent_0".equals(tag)) {
            return new ItemTravelAgentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_travel_agent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWISHLIST: {
          if("layout/item_wish_list_0".equals(tag)) {
            return new ItemWishListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wish_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWISHLIST2: {
          if("layout/item_wishlist_2_0".equals(tag)) {
            return new ItemWishlist2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wishlist_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SQUAREBTN: {
          if("layout/square_btn_0".equals(tag)) {
            return new SquareBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for square_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAGENTSLIST: {
          if("layout/view_agents_list_0".equals(tag)) {
            return new ViewAgentsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_agents_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINALFLIGHTS: {
          if("layout/view_final_flights_0".equals(tag)) {
            return new ViewFinalFlightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_final_flights is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFINALSUBTITLE: {
          if("layout/view_final_subtitle_0".equals(tag)) {
            return new ViewFinalSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_final_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITINERARYPROGRESS: {
          if("layout/view_itinerary_progress_0".equals(tag)) {
            return new ViewItineraryProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_itinerary_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each of the 22
    // registered constants has a case that either returns or throws.
    return null;
  }

  /**
   * Variant for a binding built from several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view also ends at
      // return null; an unregistered one returns null without reading any tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/square_btn_0" gives R.layout.square_btn,
   * while null or any unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the null test must come before the value is
    // unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id: 4 gives "city" and 0 gives "_all"; for an id
   * outside 0 to 7, SparseArray.get yields null and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list holding a new mapper from the base adapters library, so a
   * caller that walks dependencies also consults that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class it is initialized on first access to sKeys, that is, on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Id 0 maps to "_all" and ids 1 to 7 map to the variable names the bindings use.
      sKeys.put(0, "_all");
      sKeys.put(1, "wish");
      sKeys.put(2, "flight");
      sKeys.put(3, "agent");
      sKeys.put(4, "city");
      sKeys.put(5, "flightSearchParams");
      sKeys.put(6, "userProfile");
      sKeys.put(7, "airport");
    }
  }

  /**
   * Initialized on the first getLayoutId call; its keys must match the tag literals in
   * getDataBinder character for character, or a tag resolved here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_destination_0", com.talteza.android.R.layout.activity_destination);
      sKeys.put("layout/activity_hostpage_0", com.talteza.android.R.layout.activity_hostpage);
      sKeys.put("layout/activity_itinerary_0", com.talteza.android.R.layout.activity_itinerary);
      sKeys.put("layout/activity_quarter_0", com.talteza.android.R.layout.activity_quarter);
      sKeys.put("layout/drawer_0", com.talteza.android.R.layout.drawer);
      sKeys.put("layout/drawer2_0", com.talteza.android.R.layout.drawer2);
      sKeys.put("layout/item_airport_0", com.talteza.android.R.layout.item_airport);
      sKeys.put("layout/item_city_0", com.talteza.android.R.layout.item_city);
      sKeys.put("layout/item_city3_0", com.talteza.android.R.layout.item_city3);
      sKeys.put("layout/item_city_2_0", com.talteza.android.R.layout.item_city_2);
      sKeys.put("layout/item_hotel_0", com.talteza.android.R.layout.item_hotel);
      sKeys.put("layout/item_leave_feedback_0", com.talteza.android.R.layout.item_leave_feedback);
      sKeys.put("layout/item_quarter_0", com.talteza.android.R.layout.item_quarter);
      sKeys.put("layout/item_quarter3_0", com.talteza.android.R.layout.item_quarter3);
      sKeys.put("layout/item_travel_agent_0", com.talteza.android.R.layout.item_travel_agent);
      sKeys.put("layout/item_wish_list_0", com.talteza.android.R.layout.item_wish_list);
      sKeys.put("layout/item_wishlist_2_0", com.talteza.android.R.layout.item_wishlist_2);
      sKeys.put("layout/square_btn_0", com.talteza.android.R.layout.square_btn);
      sKeys.put("layout/view_agents_list_0", com.talteza.android.R.layout.view_agents_list);
      sKeys.put("layout/view_final_flights_0", com.talteza.android.R.layout.view_final_flights);
      sKeys.put("layout/view_final_subtitle_0", com.talteza.android.R.layout.view_final_subtitle);
      sKeys.put("layout/view_itinerary_progress_0", com.talteza.android.R.layout.view_itinerary_progress);
    }
  }
}
