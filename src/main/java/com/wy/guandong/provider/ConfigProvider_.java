package com.wy.guandong.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Backed by the default preferences file, which the other providers use too. ad1 to ad6 and saved
 * are the same entries as in AdConfigProvider_, and saved also matches CityProvider_ and
 * City2Provider_. A shared key must keep one type everywhere, because SharedPreferences throws
 * ClassCastException when a key holds another type.
 */
public final class ConfigProvider_ extends SharedPreferencesHelper {
  public ConfigProvider_(Context context) {
    // Instances built from different Contexts of the app all reach the same stored values.
    super(PreferenceManager.getDefaultSharedPreferences(context));
  }

  /**
   * You can create an editor_ with the {@code edit} method. You'll have to commit or apply changes in order to persist new values.
   * @return an {@link ConfigProviderEditor_} object
   */
  public ConfigProviderEditor_ edit() {
    // Each call starts a separate batch of edits.
    return new ConfigProviderEditor_(getSharedPreferences());
  }

  /**
   * @return {@link String} pref 'ticket'
   */
  public StringPrefField ticket() {
    // Unset reads as ""; use exists() to tell that from a stored empty ticket.
    return stringField("ticket", "");
  }

  /**
   * @return {@link String} pref 'returnurl'
   */
  public StringPrefField returnurl() {
    return stringField("returnurl", "");
  }

  /**
   * @return {@link String} pref 'appurl'
   */
  public StringPrefField appurl() {
    return stringField("appurl", "");
  }

  /**
   * @return {@link String} pref 'weixin'
   */
  public StringPrefField weixin() {
    return stringField("weixin", "");
  }

  /**
   * @return {@link String} pref 'qq'
   */
  public StringPrefField qq() {
    return stringField("qq", "");
  }

  /**
   * @return {@link String} pref 'phone'
   */
  public StringPrefField phone() {
    return stringField("phone", "");
  }

  /**
   * @return {@link String} pref 'days'
   */
  public StringPrefField days() {
    // days is text and must be parsed before arithmetic. An unset value is "", which
    // Integer.parseInt rejects with NumberFormatException.
    return stringField("days", "");
  }

  /**
   * @return {@link String} pref 'ad1'
   */
  public StringPrefField ad1() {
    // Same entry as AdConfigProvider_.ad1(); a write through either helper is seen by both.
    return stringField("ad1", "");
  }

  /**
   * @return {@link String} pref 'ad2'
   */
  public StringPrefField ad2() {
    return stringField("ad2", "");
  }

  /**
   * @return {@link String} pref 'ad3'
   */
  public StringPrefField ad3() {
    return stringField("ad3", "");
  }

  /**
   * @return {@link String} pref 'ad4'
   */
  public StringPrefField ad4() {
    return stringField("ad4", "");
  }

  /**
   * @return {@link String} pref 'ad5'
   */
  public StringPrefField ad5() {
    return stringField("ad5", "");
  }

  /**
   * @return {@link String} pref 'ad6'
   */
  public StringPrefField ad6() {
    return stringField("ad6", "");
  }

  /**
   * @return {@link String} pref 'ad7'
   */
  public StringPrefField ad7() {
    return stringField("ad7", "");
  }

  /**
   * @return {@link String} pref 'ad8'
   */
  public StringPrefField ad8() {
    return stringField("ad8", "");
  }

  /**
   * @return {@link String} pref 'ad9'
   */
  public StringPrefField ad9() {
    return stringField("ad9", "");
  }

  /**
   * @return {@link String} pref 'ad19'
   */
  public StringPrefField ad19() {
    // Only the ad keys listed here exist: ad1 to ad9 and ad19 to ad21, with titles for 1 to 9 and
    // 20.
    return stringField("ad19", "");
  }

  /**
   * @return {@link String} pref 'ad20'
   */
  public StringPrefField ad20() {
    return stringField("ad20", "");
  }

  /**
   * @return {@link String} pref 'ad21'
   */
  public StringPrefField ad21() {
    return stringField("ad21", "");
  }

  /**
   * @return {@link String} pref 'adtitle1'
   */
  public StringPrefField adtitle1() {
    return stringField("adtitle1", "");
  }

  /**
   * @return {@link String} pref 'adtitle2'
   */
  public StringPrefField adtitle2() {
    return stringField("adtitle2", "");
  }

