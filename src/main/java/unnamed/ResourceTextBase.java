/*
 * Turns a resource id into the Action's text; id 0 gives null.
 */
package unnamed;

public abstract class ResourceTextBase extends Action
{
   public ResourceTextBase( final int id )
   {
      super( AppUtil.getResourceString( id ) );
   }
}
