/*
 * Gives typed read and write access to the thirteen UserPrefsProvider values in the app's default
 * SharedPreferences, each keyed by its own method name. The outer class returns field objects that
 * read a default when the key is absent. edit() returns an editor whose field methods chain puts
 * into one batch, which is stored when apply() is called. The same default file also holds the
 * TaocanProvider_ keys, so a new key name must not coincide with taocan, tid, pid or saved.
 */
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

public final class UserPrefsProvider_ extends SharedPreferencesHelper {
	
	/**
	 * Every instance wraps the same default preferences file, so separate instances see each
	 * other's writes.
	 */
	public UserPrefsProvider_(Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}
	
	public UserPrefsProviderEditor_ edit() {
		return new UserPrefsProviderEditor_(getSharedPreferences());
	}
	
	/**
	 * Never-written values read as 0 for int fields, false for boolean fields and "" for string
	 * fields. txtFontSize therefore reads 0 until a size is stored.
	 */
	public IntPrefField txtFontSize() {
		return intField("txtFontSize", 0);
	}
	
	public BooleanPrefField nightMode() {
		return booleanField("nightMode", false);
	}
	
	public BooleanPrefField autoPlay() {
		return booleanField("autoPlay", false);
	}

	public BooleanPrefField useVolumnKeyForwardOrBack() {
		return booleanField("useVolumnKeyForwardOrBack", false);
	}

	public StringPrefField uname() {
		return stringField("uname", "");
	}

	public StringPrefField address1() {
		return stringField("address1", "");
	}

	public StringPrefField mobile() {
		return stringField("mobile", "");
	}

	public StringPrefField address2() {
		return stringField("address2", "");
	}

	/**
	 * psid and psid2 are separate keys, each with its own default of 0.
	 */
	public IntPrefField psid() {
		return intField("psid", 0);
	}

	public IntPrefField psid2() {
		return intField("psid2", 0);
	}

	public StringPrefField psname() {
		return stringField("psname", "");
	}

	public StringPrefField psaddress() {
		return stringField("psaddress", "");
	}

	public IntPrefField rid() {
		return intField("rid", 0);
	}

	/**
	 * The editor's key strings repeat the reader keys exactly. Renaming a key on one side only
	 * leaves the other side reading or writing a different entry.
	 */
	public static final class UserPrefsProviderEditor_ extends EditorHelper<UserPrefsProviderEditor_> {
		
		/**
		 * Package-private, so callers outside this package can obtain an editor only through
		 * edit().
		 */
		UserPrefsProviderEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}
		
		public IntPrefEditorField<UserPrefsProviderEditor_> txtFontSize() {
			return intField("txtFontSize");
		}
		
		public BooleanPrefEditorField<UserPrefsProviderEditor_> nightMode() {
			return booleanField("nightMode");
		}
		
		public BooleanPrefEditorField<UserPrefsProviderEditor_> autoPlay() {
			return booleanField("autoPlay");
		}
		
		public BooleanPrefEditorField<UserPrefsProviderEditor_> useVolumnKeyForwardOrBack() {
			return booleanField("useVolumnKeyForwardOrBack");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> uname() {
			return stringField("uname");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> address1() {
			return stringField("address1");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> mobile() {
			return stringField("mobile");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> address2() {
			return stringField("address2");
		}

		public IntPrefEditorField<UserPrefsProviderEditor_> psid() {
			return intField("psid");
		}

		public IntPrefEditorField<UserPrefsProviderEditor_> psid2() {
			return intField("psid2");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> psname() {
			return stringField("psname");
		}

		public StringPrefEditorField<UserPrefsProviderEditor_> psaddress() {
			return stringField("psaddress");
		}

		public IntPrefEditorField<UserPrefsProviderEditor_> rid() {
			return intField("rid");
		}
	}

}
