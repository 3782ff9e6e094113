/*
 * Adapts Android's SQLiteCursor to the program's Cursor, which numbers columns from 1. Every index
 * accessor subtracts 1 before calling the wrapped cursor, and getColumnIndex adds 1, so the first
 * column is 1 here and 0 underneath.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;

public class SqliteCursor extends Cursor
{
   private final SQLiteCursor cursor;

   public SqliteCursor( final SQLiteCursor cursor )
   {
      this.cursor = cursor;
   }

   @Override
   public int getInt( final int index )
   {
      return cursor.getInt( index - 1 );
   }

   @Override
   public int getColumnIndex( final String name )
   {
      // getColumnIndexOrThrow throws IllegalArgumentException for an unknown name instead of
      // returning -1.
      return cursor.getColumnIndexOrThrow( name ) + 1;
   }

   @Override
   public boolean moveToNext()
   {
      return cursor.moveToNext();
   }

   @Override
   public long getLong( final int index )
   {
      return cursor.getLong( index - 1 );
   }

   @Override
   protected void close()
   {
      cursor.close();
   }

   public double getDouble( final int index )
   {
      return cursor.getDouble( index - 1 );
   }

   @Override
   public String getString( final int index )
   {
      return cursor.getString( index - 1 );
   }

   @Override
   public Object getObject( final int index )
   {
      // SQL NULL and blob values match none of the checks below, so they come back as null.
      Object obj = null;
      if( cursor.isString( index - 1 ) )
      {
         obj = getString( index );
      }
      else if( cursor.isFloat( index - 1 ) )
      {
         obj = getDouble( index );
      }
      else if( cursor.isLong( index - 1 ) )
      {
         final long value = getLong( index );
         // Values that fit in an int are boxed as Integer: 5 gives Integer 5, while 3000000000
         // gives a Long.
         if( value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE )
         {
            obj = Integer.valueOf( (int) value );
         }
         else
         {
            obj = Long.valueOf( value );
         }
      }
      return obj;
   }
}
