package app.content.query;

import android.net.Uri;

/**
 * Adapter providing empty default implementations of the update, delete and
 * insert callbacks of the WeakQueryHandler.QueryListener interface.
 * 
 * Sub-classes should override necessary methods.
 */
public abstract class QueryListenerAdapter implements WeakQueryHandler.QueryListener 
{
	/**
	 * queryComplete stays abstract, so every subclass must implement it; the three bodies here do
	 * nothing.
	 */
	public void updateComplete(int token, Object cookie, int result) 
	{
	}

	public void deleteComplete(int token, Object cookie, int result) 
	{
	}

	public void insertComplete(int token, Object cookie, Uri uri) 
	{
	}
}
