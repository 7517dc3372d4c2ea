/*
 * Maps the user plugin interface onto the shared VIVOSDK. Construction starts initialization with
 * MNWSDK's context rather than the given activity. login, exit and customInterface forward to the
 * SDK, and isSupportMethod checks a fixed list of three names.
 */
package com.lorvera.rhsdk;

import android.app.Activity;

import com.lorvera.rhsdk.utils.Arrays;

public class VIVOUser extends MNWUserAdapter {

	private Activity context;

	public VIVOUser(Activity activity) {
		this.context = activity;
		VIVOSDK.getInstance().initSDK();
	}

	@Override
	public void login() {
		VIVOSDK.getInstance().login(context);
	}

	@Override
	public void exit() {
		VIVOSDK.getInstance().exitSDK();
	}

	@Override
	public void customInterface(String method, String param, CustomListener listener) {
		VIVOSDK.getInstance().customInterface(method, param, listener);
	}

	private String[] supportedMethods = { "login", "customInterface", "exit" };

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}
}
