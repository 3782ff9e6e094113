/*
 * Dialog whose content is a supplied View, with the formatted text handed to BaseDialog.
 * buildDialog first detaches the view from any earlier parent, so the same view can be used again
 * each time a dialog is built.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewDialogPart extends BaseDialog
{
   protected final View view;

   public ViewDialogPart( final View view, final int id )
   {
      // Passing the resource text through "%s" keeps any % characters in it literal.
      this( view, "%s", AppUtil.getResourceString( id ) );
   }

   public ViewDialogPart( final View view, final String format, final Object... args )
   {
      super( format, args );
      this.view = view;
   }

   @Override
   protected void buildDialog( final AlertDialog.Builder builder )
   {
      // Detach the view from any previous parent before reusing it
      final ViewParent parent = view.getParent();
      if( parent instanceof ViewGroup )
      {
         final ViewGroup vg = (ViewGroup) parent;
         // A View can have only one parent, and adding one that is still attached throws
         // IllegalStateException.
         vg.removeView( view );
      }
      builder.setView( view );
   }
}
