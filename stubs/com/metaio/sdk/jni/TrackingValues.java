/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** The tracking state of one coordinate system. */
public class TrackingValues
{
	private final int mCoordinateSystemID;
	private final String mState;

	TrackingValues(int coordinateSystemID, String state)
	{
		mCoordinateSystemID = coordinateSystemID;
		mState = state;
	}

	public int getCoordinateSystemID()
	{
		return mCoordinateSystemID;
	}

	public String getState()
	{
		return mState;
	}
}
