package com.wy.guandong.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Keys live in the default preferences file next to the other providers' keys. None of these six
 * names is used by another provider here.
 */
public final class CheliangProvider_ extends SharedPreferencesHelper {
  public CheliangProvider_(Context context) {
    super(PreferenceManager.getDefaultSharedPreferences(context));
  }

  /**
   * You can create an editor_ with the {@code edit} method. You'll have to commit or apply changes in order to persist new values.
   * @return an {@link CheliangProviderEditor_} object
   */
  public CheliangProviderEditor_ edit() {
    return new CheliangProviderEditor_(getSharedPreferences());
  }

  /**
   * @return {@link String} pref 'owner'
   */
  public StringPrefField owner() {
    // Unset reads as an empty string; exists() tells that apart from a stored empty one.
    return stringField("owner", "");
  }

  /**
   * @return {@link String} pref 'chehao'
   */
  public StringPrefField chehao() {
    return stringField("chehao", "");
  }

  /**
   * @return {@link String} pref 'model'
   */
  public StringPrefField model() {
    return stringField("model", "");
  }

  /**
   * @return {@link String} pref 'chesbdh'
   */
  public StringPrefField chesbdh() {
    return stringField("chesbdh", "");
  }

  /**
   * @return {@link String} pref 'enginenum'
   */
  public StringPrefField enginenum() {
    return stringField("enginenum", "");
  }

  /**
   * @return {@link Integer} pref 'clid'
   */
  public IntPrefField clid() {
    // Unset reads 0, so a stored 0 looks the same unless exists() is checked.
    return intField("clid", 0);
  }

  /**
   * Each put() returns this editor for chaining; nothing persists until apply().
   */
  public static final class CheliangProviderEditor_ extends EditorHelper<CheliangProviderEditor_> {
    CheliangProviderEditor_(SharedPreferences sharedPreferences) {
      super(sharedPreferences);
    }

    public StringPrefEditorField<CheliangProviderEditor_> owner() {
      return stringField("owner");
    }

    public StringPrefEditorField<CheliangProviderEditor_> chehao() {
      return stringField("chehao");
    }

    public StringPrefEditorField<CheliangProviderEditor_> model() {
      return stringField("model");
    }

    public StringPrefEditorField<CheliangProviderEditor_> chesbdh() {
      return stringField("chesbdh");
    }

    public StringPrefEditorField<CheliangProviderEditor_> enginenum() {
      return stringField("enginenum");
    }

    public IntPrefEditorField<CheliangProviderEditor_> clid() {
      return intField("clid");
    }
  }
}
