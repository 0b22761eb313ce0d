/*
 * Tests the WeChat round trip under Robolectric. Each test launches the app and, where it needs
 * to, starts a login or share through AppActivity and reads the intent sent to the WeChat package.
 * It then starts WXEntryActivity with a reply built the way WeChat sends one, and checks which Lua
 * bridge calls were logged. Bridge calls reach Lua through the GL view's event queue, which posts
 * to the main looper, so lua() runs that looper before it reads the log.
 */
package com.calsavik.uno.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private Application app;

	@Before
	public void startApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// AppActivity must be created first, so that loginWX and shareWX have a registered api.
		AppActivityTest.launch();
	}

	/** What the app sent to the WeChat app. */
	private Bundle sentToWeChat() {
		Intent sent = shadowOf(app).getNextStartedActivity();
		// The request has to go to the WeChat app's package, not to another app.
		assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
		return sent.getExtras();
	}

	/** Plays the WeChat app: sends bundle to WXEntryActivity, as WeChat starts it. */
	private Intent fromWeChat(Bundle bundle) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXEntryActivity.class.getName();
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		Intent intent = new Intent(shadowOf(app).getNextStartedActivity());
		// The copied intent gets the SDK's message token extra, so the entry activity takes it as
		// a message from WeChat.
		intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		return intent;
	}

	private static Bundle auth(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		Bundle bundle = new Bundle();
		// Writes the reply's fields into the bundle in the SDK's own format, as WeChat would.
		resp.toBundle(bundle);
		return bundle;
	}

	/** What Lua got through the bridge since the last call, once the queued events ran. */
	private static List<String> lua() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			lines.add(item.msg);
		}
		// Clearing the log means that the next call returns only lines written after this one.
		ShadowLog.clear();
		return lines;
	}

	@Test
	public void loginHandsTheAuthCodeToLua() {
		AppActivity.loginWX(7);
		SendAuth.Req req = new SendAuth.Req(sentToWeChat());
		assertEquals("snsapi_userinfo", req.scope);

		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeChat(auth(BaseResp.ErrCode.ERR_OK, "abc"))).setup();
		// After handling a reply the entry activity is expected to finish.
		assertTrue(entry.get().isFinishing());
		// The auth code goes to Lua as JSON with the id 7 given to loginWX, and then that id is
		// released.
		assertEquals(Arrays.asList("callLuaFunctionWithString 7 {\"errCode\":0,\"code\":\"abc\"}",
				"releaseLuaFunction 7"), lua());
	}

	@Test
	public void laterReplyIsReadFromTheNewIntentAndCancelGivesNoCode() {
		AppActivity.loginWX(8);
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeChat(auth(BaseResp.ErrCode.ERR_OK, "first"))).setup();
		// Drops the first reply's bridge calls, so the check below sees only the second reply.
		lua();
		// The second reply comes through onNewIntent to the same activity. On cancel (errCode -2)
		// Lua gets an empty code, even though the reply carried "unused".
		entry.newIntent(fromWeChat(auth(BaseResp.ErrCode.ERR_USER_CANCEL, "unused")));
		assertEquals(Arrays.asList("callLuaFunctionWithString 8 {\"errCode\":-2,\"code\":\"\"}",
				"releaseLuaFunction 8"), lua());
	}

	@Test
	public void shareHandsTheResultToLua() {
		AppActivity.shareWX("hello", 9);
		SendMessageToWX.Req req = new SendMessageToWX.Req(sentToWeChat());
		assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);

		Bundle bundle = new Bundle();
		new SendMessageToWX.Resp().toBundle(bundle);
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeChat(bundle)).setup();
		assertTrue(entry.get().isFinishing());
		// For a share, code is the number 0 and not a quoted string.
		assertEquals(Arrays.asList("callLuaFunctionWithString 9 {\"errCode\":0,\"code\":0}",
				"releaseLuaFunction 9"), lua());
	}

	@Test
	public void requestFromWeChatCallsNoLua() {
		Bundle bundle = new Bundle();
		new LaunchFromWX.Req().toBundle(bundle);
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
				fromWeChat(bundle)).setup();
		// A request from WeChat, unlike a reply, leaves the activity open and calls no Lua
		// function.
		assertFalse(entry.get().isFinishing());
		assertEquals(Collections.emptyList(), lua());
	}
}
