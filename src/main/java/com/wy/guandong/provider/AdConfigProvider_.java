package com.wy.guandong.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Uses the app's default preferences file, so every key here is shared with ConfigProvider_.
 * Writing ad1 through either helper changes what the other reads.
 */
public final class AdConfigProvider_ extends SharedPreferencesHelper {
  public AdConfigProvider_(Context context) {
    super(PreferenceManager.getDefaultSharedPreferences(context));
  }

  /**
   * You can create an editor_ with the {@code edit} method. You'll have to commit or apply changes in order to persist new values.
   * @return an {@link AdConfigProviderEditor_} object
   */
  public AdConfigProviderEditor_ edit() {
    return new AdConfigProviderEditor_(getSharedPreferences());
  }

  /**
   * @return {@link String} pref 'ad1'
   */
  public StringPrefField ad1() {
    // An unset key reads as an empty string, the same as a stored empty string.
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
   * @return {@link Boolean} pref 'saved'
   */
  public BooleanPrefField saved() {
    // The same entry is used by CityProvider_, City2Provider_ and ConfigProvider_, so setting it
    // through one marks all four as saved. An unset value reads false.
    return booleanField("saved", false);
  }

  /**
   * Setters chain and return this editor; values are written only once apply() is called on it.
   */
  public static final class AdConfigProviderEditor_ extends EditorHelper<AdConfigProviderEditor_> {
    AdConfigProviderEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad1() {
      return stringField("ad1");
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad2() {
      return stringField("ad2");
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad3() {
      return stringField("ad3");
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad4() {
      return stringField("ad4");
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad5() {
      return stringField("ad5");
    }

    public StringPrefEditorField<AdConfigProviderEditor_> ad6() {
      return stringField("ad6");
    }

    public BooleanPrefEditorField<AdConfigProviderEditor_> saved() {
      return booleanField("saved");
    }
  }
}
