/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.tools.io;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public final class AssetsManager
{
	/**
	 * The app's asset as a file in the app's files, copied there the first time; null when the app
	 * has no such asset.
	 */
	public static File getAssetPathAsFile(Context context, String assetPath)
	{
		File file = new File(context.getFilesDir(), assetPath);
		if (file.exists())
			return file;
		try (InputStream in = context.getAssets().open(assetPath))
		{
			Files.copy(in, file.toPath());
			return file;
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
