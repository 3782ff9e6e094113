/*
 * Routes Android UI, dialog, media, preference, text, surface and gesture callbacks through one
 * pattern. The framework calls a public interface method, which calls a protected hook inside a
 * try block, and any Exception, checked or runtime, goes to UiUtils.handleException instead of
 * back to the framework. Every default hook only calls handleEvent, which does nothing, so an
 * unchanged subclass ignores all events, and one that overrides handleEvent reacts the same way to
 * all of them. Callbacks that must return a value take it from the hook on success and use a fixed
 * fallback when the hook throws. Some wrappers are final, so subclasses can change those events
 * only through their hooks.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.RemoteException;
import android.preference.Preference;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONException;

// Implements many Android listeners so that each callback is wrapped in the same try..catch
// and subclasses only override the handlers they need.
public class ListenerAdapter implements
    DialogInterface.OnCancelListener,
    DialogInterface.OnClickListener,
    DialogInterface.OnShowListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    MediaPlayer.OnCompletionListener,
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener,
    TextWatcher,
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener,
    SurfaceHolder.Callback,
    View.OnClickListener,
    View.OnFocusChangeListener,
    View.OnLongClickListener,
    View.OnTouchListener,
    ViewTreeObserver.OnGlobalFocusChangeListener,
    AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener,
    AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener,
    SeekBar.OnSeekBarChangeListener,
    TextView.OnEditorActionListener
{
   /**
    * Every default hook below ends here. It may throw any of the declared checked exceptions, and
    * they reach the catch of whichever wrapper started the call.
    */
   protected void handleEvent() throws RemoteException, InterruptedException, JSONException, WrappedException
   {
   }

   @Override
   public final void afterTextChanged( final Editable s )
   {
      try
      {
         // Changing s inside onAfterTextChange makes the framework call afterTextChanged again, so
         // a hook that edits the text needs its own stop condition.
         onAfterTextChange( s );
      } catch( Exception e )
      {
         // The exception is handed off and not rethrown, so the text change itself still stands.
         UiUtils.handleException( e );
      }
   }

   /**
    * Called when the dialog is cancelled, for example by the back key, rather than dismissed
    * through one of its buttons.
    */
   protected void onDialogCancel( final DialogInterface dialog ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public final void onCancel( final DialogInterface dialog )
   {
      try
      {
         onDialogCancel( dialog );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final void onCheckedChanged( final CompoundButton buttonView, final boolean isChecked )
   {
      try
      {
         onCheckChange( buttonView, isChecked );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final void onClick( final DialogInterface dialog, final int which )
   {
      try
      {
         // which is either a button constant such as DialogInterface.BUTTON_POSITIVE or the index
         // of a clicked list item.
         onDialogClick( dialog, which );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final void onClick( final View v )
   {
      try
      {
         onViewClick( v );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final boolean onEditorAction( final TextView v, final int actionId, final KeyEvent event )
   {
      try
      {
         return onEditorActionEvent( v, actionId, event );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      // On failure the action is reported as consumed, so the editor does not also run its own
      // default handling for that action.
      return true;
   }

   @Override
   public final void onFocusChange( final View v, final boolean hasFocus )
   {
      try
      {
         onViewFocusChange( v, hasFocus );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final boolean onItemLongClick( final AdapterView<?> parent, final View view, final int position, final long id )
   {
      try
      {
         return onItemLongClickEvent( parent, view, position, id );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      // On failure the long click still counts as consumed, so the AdapterView does not go on to
      // show a context menu for it.
      return true;
   }

   @Override
   public final boolean onLongClick( final View v )
   {
      try
      {
         return onLongClickView( v );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      // true marks the long click as consumed, so the view does not also deliver a click when the
      // finger lifts.
      return true;
   }

   @Override
   public final boolean onPreferenceChange( final Preference preference, final Object newValue )
   {
      try
      {
         return onPreferenceValueChange( preference, newValue );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      // Unlike the other fallbacks this returns false, so a failing hook stops the new preference
      // value from being saved.
      return false;
   }

   @Override
   public final boolean onPreferenceClick( final Preference preference )
   {
      try
      {
         return onPreferenceClicked( preference );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      return true;
   }

   @Override
   public final void onSharedPreferenceChanged( final SharedPreferences sharedPreferences, final String key )
   {
      try
      {
         // key names the single entry that changed; this fires for each changed key of the watched
         // SharedPreferences.
         onPreferenceChanged( sharedPreferences, key );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final void onShow( final DialogInterface dialog )
   {
      try
      {
         onDialogShown( dialog );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   @Override
   public final void onTextChanged( final CharSequence s, final int start, final int before, final int count )
   {
      try
      {
         // count characters starting at start have just replaced before old characters.
         onTextChange( s, start, before, count );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   /**
    * Not final, unlike the click wrappers, so a subclass that overrides onTouch directly bypasses
    * this try block and the onTouchEvent hook.
    */
   @Override
   public boolean onTouch( final View v, final MotionEvent event )
   {
      try
      {
         return onTouchEvent( v, event );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      // Returning true on failure still consumes the touch event, so the view keeps receiving the
      // rest of the gesture.
      return true;
   }

   protected void onMediaCompletion( final MediaPlayer mp ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onCompletion( final MediaPlayer mp )
   {
      try
      {
         onMediaCompletion( mp );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected boolean onDownEvent( final MotionEvent e ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // When a caller returns GestureDetector.onTouchEvent's result from a touch handler, false
      // here on the down event stops the rest of that gesture from arriving.
      return false;
   }

   @Override
   public boolean onDown( final MotionEvent e )
   {
      try
      {
         return onDownEvent( e );
      } catch( Exception ex )
      {
         UiUtils.handleException( ex );
      }
      return false;
   }

   /**
    * Velocities are in pixels per second along each axis; e1 is the down event that started the
    * fling and e2 is the current move.
    */
   protected boolean onFlingEvent( final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      return false;
   }

   @Override
   public boolean onFling( final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY )
   {
      try
      {
         return onFlingEvent( e1, e2, velocityX, velocityY );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      return false;
   }

   protected void onLongPressEvent( final MotionEvent e ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onLongPress( final MotionEvent e )
   {
      try
      {
         onLongPressEvent( e );
      } catch( Exception ex )
      {
         UiUtils.handleException( ex );
      }
   }

   /**
    * distanceX and distanceY are measured since the previous onScroll call, not since the down
    * event.
    */
   protected boolean onScrollEvent( final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      return false;
   }

   @Override
   public boolean onScroll( final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY )
   {
      try
      {
         return onScrollEvent( e1, e2, distanceX, distanceY );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      return false;
   }

   /**
    * Fires after a down event that has not yet moved or been released, so it suits visual press
    * feedback before a tap or long press is known.
    */
   protected void onShowPressEvent( final MotionEvent e ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onShowPress( final MotionEvent e )
   {
      try
      {
         onShowPressEvent( e );
      } catch( Exception ex )
      {
         UiUtils.handleException( ex );
      }
   }

   /**
    * Fires on the up event that completes a plain tap; the default false reports it as unhandled.
    */
   protected boolean onSingleTapEvent( final MotionEvent e ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      return false;
   }

   @Override
   public boolean onSingleTapUp( final MotionEvent e )
   {
      try
      {
         return onSingleTapEvent( e );
      } catch( Exception ex )
      {
         UiUtils.handleException( ex );
      }
      return false;
   }

   protected boolean onScaleBeginEvent( final ScaleGestureDetector detector ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // Returning false makes ScaleGestureDetector ignore the rest of the gesture, so the default
      // onScaleEvent and onScaleEndEvent are reached only if a subclass returns true here.
      return false;
   }

   @Override
   public boolean onScaleBegin( final ScaleGestureDetector detector )
   {
      try
      {
         return onScaleBeginEvent( detector );
      } catch( Exception ex )
      {
         UiUtils.handleException( ex );
      }
      return false;
   }

   protected boolean onScaleEvent( final ScaleGestureDetector detector ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // false tells the detector this step was not handled, so it keeps accumulating the scale
      // factor until a later call returns true.
      return false;
   }

   @Override
   public boolean onScale( final ScaleGestureDetector detector )
   {
      try
      {
         return onScaleEvent( detector );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
      return false;
   }

   protected void onScaleEndEvent( final ScaleGestureDetector detector ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onScaleEnd( final ScaleGestureDetector detector )
   {
      try
      {
         onScaleEndEvent( detector );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onGlobalFocusChange( final View oldFocus, final View newFocus ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // Either view may be null, for example when focus enters the tree for the first time or
      // leaves it.
      handleEvent();
   }

   @Override
   public void onGlobalFocusChanged( final View oldFocus, final View newFocus )
   {
      try
      {
         onGlobalFocusChange( oldFocus, newFocus );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onNothingSelectedItem( final AdapterView<?> parent ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // Fires when the selection disappears, for example when the adapter becomes empty.
      handleEvent();
   }

   @Override
   public void onNothingSelected( final AdapterView<?> parent )
   {
      try
      {
         onNothingSelectedItem( parent );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onItemSelectedEvent( final AdapterView<?> parent, final View view, final int position, final long id ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onItemSelected( final AdapterView<?> parent, final View view, final int position, final long id )
   {
      try
      {
         onItemSelectedEvent( parent, view, position, id );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSurfaceChanged( final SurfaceHolder holder, final int format, final int width, final int height ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // The framework calls this at least once after surfaceCreated, with the new pixel format and
      // size.
      handleEvent();
   }

   @Override
   public void surfaceChanged( final SurfaceHolder holder, final int format, final int width, final int height )
   {
      try
      {
         onSurfaceChanged( holder, format, width, height );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSurfaceCreated( final SurfaceHolder holder ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void surfaceCreated( final SurfaceHolder holder )
   {
      try
      {
         onSurfaceCreated( holder );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSurfaceDestroyed( final SurfaceHolder holder ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // Once this returns the surface must no longer be drawn on, so rendering threads must stop
      // inside this hook.
      handleEvent();
   }

   @Override
   public void surfaceDestroyed( final SurfaceHolder holder )
   {
      try
      {
         onSurfaceDestroyed( holder );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSeekStart( final SeekBar seekBar ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onStartTrackingTouch( final SeekBar seekBar )
   {
      try
      {
         onSeekStart( seekBar );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSeekProgress( final SeekBar seekBar, final int progress, final boolean fromUser ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // fromUser is false when progress was set from code, which lets a hook tell user drags from
      // its own setProgress calls.
      handleEvent();
   }

   @Override
   public void onProgressChanged( final SeekBar seekBar, final int progress, final boolean fromUser )
   {
      try
      {
         onSeekProgress( seekBar, progress, fromUser );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onSeekStop( final SeekBar seekBar ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public void onStopTrackingTouch( final SeekBar seekBar )
   {
      try
      {
         onSeekStop( seekBar );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected boolean onEditorActionEvent( final TextView v, final int actionId, final KeyEvent event ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // The default reports the action as handled, so the editor's built-in handling of the action
      // does not run.
      return true;
   }

   protected void onItemClicked( final AdapterView<?> parent, final View view, final int position, final long id ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   @Override
   public final void onItemClick( final AdapterView<?> parent, final View view, final int position, final long id )
   {
      try
      {
         onItemClicked( parent, view, position, id );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected boolean onItemLongClickEvent( final AdapterView<?> parent, final View view, final int position, final long id ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // The default consumes every long click on an item.
      return true;
   }

   protected boolean onLongClickView( final View v ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      return true;
   }

   protected boolean onPreferenceClicked( final Preference preference ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // The default reports every preference click as handled.
      return true;
   }

   protected void onPreferenceChanged( final SharedPreferences preferences, final String key ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected boolean onPreferenceValueChange( final Preference preference, final Object newValue ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // The default accepts every new value, so the preference stores it.
      return true;
   }

   protected void onViewClick( final View v ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected boolean onTouchEvent( final View v, final MotionEvent event ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
      // The default consumes every touch, so a view with this listener attached no longer runs its
      // own touch handling.
      return true;
   }

   protected void onDialogClick( final DialogInterface dialog, final int which ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected void onViewFocusChange( final View v, final boolean hasFocus ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected void onCheckChange( final CompoundButton buttonView, final boolean isChecked ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected void onAfterTextChange( final Editable s ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected void onBeforeTextChange( final CharSequence s, final int start, final int count, final int after ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      // count characters starting at start are about to be replaced by after new characters; the
      // text has not changed yet.
      handleEvent();
   }

   @Override
   public final void beforeTextChanged( final CharSequence s, final int start, final int count, final int after )
   {
      try
      {
         onBeforeTextChange( s, start, count, after );
      } catch( Exception e )
      {
         UiUtils.handleException( e );
      }
   }

   protected void onDialogShown( final DialogInterface dialog ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }

   protected void onTextChange( final CharSequence s, final int start, final int before, final int count ) throws RemoteException, InterruptedException, JSONException, WrappedException
   {
      handleEvent();
   }
}
