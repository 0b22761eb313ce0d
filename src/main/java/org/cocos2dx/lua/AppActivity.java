/*
 * Registers the app with the WeChat SDK when the activity is created, and offers static calls that
 * Lua uses to ask WeChat for a login or to share text. Each call stores the Lua function id in a
 * public static field before sending, so WXEntryActivity can answer that function later. onCreate
 * must run before either call, because both use the api it sets.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start activity; Lua calls its statics to log in to and share on WeChat.
 */
public class AppActivity extends Cocos2dxActivity {
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	// Lua function ids that WXEntryActivity calls back with WeChat's replies.
	public static int callbackWX;
	public static int callbackWXShare;
	private static IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
	}

	public static void loginWX(int luaFunc) {
		// A second login sent before WeChat replies replaces the stored id.
		callbackWX = luaFunc;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		api.sendReq(req);
	}

	public static void shareWX(String text, int luaFunc) {
		callbackWXShare = luaFunc;
		WXTextObject textObject = new WXTextObject();
		textObject.text = text;
		WXMediaMessage msg = new WXMediaMessage(textObject);
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// Sends the text to a chat session.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
