/*
 * Exposes the four TaocanProvider values as typed fields over the app's default SharedPreferences,
 * each stored under a key equal to its method name. Reads go through the field objects returned by
 * the outer class, which supply defaults for absent keys. Writes go through edit(), whose editor
 * chains field puts that are stored only when apply() is called on it.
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

public final class TaocanProvider_ extends SharedPreferencesHelper {
	
	public TaocanProvider_(Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}
	
	public TaocanProviderEditor_ edit() {
		return new TaocanProviderEditor_(getSharedPreferences());
	}
	
	/**
	 * A key that was never written reads as an empty string here, 0 for tid and pid, and false for
	 * saved.
	 */
	public StringPrefField taocan() {
		return stringField("taocan", "");
	}
	
	public IntPrefField tid() {
		return intField("tid", 0);
	}
	
	public IntPrefField pid() {
		return intField("pid", 0);
	}
	
	public BooleanPrefField saved() {
		return booleanField("saved", false);
	}
	
	/**
	 * The key strings here must match the reader's exactly; a mismatch writes an entry that the
	 * getters never read.
	 */
	public static final class TaocanProviderEditor_ extends EditorHelper<TaocanProviderEditor_> {
		
		TaocanProviderEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}
		
		public StringPrefEditorField<TaocanProviderEditor_> taocan() {
			return stringField("taocan");
		}
		
		public IntPrefEditorField<TaocanProviderEditor_> tid() {
			return intField("tid");
		}
		
		public IntPrefEditorField<TaocanProviderEditor_> pid() {
			return intField("pid");
		}
		
		public BooleanPrefEditorField<TaocanProviderEditor_> saved() {
			return booleanField("saved");
		}
		
	}
	
}
