/*
 * Shows 3D fruit models over tracked image targets in an augmented reality view, plays a fruit's
 * sound when its model is touched, toggles open and close animations on two earth models, and
 * saves screenshots to the gallery. loadContents reads the tracking configuration and creates one
 * geometry per fruit, each bound to its own coordinate system ID, plus two earth geometries that
 * share the same scale and rotation. onGeometryTouched compares the touched geometry against those
 * fields, so it depends on loadContents having filled them, and the mEarthOpened flag carries the
 * earth state from one touch to the next. A button handler requests a screenshot, which the SDK
 * callback handler writes as a JPEG, adds to the media store and reports in a toast.
 */
package com.mirotix.popdfruits;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.metaio.sdk.ARViewActivity;
import com.metaio.sdk.MetaioDebug;
import com.metaio.sdk.jni.EVISUAL_SEARCH_STATE;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDKCallback;
import com.metaio.sdk.jni.IVisualSearchCallback;
import com.metaio.sdk.jni.ImageStruct;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.TrackingValues;
import com.metaio.sdk.jni.TrackingValuesVector;
import com.metaio.sdk.jni.Vector3d;
import com.metaio.sdk.jni.VisualSearchResponseVector;
import com.metaio.tools.io.AssetsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity built on the metaio ARViewActivity base: it supplies the layout, the content to load,
 * the touch reaction and the SDK callback handler through the overridden hooks below, and owns the
 * two callback handler objects from onCreate until onDestroy.
 */
public class Template extends ARViewActivity{
	private MetaioSDKCallbackHandler mSDKCallback;
    private IGeometry model3d;

    /**
     * One geometry per fruit, assigned in loadContents; a field stays null when its asset file is
     * missing or its model fails to load, and onGeometryTouched matches touches against these
     * fields.
     */
    private IGeometry mApple;    
    private IGeometry mBanana;
    private IGeometry mCranberry;
    private IGeometry mDurian;
    private IGeometry mEggplant;
    private IGeometry mFig;
    private IGeometry mGrapes;
    private IGeometry mHoneydew;
    private IGeometry mIndonesianlime;
    private IGeometry mJackfruit;
    private IGeometry mKiwi;
    private IGeometry mLychee;
    private IGeometry mMango;
    private IGeometry mNashi;
    private IGeometry mOrange;
    private IGeometry mPapaya;
    private IGeometry mQuince;
    private IGeometry mRambutan;
    private IGeometry mStrawberry;
    private IGeometry mTomato;
    private IGeometry mUgli;
    private IGeometry mVoavanga;
    private IGeometry mWatermelon;
    private IGeometry mXangomangosteen;
    private IGeometry mYellowpassion;
    private IGeometry mZucchini;   
    /**
     * Earth pair: the occlusion model is excluded from the touch toggle, and both models receive
     * the matching Open/Grow or Close/Shrink animations together.
     */
    private IGeometry mEarthOcclusion;
    private IGeometry mEarthIndicators;

    private VisualSearchCallbackHandler mVisualSearchCallback;

	/**
	 * True after the Open/Grow pair has been started and false after Close/Shrink; reset to false
	 * in onCreate so the first qualifying touch opens the earth.
	 */
	private boolean mEarthOpened;

	/** Frees each touch's player once its sound has ended. */
	private final MediaPlayer.OnCompletionListener mReleasePlayer = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mEarthOpened = false;
		// Both handlers are created here and not in loadContents, so they exist before
		// getMetaioSDKCallbackHandler can hand mSDKCallback to the base class.
		mSDKCallback = new MetaioSDKCallbackHandler();
		mVisualSearchCallback = new VisualSearchCallbackHandler();
		// Visual search results reach VisualSearchCallbackHandler only when the SDK instance
		// already exists at this point; otherwise no registration is made.
		if (metaioSDK != null)
			metaioSDK.registerVisualSearchCallback(mVisualSearchCallback);
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		// delete() frees the native side of each handler wrapper; the fields are nulled
		// afterwards, so getMetaioSDKCallbackHandler returns null from here on.
		mSDKCallback.delete();
		mSDKCallback = null;
		
