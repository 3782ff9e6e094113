/*
 * Hooks for each stage of an Android activity's lifecycle, plus onResultReceived for an activity
 * result's request code, result code and intent. Only onStartHook, onCreateHook and
 * onResultReceived may throw checked exceptions.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

/**
 * Handles specific event in the lifecycle of an Android activity.
 *
 */
public interface Lifecycle {
	public void onRestartHook();

	public void onStartHook() throws WrappedException;

	public void onResumeHook();

	public void onCreateHook(Bundle savedInstanceState)
	    throws RemoteException, InterruptedException, NoSuchAlgorithmException,
	    InvalidKeySpecException, JSONException, ImportException,
	    WrappedException;
	
	public void onResultReceived(
			int requestCode,int resultCode,Intent data) throws ImportException, WrappedException;
	
	public void onStopHook();

	public void onPauseHook();

	public void onDestroyHook();
}
