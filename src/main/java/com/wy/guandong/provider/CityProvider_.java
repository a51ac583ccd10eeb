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
 * Shares every key with City2Provider_ in the default preferences file; values saved through
 * either are what the other reads.
 */
public final class CityProvider_ extends SharedPreferencesHelper {
  public CityProvider_(Context context) {
    super(PreferenceManager.getDefaultSharedPreferences(context));
  }

  /**
   * You can create an editor_ with the {@code edit} method. You'll have to commit or apply changes in order to persist new values.
   * @return an {@link CityProviderEditor_} object
   */
  public CityProviderEditor_ edit() {
    return new CityProviderEditor_(getSharedPreferences());
  }

  /**
   * @return {@link String} pref 'city'
   */
  public StringPrefField city() {
    // Unset reads as an empty string, indistinguishable from a stored one except through exists().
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
    return intField("couponid", 0);
  }

  /**
   * @return {@link String} pref 'price'
   */
  public StringPrefField price() {
    return stringField("price", "");
  }

  /**
   * @return {@link Integer} pref 'cid'
   */
  public IntPrefField cid() {
    // Unset reads 0, the same as a stored 0.
    return intField("cid", 0);
  }

  /**
   * @return {@link Boolean} pref 'saved'
   */
  public BooleanPrefField saved() {
    // One entry shared with the ad, city2 and config helpers, so a true here does not show which
    // of them was saved.
    return booleanField("saved", false);
  }

  /**
   * put() calls chain on this editor; apply() writes them in one batch.
   */
  public static final class CityProviderEditor_ extends EditorHelper<CityProviderEditor_> {
    CityProviderEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<CityProviderEditor_> city() {
      return stringField("city");
    }

    public StringPrefEditorField<CityProviderEditor_> ctitle() {
      return stringField("ctitle");
    }

    public IntPrefEditorField<CityProviderEditor_> couponid() {
      return intField("couponid");
    }

    public StringPrefEditorField<CityProviderEditor_> price() {
      return stringField("price");
    }

    public IntPrefEditorField<CityProviderEditor_> cid() {
      return intField("cid");
    }

    public BooleanPrefEditorField<CityProviderEditor_> saved() {
      return booleanField("saved");
    }
  }
}