		mVisualSearchCallback.delete();
		mVisualSearchCallback = null;
		
	}
    
	@Override
	protected int getGUILayout()
	{
		// The layout resource supplies the view that can call onSaveScreen.
		return R.layout.custom;
	}

	@Override
	protected void loadContents()
	{
		try
		{

			// Set up the tracking configurations, as defined in TrackingData_Fruits.xml
			File trackingConfigFile = AssetsManager.getAssetPathAsFile(getApplicationContext(), "TrackingData_Fruits.xml");
			// The boolean is only logged; loading the models continues even when the configuration
			// is rejected, in which case no coordinate system is tracked for them.
			boolean result = metaioSDK.setTrackingConfiguration(trackingConfigFile);
			MetaioDebug.log("Tracking data loaded: " + result);

			// Calculate the rotation
			Rotation rotation = new Rotation(new Vector3d((float)(Math.PI / 2.0), 0.0f, 0.0f));

			// Define Apple
			File modelApple = AssetsManager.getAssetPathAsFile(getApplicationContext(), "apple.zip");
    		// Each fruit follows the same two-step guard: skip the model entirely if the asset
    		// file cannot be resolved, and only configure the geometry if createGeometry returned
    		// one. Since the error branch runs only when the field is null, its logged value
    		// always prints as null.
    		if (modelApple != null)
    		{
    			mApple = metaioSDK.createGeometry(modelApple);
    			if (mApple != null)
    			{
    				// Binds the apple to coordinate system 1 of the tracking configuration loaded
    				// above; the fruits take IDs 1 to 26 in alphabetical order, so inserting a
    				// fruit means renumbering every ID that follows and the configuration with it.
    				mApple.setCoordinateSystemID(1);
    				// Every fruit uses the same factor of 10, so all models keep their relative
    				// sizes as authored in their files.
    				mApple.setScale(10.0f);
    				mApple.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelApple geometry: "+mApple);
    		}     		


    		
    		// Define Banana
    		File modelBanana = AssetsManager.getAssetPathAsFile(getApplicationContext(), "banana.zip");
    		if (modelBanana != null)
    		{
    			mBanana = metaioSDK.createGeometry(modelBanana);
    			if (mBanana != null)
    			{
    				// Banana gets coordinate system 2; the rest of this block matches the apple
    				// block exactly.
    				mBanana.setCoordinateSystemID(2);
    				mBanana.setScale(10.0f);
    				mBanana.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelBanana geometry: "+mBanana);
    		}    			


       		// Define Cranberry
    		File modelCranberry = AssetsManager.getAssetPathAsFile(getApplicationContext(), "cranberry.zip");
    		if (modelCranberry != null)
    		{
    			mCranberry = metaioSDK.createGeometry(modelCranberry);
    			if (mCranberry != null)
    			{
    				mCranberry.setCoordinateSystemID(3);
    				mCranberry.setScale(10.0f);
    				mCranberry.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelCranberry geometry: "+mCranberry);
    		}     		

    		// Define Durian
    		File modelDurian = AssetsManager.getAssetPathAsFile(getApplicationContext(), "durian.zip");
    		if (modelDurian != null)
    		{
    			mDurian = metaioSDK.createGeometry(modelDurian);
    			if (mDurian != null)
    			{
    				mDurian.setCoordinateSystemID(4);
    				mDurian.setScale(10.0f);
    				mDurian.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelDurian geometry: "+mDurian);
    		}    		

    		// Define Eggplant
    		File modelEggplant = AssetsManager.getAssetPathAsFile(getApplicationContext(), "eggplant.zip");
    		if (modelEggplant != null)
    		{
    			mEggplant = metaioSDK.createGeometry(modelEggplant);
    			if (mEggplant != null)
    			{
    				mEggplant.setCoordinateSystemID(5);
    				mEggplant.setScale(10.0f);
    				mEggplant.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelEggplant geometry: "+mEggplant);
    		}     		

    		// Define Fig
    		File modelFig = AssetsManager.getAssetPathAsFile(getApplicationContext(), "fig.zip");
    		if (modelFig != null)
    		{
    			mFig = metaioSDK.createGeometry(modelFig);
    			if (mFig != null)
    			{
    				mFig.setCoordinateSystemID(6);
    				mFig.setScale(10.0f);
    				mFig.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelFig geometry: "+mFig);
    		}    		

    		// Define Grapes
    		File modelGrapes = AssetsManager.getAssetPathAsFile(getApplicationContext(), "grapes.zip");
    		if (modelGrapes != null)
    		{
    			mGrapes = metaioSDK.createGeometry(modelGrapes);
    			if (mGrapes != null)
    			{
    				mGrapes.setCoordinateSystemID(7);
    				mGrapes.setScale(10.0f);
    				mGrapes.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelGrapes geometry: "+mGrapes);
    		}     		
   		
    		// Define Honeydew
    		File modelHoneydew = AssetsManager.getAssetPathAsFile(getApplicationContext(), "honeydew_melon.zip");
    		// The asset name here differs from the field name, while the touch handler plays the
    		// raw sound named honeydew.
    		if (modelHoneydew != null)
    		{
    			mHoneydew = metaioSDK.createGeometry(modelHoneydew);
    			if (mHoneydew != null)
    			{
    				mHoneydew.setCoordinateSystemID(8);
    				mHoneydew.setScale(10.0f);
    				mHoneydew.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelHoneydew geometry: "+mHoneydew);
    		}     		
    		
    		// Define modelIndonesian lime
    		File modelIndonesianLime = AssetsManager.getAssetPathAsFile(getApplicationContext(), "indonesian_lime.zip");
    		// Asset file name uses an underscore; the geometry field is mIndonesianlime.
    		if (modelIndonesianLime != null)
    		{
    			mIndonesianlime = metaioSDK.createGeometry(modelIndonesianLime);
    			if (mIndonesianlime != null)
    			{
    				mIndonesianlime.setCoordinateSystemID(9);
    				mIndonesianlime.setScale(10.0f);
    				mIndonesianlime.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelIndonesianLime geometry: "+mIndonesianlime);
    		}    		

    		// Define modelJackfruit
    		File modelJackfruit = AssetsManager.getAssetPathAsFile(getApplicationContext(), "jackfruit.zip");
    		if (modelJackfruit != null)
    		{
    			mJackfruit = metaioSDK.createGeometry(modelJackfruit);
    			if (mJackfruit != null)
    			{
    				mJackfruit.setCoordinateSystemID(10);
    				mJackfruit.setScale(10.0f);
    				mJackfruit.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelJackfruit geometry: "+mJackfruit);
    		}    			

    		// Define modelKiwi
    		File modelKiwi = AssetsManager.getAssetPathAsFile(getApplicationContext(), "kiwi.zip");
    		if (modelKiwi != null)
    		{
    			mKiwi = metaioSDK.createGeometry(modelKiwi);
    			if (mKiwi != null)
    			{
    				mKiwi.setCoordinateSystemID(11);
    				mKiwi.setScale(10.0f);
    				mKiwi.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelKiwi geometry: "+mKiwi);
    		}    			
 
    		// Define modellychee
    		File modelLychee = AssetsManager.getAssetPathAsFile(getApplicationContext(), "lychee.zip");
    		if (modelLychee != null)
    		{
    			mLychee = metaioSDK.createGeometry(modelLychee);
    			if (mLychee != null)
    			{
    				mLychee.setCoordinateSystemID(12);
    				mLychee.setScale(10.0f);
    				mLychee.setRotation(rotation);
    			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelLychee geometry: "+mLychee);
    		}  
    		
    		// Define modelMango
    		File modelMango = AssetsManager.getAssetPathAsFile(getApplicationContext(), "mango.zip");
    		if (modelMango != null)
    		{
    			mMango = metaioSDK.createGeometry(modelMango);
    			if (mMango != null)
    			{
    				// From here on the closing brace of the inner block sits on the same line as
    				// setRotation; the structure is unchanged.
    				mMango.setCoordinateSystemID(13);
    				mMango.setScale(10.0f);
    				mMango.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelMango geometry: "+mMango);
    		}  
    		
    		// Define modelNashi
    		File modelNashi = AssetsManager.getAssetPathAsFile(getApplicationContext(), "nashi.zip");
    		if (modelNashi != null)
    		{
    			mNashi = metaioSDK.createGeometry(modelNashi);
    			if (mNashi != null)
    			{
    				mNashi.setCoordinateSystemID(14);
    				mNashi.setScale(10.0f);
    				mNashi.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelNashi geometry: "+mNashi);
    		}
    		
    		// Define modelOrange
    		File modelOrange = AssetsManager.getAssetPathAsFile(getApplicationContext(), "orange.zip");
    		if (modelOrange != null)
    		{
    			mOrange = metaioSDK.createGeometry(modelOrange);
    			if (mOrange != null)
    			{
    				mOrange.setCoordinateSystemID(15);
    				mOrange.setScale(10.0f);
    				mOrange.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelOrange geometry: "+mOrange);
    		}
    		
    		// Define modelPapaya
    		File modelPapaya = AssetsManager.getAssetPathAsFile(getApplicationContext(), "papaya.zip");
    		if (modelPapaya != null)
    		{
    			mPapaya = metaioSDK.createGeometry(modelPapaya);
    			if (mPapaya != null)
    			{
    				mPapaya.setCoordinateSystemID(16);
    				mPapaya.setScale(10.0f);
    				mPapaya.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelPapaya geometry: "+mPapaya);
    		}
    		
    		// Define modelQuince
    		File modelQuince = AssetsManager.getAssetPathAsFile(getApplicationContext(), "quince.zip");
    		if (modelQuince != null)
    		{
    			mQuince = metaioSDK.createGeometry(modelQuince);
    			if (mQuince != null)
    			{
    				mQuince.setCoordinateSystemID(17);
    				mQuince.setScale(10.0f);
    				mQuince.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelQuince geometry: "+mQuince);
    		}   		
    		
    		// Define modelRambutan
    		File modelRambutan = AssetsManager.getAssetPathAsFile(getApplicationContext(), "rambutan.zip");
    		if (modelRambutan != null)
    		{
    			mRambutan = metaioSDK.createGeometry(modelRambutan);
    			if (mRambutan != null)
    			{
    				mRambutan.setCoordinateSystemID(18);
    				mRambutan.setScale(10.0f);
    				mRambutan.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelRambutan geometry: "+mRambutan);
    		}    
     		
    		// Define modelStrawberry
    		File modelStrawberry = AssetsManager.getAssetPathAsFile(getApplicationContext(), "strawberry.zip");
    		if (modelStrawberry != null)
    		{
    			mStrawberry = metaioSDK.createGeometry(modelStrawberry);
    			if (mStrawberry != null)
    			{
    				mStrawberry.setCoordinateSystemID(19);
    				mStrawberry.setScale(10.0f);
    				mStrawberry.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelStrawberry geometry: "+mStrawberry);
    		}  
    		
    		// Define modelTomato
    		File modelTomato = AssetsManager.getAssetPathAsFile(getApplicationContext(), "tomato.zip");
    		if (modelTomato != null)
    		{
    			mTomato = metaioSDK.createGeometry(modelTomato);
    			if (mTomato != null)
    			{
    				mTomato.setCoordinateSystemID(20);
    				mTomato.setScale(10.0f);
    				mTomato.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelTomato geometry: "+mTomato);
    		}  
    		
    		// Define modelUgli
    		File modelUgli = AssetsManager.getAssetPathAsFile(getApplicationContext(), "ugli.zip");
    		if (modelUgli != null)
    		{
    			mUgli = metaioSDK.createGeometry(modelUgli);
    			if (mUgli != null)
    			{
    				mUgli.setCoordinateSystemID(21);
    				mUgli.setScale(10.0f);
    				mUgli.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelUgli geometry: "+mUgli);
    		}  
    		
    		// Define modelVoavanga
    		File modelVoavanga = AssetsManager.getAssetPathAsFile(getApplicationContext(), "voavanga.zip");
    		if (modelVoavanga != null)
    		{
    			mVoavanga = metaioSDK.createGeometry(modelVoavanga);
    			if (mVoavanga != null)
    			{
    				mVoavanga.setCoordinateSystemID(22);
    				mVoavanga.setScale(10.0f);
    				mVoavanga.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelVoavanga geometry: "+mVoavanga);
    		}  
    		
    		// Define modelWatermelon
    		File modelWatermelon = AssetsManager.getAssetPathAsFile(getApplicationContext(), "watermelon.zip");
    		if (modelWatermelon != null)
    		{
    			mWatermelon = metaioSDK.createGeometry(modelWatermelon);
    			if (mWatermelon != null)
    			{
    				mWatermelon.setCoordinateSystemID(23);
    				mWatermelon.setScale(10.0f);
    				mWatermelon.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelWatermelon geometry: "+mWatermelon);
    		}  
    		
    		// Define modelXangomangosteen
    		File modelXangomangosteen = AssetsManager.getAssetPathAsFile(getApplicationContext(), "xangomangosteen.zip");
    		if (modelXangomangosteen != null)
    		{
    			mXangomangosteen = metaioSDK.createGeometry(modelXangomangosteen);
    			if (mXangomangosteen != null)
    			{
    				mXangomangosteen.setCoordinateSystemID(24);
    				mXangomangosteen.setScale(10.0f);
    				mXangomangosteen.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelXangomangosteen geometry: "+mXangomangosteen);
    		}  
    		
    		// Define modelYellowpassion
    		File modelYellowpassion = AssetsManager.getAssetPathAsFile(getApplicationContext(), "yellowpassion.zip");
    		if (modelYellowpassion != null)
    		{
    			mYellowpassion = metaioSDK.createGeometry(modelYellowpassion);
    			if (mYellowpassion != null)
    			{
    				mYellowpassion.setCoordinateSystemID(25);
    				mYellowpassion.setScale(10.0f);
    				mYellowpassion.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelYellowpassion geometry: "+mYellowpassion);
    		}  
    		
    		// Define modelZucchini
    		File modelZucchini = AssetsManager.getAssetPathAsFile(getApplicationContext(), "zucchini.zip");
    		if (modelZucchini != null)
    		{
    			mZucchini = metaioSDK.createGeometry(modelZucchini);
    			if (mZucchini != null)
    			{
    				// ID 26 is the highest; the fruits use 26 coordinate system IDs in total, one
    				// per letter of the alphabet.
    				mZucchini.setCoordinateSystemID(26);
    				mZucchini.setScale(10.0f);
    				mZucchini.setRotation(rotation); 			}
    			else
    				MetaioDebug.log(Log.ERROR, "Error loading modelZucchini geometry: "+mZucchini);
    		}  
    		
    		

			// Unlike the fruits, neither earth model gets a coordinate system ID here, so each
			// keeps whatever the geometry has by default after createGeometry.
			final File earthOcclusionModel = AssetsManager.getAssetPathAsFile(getApplicationContext(), "Earth_Occlusion.zip");
			// The error log on the else branch fires only when the asset file is missing; a null
			// result from createGeometry skips configuration without a log entry.
			if (earthOcclusionModel != null)
			{
				mEarthOcclusion = metaioSDK.createGeometry(earthOcclusionModel);
				
				if (mEarthOcclusion != null)
				{
					mEarthOcclusion.setScale(10.0f);
					mEarthOcclusion.setRotation(rotation);
					// Marks this geometry for the SDK's occlusion mode; it is the model that the
					// touch handler ignores.
					mEarthOcclusion.setOcclusionMode(true);
				}
			}
			else
				MetaioDebug.log(Log.ERROR, "Error loading earth occlusion geometry: "+mEarthOcclusion);
			
			final File earthIndicatorsModel = AssetsManager.getAssetPathAsFile(getApplicationContext(), "EarthIndicators.zip");
			// Here the else branch is attached to the inner check, so it logs only when
			// createGeometry returns null, and a missing asset file goes unlogged.
			if (earthIndicatorsModel != null)
			{
				mEarthIndicators = metaioSDK.createGeometry(earthIndicatorsModel);
				
				if (mEarthIndicators != null)
				{
					mEarthIndicators.setScale(10.0f);
					mEarthIndicators.setRotation(rotation);
				}
				else
					MetaioDebug.log(Log.ERROR, "Error loading earth indicator geometry: "+mEarthIndicators);
			}
		    

		}
		catch (Exception e)
		{
			// Any exception stops loading at the failing step; models created before it remain in
			// place and the later fields stay null.
			MetaioDebug.log(Log.ERROR, "Failed to load content: "+e);
		}
	}

	
	@Override
	protected void onGeometryTouched(final IGeometry geometry)
	{
		// The fruit checks below are separate if statements, not an else-if chain, so after a
		// fruit's sound starts, control still falls through to the earth toggle at the end of this
		// method.
		MetaioDebug.log("Template.onGeometryTouched: "+geometry);
		System.out.println("Touch detected geometry: "+geometry);
		System.out.println("Touch detected mApple parameter: "+mApple);
		

//Apple
		if(geometry.equals(mApple)){
			System.out.println("Bunyi Apple");
			// A new player is created on every touch and none is stopped, so repeated touches
			// overlap their sounds; each player is released when its sound ends.
			MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.apple);
			mp.setOnCompletionListener(mReleasePlayer);
			mp.start();
		}

//Banana
		if(geometry.equals(mBanana)){
			System.out.println("Bunyi Banana");
			// Same create, attach release listener, start sequence as for the apple, using the
			// banana sound resource.
			MediaPlayer mp2 = MediaPlayer.create(getApplicationContext(), R.raw.banana);
			mp2.setOnCompletionListener(mReleasePlayer);
			mp2.start();
		}
		
//Cranberry
		if(geometry.equals(mCranberry)){
			System.out.println("Bunyi Cranberry");
			MediaPlayer mp3 = MediaPlayer.create(getApplicationContext(), R.raw.cranberry);
			mp3.setOnCompletionListener(mReleasePlayer);
			mp3.start();
		}

//Durian
		if(geometry.equals(mDurian)){
			System.out.println("Bunyi Durian");
			// Every fruit branch creates its own short-lived player; the numbered local names
			// carry no shared state between branches.
			MediaPlayer mp4 = MediaPlayer.create(getApplicationContext(), R.raw.durian);
			mp4.setOnCompletionListener(mReleasePlayer);
			mp4.start();
		}
		
//Eggplant
		if(geometry.equals(mEggplant)){
			System.out.println("Bunyi Eggplant");
			MediaPlayer mp5 = MediaPlayer.create(getApplicationContext(), R.raw.eggplant);
			mp5.setOnCompletionListener(mReleasePlayer);
			mp5.start();
		}
		
//Fig
		if(geometry.equals(mFig)){
			System.out.println("Bunyi Fig");
			MediaPlayer mp6 = MediaPlayer.create(getApplicationContext(), R.raw.fig);
			mp6.setOnCompletionListener(mReleasePlayer);
			mp6.start();
		}
		
//Grapes
		if(geometry.equals(mGrapes)){
			System.out.println("Bunyi Grapes");
			MediaPlayer mp7 = MediaPlayer.create(getApplicationContext(), R.raw.grapes);
			mp7.setOnCompletionListener(mReleasePlayer);
			mp7.start();
		}
		
//Honeydew
		if(geometry.equals(mHoneydew)){
			System.out.println("Bunyi Honeydew");
			MediaPlayer mp8 = MediaPlayer.create(getApplicationContext(), R.raw.honeydew);
			mp8.setOnCompletionListener(mReleasePlayer);
			mp8.start();
		}
		
//Indonesianlime
		if(geometry.equals(mIndonesianlime)){
			System.out.println("Bunyi Indonesianlime");
			MediaPlayer mp9 = MediaPlayer.create(getApplicationContext(), R.raw.indonesianlime);
			mp9.setOnCompletionListener(mReleasePlayer);
			mp9.start();
		}
		
//Jackfruit
		if(geometry.equals(mJackfruit)){
			System.out.println("Bunyi Jackfruit");
			MediaPlayer mp10 = MediaPlayer.create(getApplicationContext(), R.raw.jackfruit);
			mp10.setOnCompletionListener(mReleasePlayer);
			mp10.start();
		}
		
//Kiwi
		if(geometry.equals(mKiwi)){
			System.out.println("Bunyi Kiwi");
			MediaPlayer mp11 = MediaPlayer.create(getApplicationContext(), R.raw.kiwi);
			mp11.setOnCompletionListener(mReleasePlayer);
			mp11.start();
		}
		
//Lychee
		if(geometry.equals(mLychee)){
			System.out.println("Bunyi Lychee");
			MediaPlayer mp12 = MediaPlayer.create(getApplicationContext(), R.raw.lychee);
			mp12.setOnCompletionListener(mReleasePlayer);
			mp12.start();
		}
		
//Mango
		if(geometry.equals(mMango)){
			System.out.println("Bunyi Mango");
			MediaPlayer mp13 = MediaPlayer.create(getApplicationContext(), R.raw.mango);
			mp13.setOnCompletionListener(mReleasePlayer);
			mp13.start();
		}
		
//Nashi
		if(geometry.equals(mNashi)){
			System.out.println("Bunyi Nashi");
			// The raw resource name matches the lowercased fruit name for each branch, as with
			// nashi here.
			MediaPlayer mp14 = MediaPlayer.create(getApplicationContext(), R.raw.nashi);
			mp14.setOnCompletionListener(mReleasePlayer);
			mp14.start();
		}
		
//Orange
		if(geometry.equals(mOrange)){
			System.out.println("Bunyi Orange");
			MediaPlayer mp15 = MediaPlayer.create(getApplicationContext(), R.raw.orange);
			mp15.setOnCompletionListener(mReleasePlayer);
			mp15.start();
		}
		
//Papaya
		if(geometry.equals(mPapaya)){
			System.out.println("Bunyi Papaya");
			MediaPlayer mp16 = MediaPlayer.create(getApplicationContext(), R.raw.papaya);
			mp16.setOnCompletionListener(mReleasePlayer);
			mp16.start();
		}
		
// Quince
		if(geometry.equals(mQuince)){
			System.out.println("Bunyi Quince");
			MediaPlayer mp17 = MediaPlayer.create(getApplicationContext(), R.raw.quince);
			mp17.setOnCompletionListener(mReleasePlayer);
			mp17.start();
		}
		
//Rambutan
		if(geometry.equals(mRambutan)){
			System.out.println("Bunyi Rambutan");
			MediaPlayer mp18 = MediaPlayer.create(getApplicationContext(), R.raw.rambutan);
			mp18.setOnCompletionListener(mReleasePlayer);
			mp18.start();
		}

//Strawberry
		if(geometry.equals(mStrawberry)){
			System.out.println("Bunyi Strawberry");
			MediaPlayer mp19 = MediaPlayer.create(getApplicationContext(), R.raw.strawberry);
			mp19.setOnCompletionListener(mReleasePlayer);
			mp19.start();
		}
		
//Tomato
		if(geometry.equals(mTomato)){
			System.out.println("Bunyi Tomato");
			MediaPlayer mp20 = MediaPlayer.create(getApplicationContext(), R.raw.tomato);
			mp20.setOnCompletionListener(mReleasePlayer);
			mp20.start();
		}
		
//Ugli
		if(geometry.equals(mUgli)){
			System.out.println("Bunyi Ugli");
			MediaPlayer mp21 = MediaPlayer.create(getApplicationContext(), R.raw.ugli);
			mp21.setOnCompletionListener(mReleasePlayer);
			mp21.start();
		}
		
//Voavanga
		if(geometry.equals(mVoavanga)){
			System.out.println("Bunyi Voavanga");
			MediaPlayer mp22 = MediaPlayer.create(getApplicationContext(), R.raw.voavanga);
			mp22.setOnCompletionListener(mReleasePlayer);
			mp22.start();
		}
		
//Watermelon
		if(geometry.equals(mWatermelon)){
			System.out.println("Bunyi Watermelon");
			MediaPlayer mp23 = MediaPlayer.create(getApplicationContext(), R.raw.watermelon);
			mp23.setOnCompletionListener(mReleasePlayer);
			mp23.start();
		}
		
//Xangomangosteen
		if(geometry.equals(mXangomangosteen)){
			System.out.println("Bunyi Xangomangosteen");
			MediaPlayer mp24 = MediaPlayer.create(getApplicationContext(), R.raw.xangomangosteen);
			mp24.setOnCompletionListener(mReleasePlayer);
			mp24.start();
		}
		
//Yellowpassion
		if(geometry.equals(mYellowpassion)){
			System.out.println("Bunyi Yellowpassion");
			MediaPlayer mp25 = MediaPlayer.create(getApplicationContext(), R.raw.yellowpassion);
			mp25.setOnCompletionListener(mReleasePlayer);
			mp25.start();
		}
		
//Zucchini
		if(geometry.equals(mZucchini)){
			System.out.println("Bunyi Zucchini");
			// Last fruit branch; nothing returns early after it, so the earth toggle below runs
			// next.
			MediaPlayer mp26 = MediaPlayer.create(getApplicationContext(), R.raw.zucchini);
			mp26.setOnCompletionListener(mReleasePlayer);
			mp26.start();
		}
		
//EARTH ANIMATION
		if (geometry == mEarthOcclusion)
			return;

		// Any touched geometry except the occlusion model flips the state, fruits included: a
		// first touch starts Open and Grow and sets the flag, a second starts Close and Shrink and
		// clears it. The false argument asks for a single run of each animation rather than a
		// loop.
		if (!mEarthOpened)
		{
			mEarthOcclusion.startAnimation("Open", false);
			mEarthIndicators.startAnimation("Grow", false);
			mEarthOpened = true;
		}
		else
		{
			mEarthOcclusion.startAnimation("Close", false);
			mEarthIndicators.startAnimation("Shrink", false);
			mEarthOpened = false;
		}
	}

	@Override
	protected IMetaioSDKCallback getMetaioSDKCallbackHandler()
	{
		
		// Returns the handler built in onCreate, or null once onDestroy has cleared the field.
		return mSDKCallback;
	}

	// Metaio callback handler
	final class MetaioSDKCallbackHandler extends IMetaioSDKCallback
	{
		/**
		 * Picks a folder for screenshots in three steps: a subfolder of the public pictures
		 * directory, then a Pictures folder on external storage, then the data directory. Returns
		 * null only when one of these calls throws.
		 */
		private File getPicturesDirectory()
		{
			File picturesDirectory = null;
			try
			{
				// Try the available folders in turn and return the first one that is available
				File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				dir = new File(dir, "PopD Cards");
				
				boolean isDirectoryAvailable = false;
				// mkdirs is true only when the folder is created by this call; on a later call the
				// folder already exists, mkdirs returns false, and isDirectory then supplies true.
				// When mkdirs succeeds, the || skips the isDirectory call.
				isDirectoryAvailable = isDirectoryAvailable || dir.mkdirs();
				isDirectoryAvailable = isDirectoryAvailable || dir.isDirectory();
				
				if (!isDirectoryAvailable)
				{
					// Second choice, tried only when the first folder could neither be created nor
					// found.
					dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
					isDirectoryAvailable = isDirectoryAvailable || dir.mkdirs();
					isDirectoryAvailable = isDirectoryAvailable || dir.isDirectory();
				}
				
				if (!isDirectoryAvailable)
				{
					// Last resort, taken without checking whether the directory exists or can be
					// written.
					dir = Environment.getDataDirectory();
				}

				// getAbsoluteFile makes the returned path independent of any working directory.
				picturesDirectory = dir.getAbsoluteFile();
			}
			catch (Exception e)
			{
			}
			return picturesDirectory;
		}
		
		@Override
		public void onSDKReady()
		{
			// Only logs; no content loading depends on this callback in the code shown.
			MetaioDebug.log("The SDK is ready");
			
		}
        

		@Override
		public void onAnimationEnd(IGeometry geometry, String animationName)
		{
			MetaioDebug.log("animation ended" + animationName);
		}
		
		@Override
		public void onMovieEnd(IGeometry geometry, File filePath)
        {
			// Logs the path of a movie geometry that finished playing; the geometry argument is
			// not used.
			MetaioDebug.log("movie ended" + filePath.getPath());
        }
		
		@Override
		public void onNewCameraFrame(ImageStruct cameraFrame)
		{
			// Runs for each camera frame delivered to this handler, so it logs once per frame.
			MetaioDebug.log("a new camera frame image is delivered" + cameraFrame.getTimestamp());
		}

		@Override
		public void onCameraImageSaved(File filePath) {

			MetaioDebug.log("a new camera frame image is saved to" + filePath.getPath());

		}

		@Override
        public void onScreenshotImage(ImageStruct image)
        {
			// A null result means getPicturesDirectory threw; the native image is then freed
			// before returning because nothing else will use it.
			final File pictures = getPicturesDirectory();
			if (pictures == null)
			{
				image.release();
				image.delete();
				MetaioDebug.log(Log.ERROR, "Could not find pictures directory, not saving screenshot");
				return;
			}
			else
			{
				// Creates the folder again in case it was removed since the check; the return
				// value is ignored and a failure surfaces later as an IOException.
				pictures.mkdirs();
			}
				
			try
			{
				// The name uses milliseconds since the epoch, so two screenshots taken in the same
				// millisecond would share a file name.
				final File file = new File(pictures, "screenshot_" + System.currentTimeMillis() + ".jpg");
				// If the file already exists createNewFile returns false, and the stream opened
				// next overwrites it.
				file.createNewFile();
				FileOutputStream out = new FileOutputStream(file);
				// The bitmap is taken before the native image is freed in the finally block, and
				// is what insertImage uses further down.
				Bitmap screenshotBitmap = image.getBitmap();
				
				boolean result;
				try
				{
					// Quality 100 is the highest JPEG quality that compress accepts, on its 0 to
					// 100 scale.
					result = screenshotBitmap.compress(CompressFormat.JPEG, 100, out);
				}
				finally
				{
					// The finally block closes the stream and frees the native image even if
					// compress throws; if close() throws, the catch below frees the image instead.
					// Only screenshotBitmap is used after this point.
					out.close();
					image.release();
					image.delete();
				}
					
				// A false result from compress means the bitmap could not be written in this
				// format; the stream and image are already released by then.
				if (!result)
				{
					MetaioDebug.log(Log.ERROR, "Failed to save screenshot to "+file);
					return;
				}
					
				// Make sure the image is indexed by Android's Media Scanner so that it shows up in the Gallery
				final String url = MediaStore.Images.Media.insertImage(getContentResolver(), screenshotBitmap, "screenshot_" + System.currentTimeMillis(), "screenshot");
				// Recycling frees the bitmap's pixels; it is safe here only because insertImage
				// has already used it and nothing later reads it.
				screenshotBitmap.recycle();
						
				// Display global screen message
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						String message = "The screenshot has been added to the gallery.";
						// A null URL from insertImage selects the failure message and skips the
						// scan; otherwise the JPEG file written above is scanned as well.
						if (url == null)
						{
							message = "Unable to add the screen shot to the gallery";
						}
						else
						{
							// Asks the media scanner to index the JPEG file by path and MIME type;
							// the listener only logs the indexed path.
							MediaScannerConnection.scanFile(getApplicationContext(), new String[] {file.getAbsolutePath()},
									new String[] {"image/jpg"}, new OnScanCompletedListener() {
										@Override
										public void onScanCompleted(String path, Uri uri)
										{
											MetaioDebug.log("Screen saved at path " + path);
										}
									});
						}
						Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
						// Centers the toast on screen, with zero x and y offsets.
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				});
			}
			catch (IOException e)
			{
				// Creating or opening the file failed, or close() threw before the image was freed.
				image.release();
				image.delete();
				MetaioDebug.printStackTrace(Log.ERROR, e);
			}
        }

		@Override
		public void onScreenshotSaved(File filePath) {

			MetaioDebug.log("screenshot image is saved to" + filePath.getPath());

		}
		
		@Override
		public void onTrackingEvent(TrackingValuesVector trackingValues)
		{
			// Logs one line per coordinate system reported in this event, giving its ID and
			// tracking state.
			for (int i = 0; i < trackingValues.size(); i++)
			{
				TrackingValues tv = trackingValues.get(i);
				MetaioDebug.log("Tracking state for COS " +
						tv.getCoordinateSystemID()+
						" is "+
						tv.getState());
			}
		}
		
		@Override
		public void onInstantTrackingEvent(boolean success, File filePath)
		{
			// Only the success case is logged; a failed instant tracking event passes silently.
			if (success)
				MetaioDebug.log("Instant 3D tracking is successful");
		}
	}
	
	// Visual search callback handler
	final class VisualSearchCallbackHandler extends IVisualSearchCallback
	{
		@Override
		public void onVisualSearchResult(VisualSearchResponseVector response, int errorCode)
		{
			// Error code 0 is treated as success; any other code and the response contents are
			// ignored.
			if (errorCode == 0)
			{
				MetaioDebug.log("Visual search is successful");
			}
		}

		@Override
		public void onVisualSearchStatusChanged(EVISUAL_SEARCH_STATE state)
		{
			// Logs every visual search state change reported by the SDK.
			MetaioDebug.log("The current visual search state is: "+state);
		}
	}
	
	/**
	 * Public with a single View parameter, the signature an android:onClick attribute in a layout
	 * requires.
	 */
	public void onSaveScreen(View v)
	{
		// Only requests the screenshot; the image arrives later in onScreenshotImage of the SDK
		// callback handler, which saves it and reports the result.
		metaioSDK.requestScreenshot();
		
	}



}
