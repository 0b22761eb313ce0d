package org.cocos2dx.lib;

import android.util.Log;

/**
 * Plain stand-in of the cocos2d-x engine's Lua bridge: there is no Lua VM here, so each call
 * writes one log line naming the Lua function id and returns 0.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
		return 0;
	}
}
