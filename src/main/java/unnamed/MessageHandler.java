/*
 * Runs on the Handler's looper and drives the owning Host by message code: what 1 switches an
 * active owner off, what 2 refreshes the owner and then updates its controller, and other codes go
 * to Handler's default.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
   final Host owner;

   MessageHandler( final Host owner )
   {
      this.owner = owner;
   }

   @Override
   public void handleMessage( final Message msg )
   {
      switch( msg.what )
      {
         case 1:
            if( owner.active )
            {
               owner.setActive( false );
            }
            break;
         case 2:
            owner.refresh();
            owner.controller.update();
            break;
         default:
            super.handleMessage( msg );
      }
   }
}