  /**
   * @return {@link String} pref 'adtitle3'
   */
  public StringPrefField adtitle3() {
    return stringField("adtitle3", "");
  }

  /**
   * @return {@link String} pref 'adtitle4'
   */
  public StringPrefField adtitle4() {
    return stringField("adtitle4", "");
  }

  /**
   * @return {@link String} pref 'adtitle5'
   */
  public StringPrefField adtitle5() {
    return stringField("adtitle5", "");
  }

  /**
   * @return {@link String} pref 'adtitle6'
   */
  public StringPrefField adtitle6() {
    return stringField("adtitle6", "");
  }

  /**
   * @return {@link String} pref 'adtitle7'
   */
  public StringPrefField adtitle7() {
    return stringField("adtitle7", "");
  }

  /**
   * @return {@link String} pref 'adtitle8'
   */
  public StringPrefField adtitle8() {
    return stringField("adtitle8", "");
  }

  /**
   * @return {@link String} pref 'adtitle9'
   */
  public StringPrefField adtitle9() {
    return stringField("adtitle9", "");
  }

  /**
   * @return {@link String} pref 'adtitle20'
   */
  public StringPrefField adtitle20() {
    // adtitle20 has a matching ad20 key; ad19 and ad21 have no title key.
    return stringField("adtitle20", "");
  }

  /**
   * @return {@link String} pref 'adurl'
   */
  public StringPrefField adurl() {
    return stringField("adurl", "");
  }

  /**
   * @return {@link String} pref 'adtype'
   */
  public StringPrefField adtype() {
    return stringField("adtype", "");
  }

  /**
   * @return {@link String} pref 'adpid'
   */
  public StringPrefField adpid() {
    // Kept as a string, unlike gif_pid, main_pid and main_pid2, which are ints.
    return stringField("adpid", "");
  }

  /**
   * @return {@link String} pref 'adpic'
   */
  public StringPrefField adpic() {
    return stringField("adpic", "");
  }

  /**
   * @return {@link String} pref 'adurl2'
   */
  public StringPrefField adurl2() {
    return stringField("adurl2", "");
  }

  /**
   * @return {@link String} pref 'adtype2'
   */
  public StringPrefField adtype2() {
    return stringField("adtype2", "");
  }

  /**
   * @return {@link String} pref 'gpic'
   */
  public StringPrefField gpic() {
    return stringField("gpic", "");
  }

  /**
   * @return {@link String} pref 'gifpic'
   */
  public StringPrefField gifpic() {
    return stringField("gifpic", "");
  }

  /**
   * @return {@link String} pref 'mainpic'
   */
  public StringPrefField mainpic() {
    return stringField("mainpic", "");
  }

  /**
   * @return {@link String} pref 'mainpic2'
   */
  public StringPrefField mainpic2() {
    return stringField("mainpic2", "");
  }

  /**
   * @return {@link String} pref 'gprice'
   */
  public StringPrefField gprice() {
    // The price is text; an unset value reads "" and fails numeric parsing.
    return stringField("gprice", "");
  }

  /**
   * @return {@link String} pref 'latitude'
   */
  public StringPrefField latitude() {
    // Coordinates are strings. Double.parseDouble("") on an unset value throws
    // NumberFormatException, so check exists() or emptiness first.
    return stringField("latitude", "");
  }

  /**
   * @return {@link String} pref 'lontitude'
   */
  public StringPrefField lontitude() {
    // The key is spelled lontitude; changing the spelling would stop reading values already
    // stored.
    return stringField("lontitude", "");
  }

  /**
   * @return {@link String} pref 'maintwo_pic'
   */
  public StringPrefField maintwo_pic() {
    return stringField("maintwo_pic", "");
  }

  /**
   * @return {@link Integer} pref 'xieyi'
   */
  public IntPrefField xieyi() {
    // Unset reads 0, the same as a stored 0.
    return intField("xieyi", 0);
  }

  /**
   * @return {@link Integer} pref 'gif_pid'
   */
  public IntPrefField gif_pid() {
    // An unset id reads 0; callers cannot tell it from a stored 0 without exists().
    return intField("gif_pid", 0);
  }

  /**
   * @return {@link Integer} pref 'main_pid'
   */
  public IntPrefField main_pid() {
    return intField("main_pid", 0);
  }

  /**
   * @return {@link Integer} pref 'main_pid2'
   */
  public IntPrefField main_pid2() {
    return intField("main_pid2", 0);
  }

