/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

import java.io.File;

/** What the SDK reports to the app; each method does nothing unless overridden. */
public class IMetaioSDKCallback
{
	public void onSDKReady() {}

	public void onAnimationEnd(IGeometry geometry, String animationName) {}

	public void onMovieEnd(IGeometry geometry, File filePath) {}

	public void onNewCameraFrame(ImageStruct cameraFrame) {}

	public void onCameraImageSaved(File filePath) {}

	public void onScreenshotImage(ImageStruct image) {}

	public void onScreenshotSaved(File filePath) {}

	public void onTrackingEvent(TrackingValuesVector trackingValues) {}

	public void onInstantTrackingEvent(boolean success, File filePath) {}

	/** Nothing native to free here. */
	public void delete() {}
}
