/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** A model the SDK renders on the coordinate system it is bound to. */
public class IGeometry
{
	private final IMetaioSDK mSDK;
	private int mCoordinateSystemID;
	private float mScale = 1.0f;
	private Rotation mRotation;
	private boolean mOcclusionMode;

	IGeometry(IMetaioSDK sdk)
	{
		mSDK = sdk;
	}

	public int getCoordinateSystemID()
	{
		return mCoordinateSystemID;
	}

	public void setCoordinateSystemID(int coordinateSystemID)
	{
		mCoordinateSystemID = coordinateSystemID;
	}

	public void setScale(float scale)
	{
		mScale = scale;
	}

	public void setRotation(Rotation rotation)
	{
		mRotation = rotation;
	}

	public void setOcclusionMode(boolean occlusionMode)
	{
		mOcclusionMode = occlusionMode;
	}

	/** No frames are drawn here, so an animation that does not loop ends at once. */
	public void startAnimation(String animationName, boolean loop)
	{
		IMetaioSDKCallback callback = mSDK.getCallback();
		if (!loop && callback != null)
			callback.onAnimationEnd(this, animationName);
	}
}
