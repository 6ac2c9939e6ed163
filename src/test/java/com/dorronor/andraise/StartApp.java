package com.dorronor.andraise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import com.desk.android.sdk.fragment.CreateCaseHelper;

import app.sdk.DeviceApiClient;
import server.AdServer;
import server.HelpDeskServer;
import server.MessagingServer;
import server.ReplacementServerRule;

/**
 * The start of the app on its host here, Robolectric: `mvn -q test -Dtest=StartApp`. It creates the
 * app from the manifest (its Application, then the launcher activity), runs the main looper, follows
 * the activities that are started, prints each activity with the texts on its screen, and writes a
 * PNG of each screen to target/screen-N.png. It installs the manifest's content providers first, as
 * Android does at the process start. The app talks to the replacement server (stubs/server), which
 * also serves its Remote Config values, its messaging SDK to the replacement of that SDK's server,
 * and the help desk to its replacement, started here on free ports of this machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/** Installs the manifest's content providers, as Android does when the app's process starts (Robolectric does not). */
	public static void installProviders(Application app) throws Exception {
		for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
			Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
		}
	}

	@Test
	public void start() throws Exception {
		DeviceApiClient.host = MessagingServer.start().getOrigin();
		CreateCaseHelper.host = HelpDeskServer.start().getOrigin();
		Application app = RuntimeEnvironment.getApplication();
		installProviders(app);
		AdServer ads = AdServer.start();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("rm.adsdk.baseUrl", ads.getUrl());
		System.out.println("Application: " + app.getClass().getName());
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (next == null) {
			System.out.println("The manifest has no launcher activity.");
			return;
		}
		Activity shown = null;
		for (int i = 0; next != null && i < 10; i++) {
			String name = next.getComponent().getClassName();
			Class<? extends Activity> type;
			try {
				type = Class.forName(name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("Could not start " + name + ": it is not in the build yet.");
				break;
			}
			shown = Robolectric.buildActivity(type, next).setup().get();
			next = null;
			for (int wait = 0; wait < 50 && next == null; wait++) {
				ShadowLooper.idleMainLooper();
				next = shadowOf(shown).getNextStartedActivity();
				if (next == null) {
					next = shadowOf(app).getNextStartedActivity();
				}
				if (next == null) {
					Thread.sleep(100);
				}
			}
			System.out.println("Shows " + name + (shown.isFinishing() ? " (finishing)" : ""));
			printTexts(shown.getWindow().getDecorView());
			writePng(shown.getWindow().getDecorView(), new File("target/screen-" + (i + 1) + ".png"));
		}
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}

	private static void writePng(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + file);
	}
}
