/*
 * Checks that the launcher intent starts AppActivity, takes it to the resumed stage and shows the
 * engine's GL view as the first child of the content view. launch() is public so that
 * WXEntryActivityTest can use it to create AppActivity before it sends WeChat requests.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/** Starts the activity that the launcher intent resolves to, as Android does. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the package manager's launcher intent, not from a name in the test,
		// so the manifest's launcher entry is tested too.
		Class<?> start = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(start.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void launcherStartsAppActivityShowingTheGLView() throws Exception {
		Activity activity = launch();
		assertEquals(AppActivity.class, activity.getClass());
		assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view records its latest instance when it is built, so it must be the view that
		// the activity created.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
	}
}
