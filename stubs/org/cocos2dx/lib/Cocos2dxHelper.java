package org.cocos2dx.lib;

/**
 * Plain stand-in of the cocos2d-x engine's helper, which Lua calls through Native: empty here.
 */
public class Cocos2dxHelper {
}
