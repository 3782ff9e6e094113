package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SqliteDatabase extends Database
{
   private SQLiteDatabase database;

   public SqliteDatabase( final SQLiteDatabase wrapped )
   {
      database = wrapped;
   }

   @Override
   public long lastInsertId()
   {
      // LAST_INSERT_ROWID reports the rowid of the most recent insert made on this connection.
      return queryLong( "SELECT LAST_INSERT_ROWID()" );
   }

   @Override
   public CursorWrapper selectRow( final ReadQuery query )
   {
      if( query instanceof SelectQuery )
      {
         // Sqlite "rowid" can be used when there is no other "primary key" and
         // is always added by sqlite anyway.
         final SelectQuery select = (SelectQuery) query;
         if( select.isSelectAll() )
         {
            // SELECT * does not include rowid, so it is appended to the caller's query object,
            // which stays changed after this call.
            select.appendColumn( "rowid" );
         }
      }
      return super.selectRow( query );
   }

   public SQLiteCursor query( final String query, final Object... args )
   {
      return (SQLiteCursor) database.rawQuery( String.format( query, args ), null );
   }

   @Override
   public List columnNames( final String table ) throws WrappedException
   {
      final List result = new ArrayList();
      // table_info returns one row per column, in column order; pk is 0 for columns outside the
      // primary key and their 1-based position inside it otherwise.
      for( final CursorWrapper wrapper : (Iterable<CursorWrapper>) queryRow( "PRAGMA table_info(%s)", table ) )
      {
         // Collect the primary key columns
         if( wrapper.getIntByName( "pk" ) > 0 )
         {
            result.add( wrapper.getStringByName( "name" ) );
         }
      }
      // Use the rowid column if there's no primary key found
      if( result.isEmpty() )
      {
         result.add( "rowid" );
      }
      return result;
   }

   @Override
   protected boolean hasIndex( final String table, final String index )
   {
      final SelectQuery select = new SelectQuery( "sqlite_master", "name" );
      select.setValue( "type", "index" );
      select.setValue( "name", index );
      select.setValue( "tbl_name", table );
      // Matches rows whose type, name and tbl_name equal the given values, and reports whether at
      // least one exists.
      return exists( select );
   }

   @Override
   public CreateTableQuery newTable( final String name )
   {
      return new SqliteCreateTableQuery( name );
   }

   @Override
   protected void begin()
   {
      database.beginTransaction();
   }

   @Override
   protected void commit()
   {
      // The success flag must be set before endTransaction, otherwise endTransaction rolls the
      // work back.
      database.setTransactionSuccessful();
      database.endTransaction();
   }

   @Override
   protected void executeUpdate( final String query )
   {
      database.execSQL( query );
   }

   @Override
   protected Cursor executeQuery( final String query )
   {
      // The SQL is passed as the argument of "%s", so any % inside it stays literal instead of
      // being read as a format specifier.
      return new SqliteCursor( query( "%s", query ) );
   }

   @Override
   protected void rollback()
   {
      // Ending without setTransactionSuccessful makes SQLite undo everything since begin.
      database.endTransaction();
   }

   @Override
   protected boolean hasTable( final String table )
   {
      final SelectQuery select = new SelectQuery( "sqlite_master", "name" );
      select.setValue( "type", "table" );
      select.setValue( "name", table );
      return exists( select );
   }
}
