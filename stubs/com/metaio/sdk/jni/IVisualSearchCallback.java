/* Stand-in for the AR SDK (not the SDK itself): written from the calls of Template.java alone. */
package com.metaio.sdk.jni;

/** What the SDK reports of visual searches; each method does nothing unless overridden. */
public class IVisualSearchCallback
{
	public void onVisualSearchResult(VisualSearchResponseVector response, int errorCode) {}

	public void onVisualSearchStatusChanged(EVISUAL_SEARCH_STATE state) {}

	/** Nothing native to free here. */
	public void delete() {}
}
