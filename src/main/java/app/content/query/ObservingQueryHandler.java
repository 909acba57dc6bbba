/*
 * Receives the completion callbacks for batch, delete, update, insert, query and cancel operations
 * run through BatchOperations. Each callback reads targetRef, whose referent starts out null. The
 * query callback also closes the cursor it receives, so a query result does not stay open once
 * this handler has been called.
 */
package app.content.query;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * Every completion callback, including batch and cancel, only reads the current referent of
 * targetRef.
 */
public class ObservingQueryHandler extends BatchOperations 
{
	/**
     * Weak reference handed to the completion callback after each operation.
     */
    private WeakReference targetRef = new WeakReference(null);
	
	public ObservingQueryHandler(ContentResolver cr)
	{
    	super(cr);
    }
	
    @Override
    protected void onBatchComplete(int token, Object cookie, ContentProviderResult[] results)
    {
    	targetRef.get();
    }
    
	@Override
	protected void onDeleteComplete(int token, Object cookie, int result)
	{
    	targetRef.get();
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, int result) 
	{
    	targetRef.get();
    }

	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) 
	{
    	targetRef.get();
    }
	
	@Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) 
    {
    	targetRef.get();
    	
        // A null cursor is skipped so that close() is not called on null. Any non-null cursor is
        // closed here, whatever targetRef holds.
        if (cursor != null)
        {
        	cursor.close();
        }
    }
	
	@Override
	protected void onCancelComplete(int token, Object cookie, int result) 
	{
    	targetRef.get();
    }
}
