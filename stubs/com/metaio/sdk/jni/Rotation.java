/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** A rotation given by its Euler angles in radians. */
public class Rotation
{
	private final Vector3d mEulerAngles;

	public Rotation(Vector3d eulerAngles)
	{
		mEulerAngles = eulerAngles;
	}
}
