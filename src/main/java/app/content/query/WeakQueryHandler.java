package app.content.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * The implementation of `AsyncQueryHandler` which acts as the delegate and keeps a weak
 * reference to its listener. 
 */
public class WeakQueryHandler extends AsyncQueryHandler 
{
	/**
	 * The listener receives the status of the asynchronous operation.
	 * 
	 */
	public interface QueryListener
	{
		public void queryComplete(int token, Object cookie, Cursor cursor);
		
		public void updateComplete(int token, Object cookie, int result);
		
		public void deleteComplete(int token, Object cookie, int result);
		
		public void insertComplete(int token, Object cookie, Uri uri);
	}
	
	/** The weak reference to the listener to receive the operation status. */
    private WeakReference<QueryListener> listenerRef = 
    		new WeakReference<QueryListener>(null);

    /**
	 * Set the listener to receive the operation status.
	 */
	public void setListener(QueryListener listener) 
	{
		// Only a weak reference is kept, so the caller must hold the listener strongly or
		// callbacks silently stop once it is collected. Passing null drops all later callbacks.
		listenerRef = new WeakReference<QueryListener>(listener);
	}

	public WeakQueryHandler(ContentResolver cr) 
	{
        super(cr);
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result)
    {
    	// Read the referent once, because it can be cleared between two get() calls.
    	QueryListener listener = listenerRef.get();
    	if (listener != null) 
    	{
    		listener.deleteComplete(token, cookie, result);
    	}
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) 
    {
    	QueryListener listener = listenerRef.get();
    	if (listener != null) 
    	{
    		listener.insertComplete(token, cookie, uri);
    	}
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) 
    {
    	QueryListener listener = listenerRef.get();
    	if (listener != null) 
    	{
    		// When a listener is present it takes ownership of the cursor and must close it.
    		listener.queryComplete(token, cookie, cursor);
    	}
        else if (cursor != null)
        {
            // With no listener left, nothing else can close the cursor, so it is released here.
            cursor.close();
        }
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) 
    {
    	QueryListener listener = listenerRef.get();
    	if (listener != null) 
    	{
    		listener.updateComplete(token, cookie, result);
    	}
    }
}
