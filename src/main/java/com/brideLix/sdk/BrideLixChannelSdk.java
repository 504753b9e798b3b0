package com.brideLix.sdk;

import android.app.Activity;

import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.UserExtraData;

/**
 * sdk基类，所有渠道sdk都要继承与该类
 */
public abstract class BrideLixChannelSdk {
	//单例实例
	protected static BrideLixChannelSdk instance;
	//当前activity
	protected Activity mActivity;

	//是否支持切换账号
	protected boolean isSwitch = false;
	/**
	 * Public and default false; ChuDianSdkBrideLix.isIdentify returns it directly.
	 */
	public boolean isRealName = false;
	//sdk当前状态
	protected SDKState state = SDKState.StateDefault;
	//登录结果
	protected String loginResult;
	/**
	 * Defaults to 0, which ChuDianSdkBrideLix.isAudlt treats as not adult (needs 18 or more).
	 */
	public int playerAge;

	/**
	 * Called by subclasses from within initSDK(activity, params), the public entry that also
	 * parses the parameters.
	 */
	protected abstract void initSdk(Activity activity);

	//把QnAgg的配置参数解析成渠道参数
	public abstract void parseSDKParams(SDKParams sdkParams);

	public abstract void identify();

	public abstract boolean isIdentify();

	public abstract boolean isAudlt();

	public abstract String getOrderExtension();
	
	/**
	 * 返回渠道所支持的方法
	 * @param activity 当前activity
	 * @param sdkParams QnAgg分配的参数
	 * @return 渠道支持的方法名
	 */
	public abstract String[] initSDK(Activity activity, SDKParams sdkParams);

	/**
	 * 登录
	 */
	public abstract void login();

	/**
	 * 登出
	 */
	public abstract void logout();

	/**
	 * 渠道支付实现
	 * @param payParams
	 */
	public abstract void pay(PayParams payParams);

	/**
	 * 提交角色信息
	 * @param userExtraData
	 */
	public abstract boolean submitExtraData(UserExtraData userExtraData);
	/**
	 * APP退出
	 */
	public abstract void exit();

	/**
	 * 设置所有sdk监听
	 */
	public abstract void setAllSdkListenser();

	/**
	 * sdk状态枚举
	 */
	public enum SDKState {
		/**
		 * state starts at StateDefault; values are declared in the order of the init and login
		 * steps.
		 */
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined;
	}
}
