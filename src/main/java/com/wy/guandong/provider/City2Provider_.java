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
 * Every key here matches CityProvider_ in the same default preferences file, so this class and
 * CityProvider_ read and write the same values.
 */
public final class City2Provider_ extends SharedPreferencesHelper {
  public City2Provider_(Context context) {
    super(PreferenceManager.getDefaultSharedPreferences(context));
  }

  /**
   * You can create an editor_ with the {@code edit} method. You'll have to commit or apply changes in order to persist new values.
   * @return an {@link City2ProviderEditor_} object
   */
  public City2ProviderEditor_ edit() {
    return new City2ProviderEditor_(getSharedPreferences());
  }

  /**
   * @return {@link String} pref 'city'
   */
  public StringPrefField city() {
    return stringField("city", "");
  }

  /**
   * @return {@link String} pref 'ctitle'
   */
  public StringPrefField ctitle() {
    return stringField("ctitle", "");
  }

  /**
   * @return {@link Integer} pref 'couponid'
   */
  public IntPrefField couponid() {
    // Unset reads 0, the same as a stored 0; check exists() when 0 could be a real id.
    return intField("couponid", 0);
  }

  /**
   * @return {@link String} pref 'price'
   */
  public StringPrefField price() {
    // Kept as text, so callers parse it; an unset value is "" and fails numeric parsing.
    return stringField("price", "");
  }

  /**
   * @return {@link Integer} pref 'cid'
   */
  public IntPrefField cid() {
    return intField("cid", 0);
  }

  /**
   * @return {@link Boolean} pref 'saved'
   */
  public BooleanPrefField saved() {
    // The same saved entry as the ad, city and config providers; unset reads false.
    return booleanField("saved", false);
  }

  /**
   * Changes chain through put() and are written together by apply().
   */
  public static final class City2ProviderEditor_ extends EditorHelper<City2ProviderEditor_> {
    City2ProviderEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<City2ProviderEditor_> city() {
      return stringField("city");
    }

    public StringPrefEditorField<City2ProviderEditor_> ctitle() {
      return stringField("ctitle");
    }

    public IntPrefEditorField<City2ProviderEditor_> couponid() {
      return intField("couponid");
    }

    public StringPrefEditorField<City2ProviderEditor_> price() {
      return stringField("price");
    }

    public IntPrefEditorField<City2ProviderEditor_> cid() {
      return intField("cid");
    }

    public BooleanPrefEditorField<City2ProviderEditor_> saved() {
      return booleanField("saved");
    }
  }
}