  /**
   * @return {@link Boolean} pref 'saved'
   */
  public BooleanPrefField saved() {
    // Shared with the ad, city and city2 helpers; one true here sets the flag they all read.
    return booleanField("saved", false);
  }

  /**
   * Setters chain, as in edit().ticket().put(t).saved().put(true).apply(); nothing is stored
   * before apply().
   */
  public static final class ConfigProviderEditor_ extends EditorHelper<ConfigProviderEditor_> {
    ConfigProviderEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<ConfigProviderEditor_> ticket() {
      return stringField("ticket");
    }

    public StringPrefEditorField<ConfigProviderEditor_> returnurl() {
      return stringField("returnurl");
    }

    public StringPrefEditorField<ConfigProviderEditor_> appurl() {
      return stringField("appurl");
    }

    public StringPrefEditorField<ConfigProviderEditor_> weixin() {
      return stringField("weixin");
    }

    public StringPrefEditorField<ConfigProviderEditor_> qq() {
      return stringField("qq");
    }

    public StringPrefEditorField<ConfigProviderEditor_> phone() {
      return stringField("phone");
    }

    public StringPrefEditorField<ConfigProviderEditor_> days() {
      return stringField("days");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad1() {
      // Writes the entry AdConfigProvider_.ad1() also reads.
      return stringField("ad1");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad2() {
      return stringField("ad2");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad3() {
      return stringField("ad3");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad4() {
      return stringField("ad4");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad5() {
      return stringField("ad5");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad6() {
      return stringField("ad6");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad7() {
      return stringField("ad7");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad8() {
      return stringField("ad8");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad9() {
      return stringField("ad9");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad19() {
      return stringField("ad19");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad20() {
      return stringField("ad20");
    }

    public StringPrefEditorField<ConfigProviderEditor_> ad21() {
      return stringField("ad21");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle1() {
      return stringField("adtitle1");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle2() {
      return stringField("adtitle2");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle3() {
      return stringField("adtitle3");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle4() {
      return stringField("adtitle4");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle5() {
      return stringField("adtitle5");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle6() {
      return stringField("adtitle6");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle7() {
      return stringField("adtitle7");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle8() {
      return stringField("adtitle8");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle9() {
      return stringField("adtitle9");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtitle20() {
      return stringField("adtitle20");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adurl() {
      return stringField("adurl");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtype() {
      return stringField("adtype");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adpid() {
      return stringField("adpid");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adpic() {
      return stringField("adpic");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adurl2() {
      return stringField("adurl2");
    }

    public StringPrefEditorField<ConfigProviderEditor_> adtype2() {
      return stringField("adtype2");
    }

    public StringPrefEditorField<ConfigProviderEditor_> gpic() {
      return stringField("gpic");
    }

    public StringPrefEditorField<ConfigProviderEditor_> gifpic() {
      return stringField("gifpic");
    }

    public StringPrefEditorField<ConfigProviderEditor_> mainpic() {
      return stringField("mainpic");
    }

    public StringPrefEditorField<ConfigProviderEditor_> mainpic2() {
      return stringField("mainpic2");
    }

    public StringPrefEditorField<ConfigProviderEditor_> gprice() {
      return stringField("gprice");
    }

    public StringPrefEditorField<ConfigProviderEditor_> latitude() {
      return stringField("latitude");
    }

    public StringPrefEditorField<ConfigProviderEditor_> lontitude() {
      // Same lontitude key as the reader; both must change together.
      return stringField("lontitude");
    }

    public StringPrefEditorField<ConfigProviderEditor_> maintwo_pic() {
      return stringField("maintwo_pic");
    }

    public IntPrefEditorField<ConfigProviderEditor_> xieyi() {
      return intField("xieyi");
    }

    public IntPrefEditorField<ConfigProviderEditor_> gif_pid() {
      return intField("gif_pid");
    }

    public IntPrefEditorField<ConfigProviderEditor_> main_pid() {
      return intField("main_pid");
    }

    public IntPrefEditorField<ConfigProviderEditor_> main_pid2() {
      // put() takes an int only, so the stored type stays the one intField reads.
      return intField("main_pid2");
    }

    public BooleanPrefEditorField<ConfigProviderEditor_> saved() {
      // Setting saved here also changes what the ad and city helpers report as saved.
      return booleanField("saved");
    }
  }
}
