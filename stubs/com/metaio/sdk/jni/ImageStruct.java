/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

import android.graphics.Bitmap;

/** A frame from the renderer. */
public class ImageStruct
{
	private final Bitmap mBitmap;
	private final long mTimestamp = System.currentTimeMillis();

	ImageStruct(Bitmap bitmap)
	{
		mBitmap = bitmap;
	}

	public Bitmap getBitmap()
	{
		return mBitmap;
	}

	public long getTimestamp()
	{
		return mTimestamp;
	}

	/** Nothing native to free here. */
	public void release() {}

	public void delete() {}
}
