/*
 * Receives a broadcast carrying a "referrer" extra and saves that value under key "rfrs" in the
 * private "sc_setting" preferences. Each block swallows its own exceptions, so a bad extra never
 * escapes onReceive.
 */
package net.Zenrorex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.net.URLDecoder;

/**
 * 流入解析用のリファラを計測させる目的のレシーバです
 *
 */
public class SiteCatalystReceiver extends BroadcastReceiver {
	
	/**
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		String referrer = intent.getStringExtra("referrer");
		// A malformed escape in the referrer makes decode throw; it is caught here, so the save
		// below still runs.
		try {
			// 流入解析用
			String data = URLDecoder.decode(referrer);
			new StringBuilder("referrer: ").append(data);
		} catch (RuntimeException e) {
		}
		
		// Stores the raw value, not the decoded one. If the intent has no extras, the exception is
		// swallowed and nothing is written.
		try {
			String referrerValue = intent.getExtras().getString("referrer");
			SharedPreferences preferences = context.getSharedPreferences("sc_setting", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("rfrs", referrerValue);
			editor.commit();
		} catch (Exception e) {
		}
	}
}
