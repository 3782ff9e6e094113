package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A runnable that can be run now, or scheduled with a delay and then
 * paused, resumed or cancelled.
 */
public class DelayedAction {
	/**
	 * Wraps the given action so it can be run now or after a delay.
	 */
	public DelayedAction(Action action) {
		// Errors from the action are logged and shown, not thrown.
		runnable_ = UiUtils.makeRunnable(action);
		// Set up the delay countdown.
		handler_ = new Handler();
	}

	public void runNow() {
		runnable_.run();
	}

	/**
	 * Changes the amount of time until the runnable is run.
	 */
	public void postDelayed(long millisecondsUntilAction) {
		// Cancelling first keeps only one pending post.
		cancel();
		// Uptime matches the Handler clock, so the pause arithmetic stays consistent.
		scheduledTime_ = SystemClock.uptimeMillis() + millisecondsUntilAction;
		handler_.postDelayed(posted_, millisecondsUntilAction);
		pending_ = true;
	}

	/**
	 * Removes the runnable from the queue, remembering the time left so that
	 * resume can schedule it again.
	 */
	public void pause() {
		if (pending_) {
			// Saved before cancel() clears it.
			long saveTime = scheduledTime_;
			cancel();
			// Keep at least 1 ms so that resume() still sees a paused action.
			remaining_ = Math.max(1, saveTime - SystemClock.uptimeMillis());
		}
	}

	/**
	 * Attempts to resume a delayed runnable.  If the delayed action is
	 * already pending, or if there is no paused action, then this method
	 * does nothing.
	 */
	public void resume() {
		// A cancelled action has remaining_ 0, so it is never resumed.
		if (!pending_ && remaining_ != 0) {
			postDelayed(remaining_);
		}
	}

	/**
	 * Removes a pending runnable from the message queue.
	 */
	public void cancel() {
		// A paused action is not pending, so cancel() leaves remaining_ as it is.
		if (pending_) {
			handler_.removeCallbacks(posted_);
			scheduledTime_ = 0;
			remaining_ = 0;
			pending_ = false;
		}
	}

	/**
	 * Time that was left when the action was paused, or 0.
	 */
	private long remaining_;

	/**
	 * Whether the runnable has been posted and not cancelled or paused since.
	 */
	private boolean pending_;

	/**
	 * The uptime, as given by SystemClock.uptimeMillis(), at which the
	 * runnable is scheduled to run, or 0.
	 */
	private long scheduledTime_;
	private final Handler handler_;
	private final Runnable runnable_;

	/** Posted in place of runnable_, so that a delayed run is no longer pending once it runs. */
	private final Runnable posted_ = new Runnable() {
		public void run() {
			pending_ = false;
			runnable_.run();
		}
	};
}
