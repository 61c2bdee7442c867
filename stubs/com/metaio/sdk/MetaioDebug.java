/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk;

import android.util.Log;

/** The SDK's log, written to android.util.Log under one tag. */
public final class MetaioDebug
{
	public static final String TAG = "MetaioDebug";

	public static void log(String message)
	{
		log(Log.DEBUG, message);
	}

	public static void log(int level, String message)
	{
		Log.println(level, TAG, message);
	}

	public static void printStackTrace(int level, Exception e)
	{
		log(level, Log.getStackTraceString(e));
	}
}
