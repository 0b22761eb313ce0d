/*
 * Empty subclass exposing Cocos2dxHelper under the org.cocos2dx.lua package.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxHelper;

public class Native extends Cocos2dxHelper {
}
