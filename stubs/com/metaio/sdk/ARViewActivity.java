/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDK;
import com.metaio.sdk.jni.IMetaioSDKCallback;

/**
 * The host of an AR activity: a plain camera view with the SDK behind it. On the first start it lays
 * the subclass's layout over the camera view, registers its callback handler, loads its contents and
 * reports the SDK ready. A finger lifted from the camera view touches the geometry under it.
 */
public abstract class ARViewActivity extends Activity implements View.OnTouchListener
{
	public IMetaioSDK metaioSDK;

	private View mGUIView;

	protected abstract int getGUILayout();

	protected abstract IMetaioSDKCallback getMetaioSDKCallbackHandler();

	protected abstract void loadContents();

	protected abstract void onGeometryTouched(IGeometry geometry);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View cameraView = new View(this);
		cameraView.setOnTouchListener(this);
		setContentView(cameraView);
		metaioSDK = new IMetaioSDK(cameraView);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The subclass makes its handler after super.onCreate, so it is asked for here.
		if (mGUIView == null)
		{
			mGUIView = getLayoutInflater().inflate(getGUILayout(), null);
			addContentView(mGUIView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			IMetaioSDKCallback handler = getMetaioSDKCallbackHandler();
			metaioSDK.registerCallback(handler);
			loadContents();
			if (handler != null)
				handler.onSDKReady();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
		{
			IGeometry geometry = metaioSDK.getGeometryAt((int) event.getX(), (int) event.getY());
			if (geometry != null)
				onGeometryTouched(geometry);
		}
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		metaioSDK = null;
	}
}
