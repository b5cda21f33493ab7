/*
 * Turns inflated home-screen layouts into their binding objects and answers the reverse lookups
 * that the data binding library asks of a module mapper. A resource layout id is first folded into
 * a small local id, 1 to 16, through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root
 * view's tag against the expected "layout/<name>_0" string before building the matching binding
 * class. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString names a bindable property id through InnerBrLookup, and
 * collectDependencies lists the mappers of the modules this one depends on.
 */
package com.dratelin.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratelin.home.databinding.FragmentAdminHomeBindingImpl;
import com.dratelin.home.databinding.FragmentAdviserHomeBindingImpl;
import com.dratelin.home.databinding.FragmentGuardianHomeBindingImpl;
import com.dratelin.home.databinding.FragmentOtherRolesHomeBindingImpl;
import com.dratelin.home.databinding.FragmentSchoolManagerHomeBindingImpl;
import com.dratelin.home.databinding.FragmentSchoolOwnerHomeBindingImpl;
import com.dratelin.home.databinding.FragmentStudentHomeBindingImpl;
import com.dratelin.home.databinding.FragmentTeacherHomeBindingImpl;
import com.dratelin.home.databinding.RowAllSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowContentStatisticsBindingImpl;
import com.dratelin.home.databinding.RowDailyUpcomingVcrBindingImpl;
import com.dratelin.home.databinding.RowDashboardShortcutBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveSectionBindingImpl;
import com.dratelin.home.databinding.RowSchoolActiveUserBindingImpl;
import com.dratelin.home.databinding.RowSchoolAmbassadorBindingImpl;
import com.dratelin.home.databinding.RowSchoolGroupActiveUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All tables are static and filled once in static initializers, so every instance answers the same
 * way and holds no state of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 with no gaps, and none may be 0: SparseIntArray.get returns 0 for
   * an unknown key, and getDataBinder reads that 0 as "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTADMINHOME = 1;

  private static final int LAYOUT_FRAGMENTADVISERHOME = 2;

  private static final int LAYOUT_FRAGMENTGUARDIANHOME = 3;

  private static final int LAYOUT_FRAGMENTOTHERROLESHOME = 4;

  private static final int LAYOUT_FRAGMENTSCHOOLMANAGERHOME = 5;

  private static final int LAYOUT_FRAGMENTSCHOOLOWNERHOME = 6;

  private static final int LAYOUT_FRAGMENTSTUDENTHOME = 7;

  private static final int LAYOUT_FRAGMENTTEACHERHOME = 8;

  private static final int LAYOUT_ROWALLSCHOOLACTIVEUSER = 9;

  private static final int LAYOUT_ROWCONTENTSTATISTICS = 10;

  private static final int LAYOUT_ROWDAILYUPCOMINGVCR = 11;

  private static final int LAYOUT_ROWDASHBOARDSHORTCUT = 12;

  private static final int LAYOUT_ROWSCHOOLACTIVESECTION = 13;

  private static final int LAYOUT_ROWSCHOOLACTIVEUSER = 14;

  private static final int LAYOUT_ROWSCHOOLAMBASSADOR = 15;

  private static final int LAYOUT_ROWSCHOOLGROUPACTIVEUSER = 16;

  /**
   * Maps each R.layout id to its local id, and the initial capacity of 16 equals the number of
   * entries put below. A layout added here also needs a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Insertion order doesn't matter; only the pairs do, and each layout id maps to a distinct
    // local id so that each switch case is reached by exactly one layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_admin_home, LAYOUT_FRAGMENTADMINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adviser_home, LAYOUT_FRAGMENTADVISERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guardian_home, LAYOUT_FRAGMENTGUARDIANHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_roles_home, LAYOUT_FRAGMENTOTHERROLESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_manager_home, LAYOUT_FRAGMENTSCHOOLMANAGERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_owner_home, LAYOUT_FRAGMENTSCHOOLOWNERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_home, LAYOUT_FRAGMENTSTUDENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_home, LAYOUT_FRAGMENTTEACHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_all_school_active_user, LAYOUT_ROWALLSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_content_statistics, LAYOUT_ROWCONTENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_daily_upcoming_vcr, LAYOUT_ROWDAILYUPCOMINGVCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_dashboard_shortcut, LAYOUT_ROWDASHBOARDSHORTCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_section, LAYOUT_ROWSCHOOLACTIVESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_active_user, LAYOUT_ROWSCHOOLACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_ambassador, LAYOUT_ROWSCHOOLAMBASSADOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_school_group_active_user, LAYOUT_ROWSCHOOLGROUPACTIVEUSER);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.row_dashboard_shortcut
   * gives local id 12, the root must carry the tag "layout/row_dashboard_shortcut_0", and a new
   * RowDashboardShortcutBindingImpl is returned for that view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered in the static block yields 0 here and skips straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before any case is chosen, so a null tag fails with a RuntimeException
      // even when the layout id is known.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag string for its own layout. Any other tag, such as
        // the tag of a different layout inflated under this id, ends in an
        // IllegalArgumentException that quotes the tag received.
        case  LAYOUT_FRAGMENTADMINHOME: {
          if ("layout/fragment_admin_home_0".equals(tag)) {
            return new FragmentAdminHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_admin_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVISERHOME: {
          if ("layout/fragment_adviser_home_0".equals(tag)) {
            return new FragmentAdviserHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_adviser_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUARDIANHOME: {
          if ("layout/fragment_guardian_home_0".equals(tag)) {
            return new FragmentGuardianHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guardian_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHERROLESHOME: {
          if ("layout/fragment_other_roles_home_0".equals(tag)) {
            return new FragmentOtherRolesHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other_roles_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLMANAGERHOME: {
          if ("layout/fragment_school_manager_home_0".equals(tag)) {
            return new FragmentSchoolManagerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_manager_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLOWNERHOME: {
          if ("layout/fragment_school_owner_home_0".equals(tag)) {
            return new FragmentSchoolOwnerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_owner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTHOME: {
          if ("layout/fragment_student_home_0".equals(tag)) {
            return new FragmentStudentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERHOME: {
          if ("layout/fragment_teacher_home_0".equals(tag)) {
            return new FragmentTeacherHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWALLSCHOOLACTIVEUSER: {
          if ("layout/row_all_school_active_user_0".equals(tag)) {
            return new RowAllSchoolActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_all_school_active_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTENTSTATISTICS: {
          if ("layout/row_content_statistics_0".equals(tag)) {
            return new RowContentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_content_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDAILYUPCOMINGVCR: {
          if ("layout/row_daily_upcoming_vcr_0".equals(tag)) {
            return new RowDailyUpcomingVcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_daily_upcoming_vcr is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWDASHBOARDSHORTCUT: {
          if ("layout/row_dashboard_shortcut_0".equals(tag)) {
            return new RowDashboardShortcutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_dashboard_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLACTIVESECTION: {
          if ("layout/row_school_active_section_0".equals(tag)) {
            return new RowSchoolActiveSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_active_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLACTIVEUSER: {
          if ("layout/row_school_active_user_0".equals(tag)) {
            return new RowSchoolActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_active_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLAMBASSADOR: {
          if ("layout/row_school_ambassador_0".equals(tag)) {
            return new RowSchoolAmbassadorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_ambassador is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSCHOOLGROUPACTIVEUSER: {
          if ("layout/row_school_group_active_user_0".equals(tag)) {
            return new RowSchoolGroupActiveUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_school_group_active_user is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 16 registered here, because each
    // registered local id has a case that either returns or throws. The null tells the caller that
    // this mapper has no binding for the id.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null at once, and only the first view's tag is
   * checked. Because the switch has no cases, a registered layout whose first view has a tag also
   * ends in null, while a missing tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/row_school_ambassador_0" gives
   * R.layout.row_school_ambassador, while a null or unlisted tag gives 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a tag absent from the map cannot cause
    // a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a bindable property id. For example, 33 gives "shortcut" and 0 gives
   * "_all"; an id outside 0 to 47 gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, sized for its seven mappers: one from the library's base
   * adapters and six from other modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dratelin.core.DataBinderMapperImpl());
    result.add(new com.dratelin.data.DataBinderMapperImpl());
    result.add(new com.dratelin.navigation.DataBinderMapperImpl());
    result.add(new com.dratelin.storage.DataBinderMapperImpl());
    result.add(new com.dratelin.utils.DataBinderMapperImpl());
    result.add(new com.snapics.screenshot.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its table is built only when the class is first used, on the
   * first convertBrIdToString call. Property ids 0 to 47 are dense and, after "_all", listed in
   * alphabetical order; the capacity of 48 equals the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      // Key 0 is the library's id for all properties of a binding at once, not for a single named
      // property.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSection");
      sKeys.put(2, "alertDialogFragmentArgs");
      sKeys.put(3, "alertDialogHandler");
      sKeys.put(4, "canShowTeacherName");
      sKeys.put(5, "currentPosition");
      sKeys.put(6, "currentTime");
      sKeys.put(7, "dateBottomSheetFragment");
      sKeys.put(8, "dateText");
      sKeys.put(9, "deleting");
      sKeys.put(10, "durationText");
      sKeys.put(11, "enabled");
      sKeys.put(12, "error");
      sKeys.put(13, "errorMessage");
      sKeys.put(14, "group");
      sKeys.put(15, "hasStudentGroup");
      sKeys.put(16, "icon");
      sKeys.put(17, "isGlobalSchool");
      sKeys.put(18, "lecturesText");
      sKeys.put(19, "maxProgress");
      sKeys.put(20, "messageBottomSheetFragmentArgs");
      sKeys.put(21, "messageBottomSheetHandler");
      sKeys.put(22, "playingProgress");
      sKeys.put(23, "progress");
      sKeys.put(24, "recipientErrorText");
      sKeys.put(25, "repeatUntilText");
      sKeys.put(26, "repeatUntilVisible");
      sKeys.put(27, "school");
      sKeys.put(28, "schoolAmbassador");
      sKeys.put(29, "selectable");
      sKeys.put(30, "selected");
      sKeys.put(31, "selectedPosition");
      sKeys.put(32, "shareWithText");
      sKeys.put(33, "shortcut");
      sKeys.put(34, "showProgress");
      sKeys.put(35, "state");
      sKeys.put(36, "statistics");
      sKeys.put(37, "studentGroupsText");
      sKeys.put(38, "template");
      sKeys.put(39, "text");
      sKeys.put(40, "timeBottomSheetFragment");
      sKeys.put(41, "timeText");
      sKeys.put(42, "title");
      sKeys.put(43, "topScoresSchool");
      sKeys.put(44, "topScoresSchoolGroup");
      sKeys.put(45, "uploading");
      sKeys.put(46, "user");
      sKeys.put(47, "vcrItem");
    }
  }

  /**
   * Built lazily like InnerBrLookup, on the first getLayoutId call with a non-null tag. Its 16
   * keys must match, character for character, the strings getDataBinder compares against, or a tag
   * resolved here would be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Every key is "layout/" plus the layout name plus "_0", and the values are the same
      // R.layout ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/fragment_admin_home_0", com.dratelin.home.R.layout.fragment_admin_home);
      sKeys.put("layout/fragment_adviser_home_0", com.dratelin.home.R.layout.fragment_adviser_home);
      sKeys.put("layout/fragment_guardian_home_0", com.dratelin.home.R.layout.fragment_guardian_home);
      sKeys.put("layout/fragment_other_roles_home_0", com.dratelin.home.R.layout.fragment_other_roles_home);
      sKeys.put("layout/fragment_school_manager_home_0", com.dratelin.home.R.layout.fragment_school_manager_home);
      sKeys.put("layout/fragment_school_owner_home_0", com.dratelin.home.R.layout.fragment_school_owner_home);
      sKeys.put("layout/fragment_student_home_0", com.dratelin.home.R.layout.fragment_student_home);
      sKeys.put("layout/fragment_teacher_home_0", com.dratelin.home.R.layout.fragment_teacher_home);
      sKeys.put("layout/row_all_school_active_user_0", com.dratelin.home.R.layout.row_all_school_active_user);
      sKeys.put("layout/row_content_statistics_0", com.dratelin.home.R.layout.row_content_statistics);
      sKeys.put("layout/row_daily_upcoming_vcr_0", com.dratelin.home.R.layout.row_daily_upcoming_vcr);
      sKeys.put("layout/row_dashboard_shortcut_0", com.dratelin.home.R.layout.row_dashboard_shortcut);
      sKeys.put("layout/row_school_active_section_0", com.dratelin.home.R.layout.row_school_active_section);
      sKeys.put("layout/row_school_active_user_0", com.dratelin.home.R.layout.row_school_active_user);
      sKeys.put("layout/row_school_ambassador_0", com.dratelin.home.R.layout.row_school_ambassador);
      sKeys.put("layout/row_school_group_active_user_0", com.dratelin.home.R.layout.row_school_group_active_user);
    }
  }
}
