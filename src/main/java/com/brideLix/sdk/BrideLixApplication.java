package com.brideLix.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.bbbtgo.supersdk.common.model.ChudianApplication;
import com.brideLix.sdk.utils.BrideLixUtils;

/**
 *application代理，代理渠道
 */
public class BrideLixApplication extends ChudianApplication {

	@Override
	public void attachBaseContext(Context base) {
		// super runs first so ChudianApplication has its base context before BrideLixSdk receives it.
		super.attachBaseContext(base);
		// =============BrideLix-AttachBaseContext====================
		BrideLixSdk.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BrideLixSdk.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// BrideLixSdk starts after the channel application's onCreate; closeAndroidPDialog runs last.
		BrideLixSdk.getInstance().appCreate(this);
		BrideLixUtils.closeAndroidPDialog();
	}
}
