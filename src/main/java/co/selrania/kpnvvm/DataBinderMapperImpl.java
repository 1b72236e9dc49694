/*
 * Turns an Android layout resource id plus an inflated root view into the binding object for that
 * layout, for 24 layouts of the app, and maps the root view's tag string back to a resource id.
 * getDataBinder looks the resource id up in INTERNAL_LAYOUT_ID_LOOKUP to get a local index from 1
 * to 24. It then checks that the view's tag equals the expected "layout/<name>_0" string and
 * constructs the matching binding class. getLayoutId goes the other way, from such a tag string to
 * a resource id, through InnerLayoutIdLookup. All tables are filled in static initializers and
 * only read afterwards, so no call order is required.
 */
package co.selrania.kpnvvm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.selrania.kpnvvm.databinding.AuthenticationActivityAuthenticateBindingImpl;
import co.selrania.kpnvvm.databinding.AuthenticationActivityFailedBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityAppdecommissioningAfterBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityAppdecommissioningBeforeBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityGreetingtypeBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityNewsimBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityNotavailableBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityPermissiondeniedBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityRequestpermissionBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityRootedBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivitySetuppinEnterBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivitySetuppinFailedBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivitySetuppinLoadingBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityStoragelocationBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityUpdateavailableBindingImpl;
import co.selrania.kpnvvm.databinding.EntryActivityWelcomeBindingImpl;
import co.selrania.kpnvvm.databinding.MainActivityMainBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivityGreetingsBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivityGreetingsRecordBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivityPersonalgreetingsBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivitySettingsBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivityStoragelocationBindingImpl;
import co.selrania.kpnvvm.databinding.SettingsActivityVoicemailonoffBindingImpl;
import co.selrania.kpnvvm.databinding.TrashbinActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup method answers with null or 0 for input it does not recognise, rather than
 * throwing. The exceptions are a known layout whose root view has no tag, or a tag that does not
 * match the layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indices run from 1 to 24 with no gaps and no repeats, and 0 is never used as an
   * index. SparseIntArray.get returns 0 for a missing key, so 0 is what getDataBinder reads as
   * "not one of these layouts" in its > 0 test. A new layout needs a fresh non-zero index, an
   * entry in the table below and a case in both switch-based lookups.
   */
  private static final int LAYOUT_AUTHENTICATIONACTIVITYAUTHENTICATE = 1;

  private static final int LAYOUT_AUTHENTICATIONACTIVITYFAILED = 2;

  private static final int LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGAFTER = 3;

  private static final int LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGBEFORE = 4;

  private static final int LAYOUT_ENTRYACTIVITYGREETINGTYPE = 5;

  private static final int LAYOUT_ENTRYACTIVITYNEWSIM = 6;

  private static final int LAYOUT_ENTRYACTIVITYNOTAVAILABLE = 7;

  private static final int LAYOUT_ENTRYACTIVITYPERMISSIONDENIED = 8;

  private static final int LAYOUT_ENTRYACTIVITYREQUESTPERMISSION = 9;

  private static final int LAYOUT_ENTRYACTIVITYROOTED = 10;

  private static final int LAYOUT_ENTRYACTIVITYSETUPPINENTER = 11;

  private static final int LAYOUT_ENTRYACTIVITYSETUPPINFAILED = 12;

  private static final int LAYOUT_ENTRYACTIVITYSETUPPINLOADING = 13;

  private static final int LAYOUT_ENTRYACTIVITYSTORAGELOCATION = 14;

  private static final int LAYOUT_ENTRYACTIVITYUPDATEAVAILABLE = 15;

  private static final int LAYOUT_ENTRYACTIVITYWELCOME = 16;

  private static final int LAYOUT_MAINACTIVITYMAIN = 17;

  private static final int LAYOUT_SETTINGSACTIVITYGREETINGS = 18;

  private static final int LAYOUT_SETTINGSACTIVITYGREETINGSRECORD = 19;

  private static final int LAYOUT_SETTINGSACTIVITYPERSONALGREETINGS = 20;

  private static final int LAYOUT_SETTINGSACTIVITYSETTINGS = 21;

  private static final int LAYOUT_SETTINGSACTIVITYSTORAGELOCATION = 22;

  private static final int LAYOUT_SETTINGSACTIVITYVOICEMAILONOFF = 23;

  private static final int LAYOUT_TRASHBINACTIVITYMAIN = 24;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The initial capacity of
   * 24 equals the number of entries put in the static block, so filling it does not grow the
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each layout resource id is mapped to its own local index here. A layout missing from this
    // block makes getDataBinder return null for it, even if the switch has a case for that index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_activity_authenticate, LAYOUT_AUTHENTICATIONACTIVITYAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.authentication_activity_failed, LAYOUT_AUTHENTICATIONACTIVITYFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_appdecommissioning_after, LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGAFTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_appdecommissioning_before, LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_greetingtype, LAYOUT_ENTRYACTIVITYGREETINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_newsim, LAYOUT_ENTRYACTIVITYNEWSIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_notavailable, LAYOUT_ENTRYACTIVITYNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_permissiondenied, LAYOUT_ENTRYACTIVITYPERMISSIONDENIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_requestpermission, LAYOUT_ENTRYACTIVITYREQUESTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_rooted, LAYOUT_ENTRYACTIVITYROOTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_setuppin_enter, LAYOUT_ENTRYACTIVITYSETUPPINENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_setuppin_failed, LAYOUT_ENTRYACTIVITYSETUPPINFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_setuppin_loading, LAYOUT_ENTRYACTIVITYSETUPPINLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_storagelocation, LAYOUT_ENTRYACTIVITYSTORAGELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_updateavailable, LAYOUT_ENTRYACTIVITYUPDATEAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entry_activity_welcome, LAYOUT_ENTRYACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_main, LAYOUT_MAINACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_greetings, LAYOUT_SETTINGSACTIVITYGREETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_greetings_record, LAYOUT_SETTINGSACTIVITYGREETINGSRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_personalgreetings, LAYOUT_SETTINGSACTIVITYPERSONALGREETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_settings, LAYOUT_SETTINGSACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_storagelocation, LAYOUT_SETTINGSACTIVITYSTORAGELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_activity_voicemailonoff, LAYOUT_SETTINGSACTIVITYVOICEMAILONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trashbin_activity_main, LAYOUT_TRASHBINACTIVITYMAIN);
  }

  /**
   * Example: with layoutId = R.layout.main_activity_main, the lookup yields 17 and the view's tag
   * must be "layout/main_activity_main_0", so a MainActivityMainBindingImpl is returned. With a
   * resource id that is not in the table, the lookup yields 0 and the method returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The value is 0 when layoutId is absent from the table, so unknown ids fall straight through
    // to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of these 24, so views from other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error, not as "no binding",
        // so the caller gets an exception instead of null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through into the next.
      // The table can only produce the indices 1 to 24, and all of them have a case here.
      switch(localizedLayoutId) {
        case  LAYOUT_AUTHENTICATIONACTIVITYAUTHENTICATE: {
          // The string literal is the receiver of equals, so a tag that is not a String, or a
          // different string, simply gives false instead of failing on the cast or the call.
          if ("layout/authentication_activity_authenticate_0".equals(tag)) {
            return new AuthenticationActivityAuthenticateBindingImpl(component, view);
          }
          // Reached when the tag exists but belongs to another layout or has another form. The
          // received tag is put in the message to show which one it was.
          throw new IllegalArgumentException("The tag for authentication_activity_authenticate is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATIONACTIVITYFAILED: {
          if ("layout/authentication_activity_failed_0".equals(tag)) {
            return new AuthenticationActivityFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for authentication_activity_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGAFTER: {
          if ("layout/entry_activity_appdecommissioning_after_0".equals(tag)) {
            return new EntryActivityAppdecommissioningAfterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_appdecommissioning_after is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYAPPDECOMMISSIONINGBEFORE: {
          if ("layout/entry_activity_appdecommissioning_before_0".equals(tag)) {
            return new EntryActivityAppdecommissioningBeforeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_appdecommissioning_before is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYGREETINGTYPE: {
          if ("layout/entry_activity_greetingtype_0".equals(tag)) {
            return new EntryActivityGreetingtypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_greetingtype is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYNEWSIM: {
          if ("layout/entry_activity_newsim_0".equals(tag)) {
            return new EntryActivityNewsimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_newsim is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYNOTAVAILABLE: {
          if ("layout/entry_activity_notavailable_0".equals(tag)) {
            return new EntryActivityNotavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_notavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYPERMISSIONDENIED: {
          if ("layout/entry_activity_permissiondenied_0".equals(tag)) {
            return new EntryActivityPermissiondeniedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_permissiondenied is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYREQUESTPERMISSION: {
          if ("layout/entry_activity_requestpermission_0".equals(tag)) {
            return new EntryActivityRequestpermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_requestpermission is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYROOTED: {
          if ("layout/entry_activity_rooted_0".equals(tag)) {
            return new EntryActivityRootedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_rooted is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYSETUPPINENTER: {
          if ("layout/entry_activity_setuppin_enter_0".equals(tag)) {
            return new EntryActivitySetuppinEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_setuppin_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYSETUPPINFAILED: {
          if ("layout/entry_activity_setuppin_failed_0".equals(tag)) {
            return new EntryActivitySetuppinFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_setuppin_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYSETUPPINLOADING: {
          if ("layout/entry_activity_setuppin_loading_0".equals(tag)) {
            return new EntryActivitySetuppinLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_setuppin_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYSTORAGELOCATION: {
          if ("layout/entry_activity_storagelocation_0".equals(tag)) {
            return new EntryActivityStoragelocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_storagelocation is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYUPDATEAVAILABLE: {
          if ("layout/entry_activity_updateavailable_0".equals(tag)) {
            return new EntryActivityUpdateavailableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_updateavailable is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRYACTIVITYWELCOME: {
          if ("layout/entry_activity_welcome_0".equals(tag)) {
            return new EntryActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for entry_activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYMAIN: {
          if ("layout/main_activity_main_0".equals(tag)) {
            return new MainActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYGREETINGS: {
          if ("layout/settings_activity_greetings_0".equals(tag)) {
            return new SettingsActivityGreetingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_greetings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYGREETINGSRECORD: {
          if ("layout/settings_activity_greetings_record_0".equals(tag)) {
            return new SettingsActivityGreetingsRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_greetings_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYPERSONALGREETINGS: {
          if ("layout/settings_activity_personalgreetings_0".equals(tag)) {
            return new SettingsActivityPersonalgreetingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_personalgreetings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYSETTINGS: {
          if ("layout/settings_activity_settings_0".equals(tag)) {
            return new SettingsActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYSTORAGELOCATION: {
          if ("layout/settings_activity_storagelocation_0".equals(tag)) {
            return new SettingsActivityStoragelocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_storagelocation is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSACTIVITYVOICEMAILONOFF: {
          if ("layout/settings_activity_voicemailonoff_0".equals(tag)) {
            return new SettingsActivityVoicemailonoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_activity_voicemailonoff is invalid. Received: " + tag);
        }
        case  LAYOUT_TRASHBINACTIVITYMAIN: {
          if ("layout/trashbin_activity_main_0".equals(tag)) {
            return new TrashbinActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trashbin_activity_main is invalid. Received: " + tag);
        }
      }
    }
    // Returned for any layoutId not in INTERNAL_LAYOUT_ID_LOOKUP, so the caller can try another
    // mapper.
    return null;
  }

  /**
   * This variant takes several root views. A null or empty array gives null. For a known layout,
   * only the tag of views[0] is checked and a missing tag throws; in every other case the method
   * returns null, and no binding is ever constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other entries of views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to a layout resource id. A null tag, or a tag not in the
   * map, gives 0. Example: "layout/trashbin_activity_main_0" gives
   * R.layout.trashbin_activity_main, which getDataBinder then accepts together with a view
   * carrying that same tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // This null check comes before the map lookup and returns the same 0 as an unknown tag, so
    // callers only ever have to test for 0.
    if (tag == null) {
      return 0;
    }
    // The value is boxed, and a missing key gives null. Returning it through the ternary avoids
    // unboxing null, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding id to its name. Id 0 gives "_all"; any other id gives null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The returned list holds exactly one mapper: the data binding library's base adapters mapper,
   * created anew on every call. Its initial capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table is held in a nested class, so its static block runs only when sKeys is first
   * accessed, on the first convertBrIdToString call, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * There is a single entry, so 0 is the only id this mapper can name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string instead of local index. Being a
   * nested class, it is filled only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each key must match, character for character, the literal that getDataBinder compares the
      // tag against for the same layout. If they differ, a tag resolved here to a resource id
      // would then be rejected by getDataBinder with an IllegalArgumentException.
      sKeys.put("layout/authentication_activity_authenticate_0", co.selrania.kpnvvm.R.layout.authentication_activity_authenticate);
      sKeys.put("layout/authentication_activity_failed_0", co.selrania.kpnvvm.R.layout.authentication_activity_failed);
      sKeys.put("layout/entry_activity_appdecommissioning_after_0", co.selrania.kpnvvm.R.layout.entry_activity_appdecommissioning_after);
      sKeys.put("layout/entry_activity_appdecommissioning_before_0", co.selrania.kpnvvm.R.layout.entry_activity_appdecommissioning_before);
      sKeys.put("layout/entry_activity_greetingtype_0", co.selrania.kpnvvm.R.layout.entry_activity_greetingtype);
      sKeys.put("layout/entry_activity_newsim_0", co.selrania.kpnvvm.R.layout.entry_activity_newsim);
      sKeys.put("layout/entry_activity_notavailable_0", co.selrania.kpnvvm.R.layout.entry_activity_notavailable);
      sKeys.put("layout/entry_activity_permissiondenied_0", co.selrania.kpnvvm.R.layout.entry_activity_permissiondenied);
      sKeys.put("layout/entry_activity_requestpermission_0", co.selrania.kpnvvm.R.layout.entry_activity_requestpermission);
      sKeys.put("layout/entry_activity_rooted_0", co.selrania.kpnvvm.R.layout.entry_activity_rooted);
      sKeys.put("layout/entry_activity_setuppin_enter_0", co.selrania.kpnvvm.R.layout.entry_activity_setuppin_enter);
      sKeys.put("layout/entry_activity_setuppin_failed_0", co.selrania.kpnvvm.R.layout.entry_activity_setuppin_failed);
      sKeys.put("layout/entry_activity_setuppin_loading_0", co.selrania.kpnvvm.R.layout.entry_activity_setuppin_loading);
      sKeys.put("layout/entry_activity_storagelocation_0", co.selrania.kpnvvm.R.layout.entry_activity_storagelocation);
      sKeys.put("layout/entry_activity_updateavailable_0", co.selrania.kpnvvm.R.layout.entry_activity_updateavailable);
      sKeys.put("layout/entry_activity_welcome_0", co.selrania.kpnvvm.R.layout.entry_activity_welcome);
      sKeys.put("layout/main_activity_main_0", co.selrania.kpnvvm.R.layout.main_activity_main);
      sKeys.put("layout/settings_activity_greetings_0", co.selrania.kpnvvm.R.layout.settings_activity_greetings);
      sKeys.put("layout/settings_activity_greetings_record_0", co.selrania.kpnvvm.R.layout.settings_activity_greetings_record);
      sKeys.put("layout/settings_activity_personalgreetings_0", co.selrania.kpnvvm.R.layout.settings_activity_personalgreetings);
      sKeys.put("layout/settings_activity_settings_0", co.selrania.kpnvvm.R.layout.settings_activity_settings);
      sKeys.put("layout/settings_activity_storagelocation_0", co.selrania.kpnvvm.R.layout.settings_activity_storagelocation);
      sKeys.put("layout/settings_activity_voicemailonoff_0", co.selrania.kpnvvm.R.layout.settings_activity_voicemailonoff);
      sKeys.put("layout/trashbin_activity_main_0", co.selrania.kpnvvm.R.layout.trashbin_activity_main);
    }
  }
}
