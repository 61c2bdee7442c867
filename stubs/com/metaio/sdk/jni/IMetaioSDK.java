/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

import android.graphics.Bitmap;
import android.view.View;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The SDK object: tracks the coordinate systems that the tracking configuration defines, holds the
 * geometries and renders into the camera view. Which card is in front of the camera is set with
 * {@link #setCardInView}; the renderer draws the geometries bound to that card's coordinate system
 * over the whole view.
 */
public class IMetaioSDK
{
	private final View mCameraView;
	private final List<IGeometry> mGeometries = new ArrayList<>();
	private final Set<Integer> mTrackedCoordinateSystems = new HashSet<>();
	private IMetaioSDKCallback mCallback;
	private IVisualSearchCallback mVisualSearchCallback;
	private int mCardInView;

	public IMetaioSDK(View cameraView)
	{
		mCameraView = cameraView;
	}

	/** Returns whether the file defines coordinate systems; only those can be tracked. */
	public boolean setTrackingConfiguration(File file)
	{
		mTrackedCoordinateSystems.clear();
		try
		{
			NodeList systems = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("COS");
			for (int i = 0; i < systems.getLength(); i++)
				mTrackedCoordinateSystems.add(Integer.parseInt(((Element) systems.item(i)).getAttribute("ID")));
		}
		catch (Exception e)
		{
			mTrackedCoordinateSystems.clear();
		}
		return !mTrackedCoordinateSystems.isEmpty();
	}

	/** A new geometry for a model file that opens as a zip, else null. */
	public IGeometry createGeometry(File modelFile)
	{
		try (ZipFile model = new ZipFile(modelFile))
		{
			IGeometry geometry = new IGeometry(this);
			mGeometries.add(geometry);
			return geometry;
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public void registerCallback(IMetaioSDKCallback callback)
	{
		mCallback = callback;
	}

	public void registerVisualSearchCallback(IVisualSearchCallback callback)
	{
		mVisualSearchCallback = callback;
	}

	IMetaioSDKCallback getCallback()
	{
		return mCallback;
	}

	/**
	 * The camera's input: the coordinate system ID of the card now in view, or 0 for none. Reports
	 * the tracked coordinate systems whose state changed.
	 */
	public void setCardInView(int coordinateSystemID)
	{
		TrackingValuesVector changes = new TrackingValuesVector();
		if (mTrackedCoordinateSystems.contains(mCardInView))
			changes.add(new TrackingValues(mCardInView, "lost"));
		mCardInView = coordinateSystemID;
		if (mTrackedCoordinateSystems.contains(mCardInView))
			changes.add(new TrackingValues(mCardInView, "found"));
		if (!changes.isEmpty() && mCallback != null)
			mCallback.onTrackingEvent(changes);
	}

	/** The geometry drawn at a point of the camera view: the first one bound to the tracked card. */
	public IGeometry getGeometryAt(int x, int y)
	{
		if (!mTrackedCoordinateSystems.contains(mCardInView))
			return null;
		for (IGeometry geometry : mGeometries)
			if (geometry.getCoordinateSystemID() == mCardInView)
				return geometry;
		return null;
	}

	/** Hands the current frame, blank as nothing is drawn here, to the callback handler. */
	public void requestScreenshot()
	{
		if (mCallback != null)
			mCallback.onScreenshotImage(new ImageStruct(Bitmap.createBitmap(mCameraView.getWidth(), mCameraView.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
