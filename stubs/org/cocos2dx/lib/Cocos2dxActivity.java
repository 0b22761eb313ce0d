package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in of the cocos2d-x engine's activity: it only creates the GL view and shows it.
 */
public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
