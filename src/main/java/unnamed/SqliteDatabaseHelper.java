/*
 * Opens or creates a SQLite file, wraps it in SqliteDatabase and an ObjectMapper for subclasses,
 * and brings its schema to the requested version inside one transaction. A stored version of 0
 * runs onCreateSchema, and a lower nonzero version runs onUpgradeSchema with the old number. In
 * either case the new version is stored only if the hook returns without throwing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public abstract class SqliteDatabaseHelper
{
   protected final SqliteDatabase database;
   protected final ObjectMapper schema;

   public SqliteDatabaseHelper( final File file, final int version ) throws WrappedException
   {
      file.getParentFile().mkdirs();
      final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase( file, null );
      database = new SqliteDatabase( db );
      schema = new ObjectMapper( database );
      final int oldVersion = db.getVersion();
      // A stored version above the requested one runs neither hook, but the version is still
      // overwritten: 3 with a request for 2 is saved as 2.
      if( oldVersion != version )
      {
         db.beginTransaction();
         try
         {
            if( oldVersion == 0 )
            {
               onCreateSchema();
            }
            else if( oldVersion < version )
            {
               // Receives the old version, so upgrading from 1 to 3 passes 1 and the subclass
               // applies each step after it.
               onUpgradeSchema( oldVersion );
            }
            db.setVersion( version );
            db.setTransactionSuccessful();
         } finally
         {
            // If a hook throws, setTransactionSuccessful is skipped, so this rolls back the schema
            // work and the version change, and the exception then leaves the constructor.
            db.endTransaction();
         }
      }
   }

   public static File getDatabaseFile( final String name )
   {
      // getDatabasePath resolves the name inside the app's private databases directory.
      final File file = AppActivity.getInstance().getDatabasePath( name );
      file.getParentFile().mkdirs();
      return file;
   }

   public SqliteDatabaseHelper( final String name, final int version ) throws WrappedException
   {
      this( getDatabaseFile( name ), version );
   }

   protected abstract void onCreateSchema() throws WrappedException;

   protected abstract void onUpgradeSchema( final int version ) throws WrappedException;
}
