package com.mirotix.popdfruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.metaio.sdk.MetaioDebug;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest
{
	/**
	 * Filled by the create listener in creation order, so index 0 is the first sound played; JUnit
	 * makes a fresh test instance per test, so the list starts empty each time.
	 */
	private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

	@Before
	public void registerSounds()
	{
		// Every data source gets a default MediaInfo, so creating a player for any raw sound does
		// not fail for want of one.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
	}

	/** Starts the app as Android does, through the manifest's launcher entry. */
	private static ActivityController<Template> launch()
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails fast if the manifest's launcher entry resolves to another class; setup() then runs
		// create, start and resume, and the stub's onStart loads the contents there.
		assertEquals(Template.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Template.class, intent).setup();
	}

	private static List<String> log()
	{
		List<String> messages = new ArrayList<>();
		// Only messages logged under the SDK's tag are kept, in the order they were written, so
		// later checks see everything logged since launch.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MetaioDebug.TAG))
			messages.add(item.msg);
		return messages;
	}

	/** An asset is copied out once; a broken copy already there stands in for a bad file. */
	private static void breakAsset(String name, String content) throws Exception
	{
		// Must run before launch(), because loading happens during setup() and the copier returns
		// this existing file instead of the asset.
		Files.writeString(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath(), content);
	}

	/** A finger put down and lifted in the middle of the screen, above the button. */
	private static void touch(Template activity)
	{
		View screen = activity.getWindow().getDecorView();
		// The stub's getGeometryAt ignores the point and looks only at the tracked card, so the
		// position just has to stay clear of the button.
		float x = screen.getWidth() / 2f, y = screen.getHeight() / 3f;
		long time = SystemClock.uptimeMillis();
		// The DOWN is needed first: a ViewGroup only routes a later UP to the child that took the
		// DOWN, and the camera view's listener acts only on UP.
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void startLoadsTheContentsUnderTheLayout()
	{
		Template activity = launch().get();

		List<String> log = log();
		assertTrue(log.contains("The SDK is ready"));
		assertTrue(log.contains("Tracking data loaded: true"));
		// Passing the whole log as the failure message shows every logged line when an error
		// message turns up.
		assertFalse(log.toString(), log.toString().contains("Error loading"));
		assertFalse(log.toString(), log.toString().contains("Failed to load content"));
		// isShown is true only when the view and all its ancestors are visible and attached, so
		// this proves the layout was laid over the camera view.
		assertTrue(activity.findViewById(R.id.save_screen).isShown());
	}

	@Test
	public void closeFreesTheHandler()
	{
		ActivityController<Template> controller = launch();
		assertNotNull(controller.get().getMetaioSDKCallbackHandler());

		// get() keeps returning the same activity object after destroy, so its handler getter can
		// still be read.
		controller.destroy();

		assertNull(controller.get().getMetaioSDKCallbackHandler());
	}

	@Test
	public void touchingAFruitPlaysItsOwnSound()
	{
		Template activity = launch().get();

		// Card 1 then card 26 are each put in view before a tap, so each tap finds the geometry
		// bound to that card.
		activity.metaioSDK.setCardInView(1);
		touch(activity);
		activity.metaioSDK.setCardInView(26);
		touch(activity);

		// One player per tap: a second player or a missing one changes the count.
		assertEquals(2, mPlayers.size());
		assertEquals(R.raw.apple, mPlayers.get(0).getSourceResId());
		assertEquals(R.raw.zucchini, mPlayers.get(1).getSourceResId());
		// Both must still be STARTED, so playing the second sound may not stop or release the
		// first.
		for (ShadowMediaPlayer player : mPlayers)
			assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void aFruitThatFailedToLoadLeavesTheOthersTouchable() throws Exception
	{
		// Not a zip, so the stub's createGeometry catches the ZipFile failure and returns null for
		// that model only.
		breakAsset("zucchini.zip", "not a zip");
		Template activity = launch().get();

		activity.metaioSDK.setCardInView(1);
		touch(activity);

		// get(0) throws if no sound was played at all, which also fails the test.
		assertEquals(R.raw.apple, mPlayers.get(0).getSourceResId());
		// Non-looping animations end at once in the stub, so their end messages are logged during
		// the tap.
		assertTrue(log().containsAll(List.of("animation endedOpen", "animation endedGrow")));
	}

	@Test
	public void touchesFlipTheEarth()
	{
		Template activity = launch().get();
		activity.metaioSDK.setCardInView(5);

		touch(activity);
		assertTrue(log().containsAll(List.of("animation endedOpen", "animation endedGrow")));
		// The first tap must only open, not also close.
		assertFalse(log().contains("animation endedClose"));

		// The log keeps the first tap's lines, so only the close and shrink messages show what the
		// second tap did.
		touch(activity);
		assertTrue(log().containsAll(List.of("animation endedClose", "animation endedShrink")));
	}

	@Test
	public void trackingLogsEachChangedCoordinateSystem()
	{
		Template activity = launch().get();

		// Going from 0 to 1 reports only "found" for 1, since 0 is not tracked; going from 1 to 2
		// reports "lost" for 1 and "found" for 2 in one event.
		activity.metaioSDK.setCardInView(1);
		activity.metaioSDK.setCardInView(2);

		assertTrue(log().containsAll(List.of("Tracking state for COS 1 is found",
				"Tracking state for COS 1 is lost", "Tracking state for COS 2 is found")));
	}

	@Test
	public void touchWithNoCardInViewDoesNothing()
	{
		Template activity = launch().get();

		// No card was set, so the stub's card is 0 and getGeometryAt returns null unless 0 is a
		// tracked ID; the tap reaches nothing.
		touch(activity);

		assertTrue(mPlayers.isEmpty());
		assertFalse(log().toString().contains("animation ended"));
	}

	@Test
	public void badTrackingFileTracksNothingButLoadsTheModels() throws Exception
	{
		// An unclosed root element makes the XML parse throw, so the stub clears its set of
		// coordinate systems and setTrackingConfiguration returns false.
		breakAsset("TrackingData_Fruits.xml", "<TrackingData");
		Template activity = launch().get();

		// With no tracked IDs, setCardInView reports no change and the tap finds no geometry, so
		// no sound plays.
		activity.metaioSDK.setCardInView(1);
		touch(activity);

		List<String> log = log();
		assertTrue(log.contains("Tracking data loaded: false"));
		assertFalse(log.toString(), log.toString().contains("Error loading"));
		assertFalse(log.toString(), log.toString().contains("Failed to load content"));
		assertFalse(log.toString(), log.toString().contains("Tracking state"));
		assertTrue(mPlayers.isEmpty());
	}

	@Test
	public void screenshotButtonSavesTheFrameToTheGallery()
	{
		Template activity = launch().get();

		activity.findViewById(R.id.save_screen).performClick();

		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PopD Cards");
		// listFiles returns null when the folder was never made, which fails the next line as
		// well.
		File[] shots = folder.listFiles((dir, name) -> name.matches("screenshot_\\d+\\.jpg"));
		assertEquals(1, shots.length);
		Bitmap shot = BitmapFactory.decodeFile(shots[0].getPath());
		// Child 0 of the content frame is the camera view from the stub's setContentView; the
		// layout is added after it.
		View cameraView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The stub's frame is exactly the camera view's size, so matching sizes mean the app saved
		// the frame without scaling it.
		assertEquals(cameraView.getWidth(), shot.getWidth());
		assertEquals(cameraView.getHeight(), shot.getHeight());
		// The scanner must be given the file's absolute path for the picture to reach the gallery.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(shots[0].getAbsolutePath()));
		assertEquals("The screenshot has been added to the gallery.", ShadowToast.getTextOfLatestToast());
	}
}
