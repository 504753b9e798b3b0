/*
 * A single shared default SDK implementation that keeps the host Activity passed to initSDK and
 * uses it to show dialogs and toasts and to launch BrideLixGameActivity on a bundled HTML page for
 * login or payment. Login state is read from the UToken held by BrideLixSdk, and results go back
 * through BrideLixSdk's onResult and the matching callbacks. pay stores its PayParams in a public
 * field, and ReqOrderTask reads that field later on a background thread when requestOrder runs.
 * initSDK must be called first, because every UI method uses the stored Activity.
 */
package com.brideLix.sdk.brideLixDefault;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brideLix.sdk.InitResult;
import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.UserExtraData;
import com.brideLix.sdk.order.BrideLixOrder;
import com.brideLix.sdk.order.BrideLixOrderUtils;
import com.brideLix.sdk.verify.UToken;

public class BrideLixDefaultSDK {
	/**
	 * Set only by pay and read by ReqOrderTask.doInBackground, so an order request uses the
	 * parameters from the most recent pay call.
	 */
	public PayParams payParams;
	private String account;
	private String openId;

	/**
	 * Null until initSDK runs; exit, login, logout, pay and submitExtraData all use it as the UI
	 * context.
	 */
	private Activity aContext;
	private static BrideLixDefaultSDK instance;

	/**
	 * Created on the first call and reused after that, so the Activity and PayParams stored here
	 * are shared by every caller.
	 */
	public static BrideLixDefaultSDK getInstance() {
		if (instance == null) {
			instance = new BrideLixDefaultSDK();
		}
		return instance;
	}

	/**
	 * The positive button does nothing and just closes the dialog, while the neutral button
	 * carries the exit action.
	 */
	public void exit() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(aContext);
		dialog.setTitle("提示(sdk)");
		dialog.setMessage("是否退出游戏？");
		dialog.setCancelable(true);
		dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		dialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				BrideLixSdk.dLog("BrideLixSdkDefaultSDK", "exit interface");
				// Reports code 33 before onExitResult, so listeners see the result code first.
				BrideLixSdk.getInstance().onResult(33,
						"CODE_EXIT_SUCCESS!");
				BrideLixSdk.getInstance().onExitResult();
			}
		});
		dialog.show();
	}

	public void initSDK(Activity context) {
		this.aContext = context;
		BrideLixSdk.getInstance().onResult(1,
				"BrideLix Sdk init success !");
		// InitResult is built with false as shown; this method does no other setup beyond storing
		// the Activity.
		BrideLixSdk.getInstance().onInitResult(new InitResult(false));
	}

	public void login() {
		UToken loginUToken = BrideLixSdk.getInstance().getUToken();
		// The toast is only a notice, and execution goes on to open the login page whether or not
		// a token exists.
		if (loginUToken != null && loginUToken.getToken() != null) {
			Toast.makeText(aContext, "已经登录，请切换账号登陆", Toast.LENGTH_SHORT).show();

		}
		Intent i = new Intent(aContext, BrideLixGameActivity.class);
		i.putExtra("url", "file:///android_asset/fdsdk/html/login.html");
		// Request code 121 is the same one pay uses for its launch.
		aContext.startActivityForResult(i, 121);
	}

	public void logout() {
		UToken loginUToken = BrideLixSdk.getInstance().getUToken();
		// Logout is offered only when a token is present; otherwise only a toast is shown.
		if (loginUToken != null && loginUToken.getToken() != null) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(aContext);
			dialog.setTitle("切换帐号");
			dialog.setMessage("需要切换么？");
			dialog.setCancelable(true);
			dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			dialog.setNeutralButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					BrideLixSdk.dLog("BrideLixSdkDefaultSDK", "Logout interface");
					BrideLixSdk.getInstance()
							.onResult(8,
									"CODE_LOGOUT_SUCCESS!");
					BrideLixSdk.getInstance().onLogout();
				}
			});
			dialog.show();
		} else {
			Toast.makeText(aContext, "请先登录", Toast.LENGTH_SHORT).show();
		}

	}

	public void pay(PayParams pp) {

		UToken loginUToken = BrideLixSdk.getInstance().getUToken();
		if (loginUToken != null && loginUToken.getToken() != null) {
			if (pp == null) {
				Toast.makeText(aContext, "支付数据为空，请检查数据", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				payParams = pp;
				// Example: price "6.0" and buyNum "3" give 18.0, sent as the string "18.0". A
				// non-numeric price or count throws NumberFormatException here.
				float total = Float.parseFloat(payParams.getPrice())
						* Integer.parseInt(payParams.getBuyNum());
				Intent i = new Intent(aContext, BrideLixGameActivity.class);
				i.putExtra("url",
						"file:///android_asset/fdsdk/html/payCenter.html");
				// BrideLixGameActivity reads these extras in onPageFinished, and the presence of
				// "price" switches it to pay mode.
				i.putExtra("price", total + "");
				i.putExtra("subject", pp.getProductDesc());
				i.putExtra("account", pp.getRoleName());
				aContext.startActivityForResult(i, 121);
			}
		} else {
			Toast.makeText(aContext, "还没登陆，请先登陆", Toast.LENGTH_SHORT).show();
		}

	}

	public void requestOrder(final RequestCallBack callBack) {
		final String url = BrideLixSdk.getInstance().getURL("brideLix_url_order");
		// The task is started from a posted Runnable because AsyncTask.execute has to be called on
		// the main thread.
		BrideLixSdk.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				new ReqOrderTask(url, callBack).execute();
			}
		});
	}

	private class ReqOrderTask extends
			AsyncTask<String, RequestCallBack, BrideLixOrder> {

		String url;
		RequestCallBack mCallBack;

		public ReqOrderTask(String url, RequestCallBack callBack) {
			this.url = url;
			this.mCallBack = callBack;
		}

		/**
		 * Leaves url and mCallBack null.
		 */
		public ReqOrderTask() {
			super();
		}

		@Override
		protected BrideLixOrder doInBackground(String... params) {
			// The varargs passed to execute are ignored; the URL and the outer payParams field are
			// used instead.
			return BrideLixOrderUtils.getOrder(url, payParams, null);
		}

		@Override
		protected void onPostExecute(BrideLixOrder brideLixOrder) {
			// Runs on the main thread and reduces the outcome to code 1 for a non-null order or 0
			// for null, with no data attached.
			if (brideLixOrder != null)
				mCallBack.onResult(1, null);
			else
				mCallBack.onResult(0, null);
		}

		@Override
		protected void onProgressUpdate(RequestCallBack... values) {
			super.onProgressUpdate(values);
		}

	}

	/**
	 * The toast does not change the result, which depends only on whether userExtraData is
	 * non-null.
	 */
	public boolean submitExtraData(UserExtraData userExtraData) {
		UToken loginUToken = BrideLixSdk.getInstance().getUToken();
		if (loginUToken == null || loginUToken.getToken() == null) {
			Toast.makeText(aContext, "请先登录", Toast.LENGTH_SHORT).show();
		}

		return userExtraData != null;
	}

	enum RequestType {
		LOGINREQUEST, PAYREQUEST;
	}
}
