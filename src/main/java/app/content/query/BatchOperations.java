package app.content.query;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

/**
 * An AsyncQueryHandler that also applies a batch of operations, on a worker thread of its own, and
 * reports back on the thread that created it.
 */
public class BatchOperations extends AsyncQueryHandler {

	private static final String TAG = "BatchOperations";

	private static Handler worker;

	private final ContentResolver resolver;

	public BatchOperations(ContentResolver cr) {
		super(cr);
		resolver = cr;
	}

	private static synchronized Handler worker() {
		if (worker == null || !worker.getLooper().getThread().isAlive()) {
			HandlerThread thread = new HandlerThread(TAG);
			thread.start();
			worker = new Handler(thread.getLooper());
		}
		return worker;
	}

	/**
	 * Applies the operations in one call to the provider of the authority. onBatchComplete gets the
	 * results; onCancelComplete is called instead when the batch fails.
	 */
	public void applyBatch(final int token, final Object cookie, final String authority,
			final ArrayList<ContentProviderOperation> operations) {
		worker().post(() -> {
			ContentProviderResult[] results = null;
			try {
				results = resolver.applyBatch(authority, operations);
			} catch (RemoteException | OperationApplicationException e) {
				Log.w(TAG, "Batch failed on " + authority, e);
			}
			final ContentProviderResult[] done = results;
			post(() -> {
				if (done != null) {
					onBatchComplete(token, cookie, done);
				} else {
					onCancelComplete(token, cookie, operations.size());
				}
			});
		});
	}

	protected void onBatchComplete(int token, Object cookie, ContentProviderResult[] results) {
	}

	protected void onCancelComplete(int token, Object cookie, int result) {
	}
}
