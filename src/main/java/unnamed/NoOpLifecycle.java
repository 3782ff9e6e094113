/*
 * Implements every Lifecycle hook with an empty body, so it can be used where no lifecycle
 * handling is needed, or extended to override only some hooks.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * An impementation of lifecycle that does nothing.
 */
public class NoOpLifecycle implements Lifecycle {
	public void onRestartHook() {
	}
	
	public void onStartHook() {
	}

	public void onResumeHook() {
	}

	public void onCreateHook(Bundle savedInstanceState)  {
	}

	public void onResultReceived(int requestCode, int resultCode, Intent data) throws ImportException, WrappedException {
	}

	public void onStopHook() {
	}

	public void onPauseHook() {
	}

	public void onDestroyHook() {
	}
}
