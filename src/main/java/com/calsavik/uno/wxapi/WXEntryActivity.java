/*
 * Receives WeChat SDK results for the Cocos2d-x Lua game and passes them to Lua callbacks. On each
 * create or new intent, the activity builds the API object and hands it the current intent, and
 * the SDK then calls onReq or onResp. For login and share responses, onResp builds a JSON string
 * with the error code, queues the matching AppActivity callback on the GL thread, releases it, and
 * closes the activity.
 */
package com.calsavik.uno.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Cocos2dxActivity implements
		IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";
	private IWXAPI api;

	private void regToWx() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		regToWx();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first, because regToWx reads getIntent() to hand the new intent to
		// the SDK.
		setIntent(intent);
		regToWx();
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {

			}
		});
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		// Stays empty unless the login succeeded, so Lua gets code "" along with any nonzero
		// errCode.
		String code = "";

		// 1: auth response
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				code = ((SendAuth.Resp) resp).code;
				break;
			default:
				break;
			}
			JSONObject json = new JSONObject();

			try {
				json.put("errCode", resp.errCode);
				json.put("code", code);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			final String jsonString = json.toString();
			// Lua must be called on the GL thread, and the handle is released right after its
			// single call.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							AppActivity.callbackWX, jsonString);
					Cocos2dxLuaJavaBridge
							.releaseLuaFunction(AppActivity.callbackWX);
				}
			});
			finish();
		// 2: share message response
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			JSONObject json = new JSONObject();

			try {
				json.put("errCode", resp.errCode);
				// A share reply carries no auth code, so the code field repeats errCode.
				json.put("code", resp.errCode);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			final String jsonString = json.toString();
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
							AppActivity.callbackWXShare, jsonString);
					Cocos2dxLuaJavaBridge
							.releaseLuaFunction(AppActivity.callbackWXShare);
				}
			});
			finish();
		}
	}
}
