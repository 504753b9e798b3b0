/*
 * Connects BrideLixSdk's activity lifecycle events to ChudianSDK; onProxyCreate is the only hook
 * with a body, and it registers one activity callback with BrideLixSdk. Each forwarding method
 * fetches the activity that BrideLixSdk holds at that moment, skips the call when it is null, and
 * catches and prints any exception, so a failure in ChudianSDK does not reach the caller. The
 * attach and configuration hooks are empty, and configuration changes and permission results are
 * not passed on.
 */
package com.brideLix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.qnInterface.IBrideLixActivityCallback;
import com.brideLix.sdk.qnInterface.IBrideLixApplicationListener;

public class ChuDianBrideLixApplication implements IBrideLixApplicationListener {

	String TAG = "ChuDianBrideLixApplication";

	@Override
	public void onProxyAttachBaseContext(Context base) {

	}

	/**
	 * The callback set here replaces whatever activity callback BrideLixSdk held, and only its
	 * non-empty methods reach ChudianSDK.
	 */
	@Override
	public void onProxyCreate() {

		/**
		 * 设置活动监听
		 */
		BrideLixSdk.getInstance().setActivityCallback(new IBrideLixActivityCallback() {

			@Override
			public void onStart() {
				try {
					// The activity is looked up on every event, so each call goes to whichever
					// activity BrideLixSdk holds at that moment; a null activity skips the call.
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityStart(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStop() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityStop(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onDestroy() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityDestroy(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPause() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityPause(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onResume() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityResume(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCreate() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityCreate(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The new intent is passed with the held activity, whichever activity the intent was
			// delivered to.
			@Override
			public void onNewIntent(Intent intent) {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityNewIntent(activity, intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onRestart() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityRestart(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Left empty, so ChudianSDK gets no configuration change at the activity level.
			@Override
			public void onConfigurationChanged(Configuration newConfig) {

			}

			// The request code, result code and data go to ChudianSDK unchanged, together with the
			// held activity.
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityResult(activity, requestCode, resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Permission results are not forwarded to ChudianSDK.
			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

			}

			@Override
			public void onBackPressed() {
				try {
					Activity activity = BrideLixSdk.getInstance().getContext();
					if(activity!=null)
						ChudianSDK.onActivityBackPressed(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}
}
