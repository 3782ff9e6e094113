/*
 * Maps Java field types to the SQLite column type names that CreateTableQuery uses when it builds
 * a table. Strings become TEXT, integral and boolean types become INTEGER, and floating-point
 * types and BigDecimal become REAL. The auto-increment column is an INTEGER primary key, so SQLite
 * fills it from the rowid.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SqliteCreateTableQuery extends CreateTableQuery
{
   /**
    * Keyed by Class, with both boxed and primitive forms, filled once in the static block and
    * shared by every instance.
    */
   private static final Map typeMap = new HashMap();

   static
   {
      typeMap.put( String.class, "TEXT" );

      // SQLite has no boolean storage class, so booleans are stored as INTEGER.
      typeMap.put( Boolean.class, "INTEGER" );
      typeMap.put( boolean.class, "INTEGER" );

      typeMap.put( Long.class, "INTEGER" );
      typeMap.put( long.class, "INTEGER" );

      typeMap.put( BigDecimal.class, "REAL" );

      typeMap.put( Byte.class, "INTEGER" );
      typeMap.put( byte.class, "INTEGER" );

      typeMap.put( Short.class, "INTEGER" );
      typeMap.put( short.class, "INTEGER" );

      typeMap.put( Integer.class, "INTEGER" );
      typeMap.put( int.class, "INTEGER" );

      typeMap.put( Long.class, "INTEGER" );
      typeMap.put( long.class, "INTEGER" );

      typeMap.put( Float.class, "REAL" );
      typeMap.put( float.class, "REAL" );

      typeMap.put( Double.class, "REAL" );
      typeMap.put( double.class, "REAL" );
   }

   public SqliteCreateTableQuery( final String table )
   {
      super( table, typeMap );
   }

   /**
    * This relies on int.class mapping to exactly INTEGER, since SQLite makes a column a rowid
    * alias only for that type name and not for INT.
    */
   @Override
   public void addAutoIncrementColumn( final String name )
   {
      // In SQLite an INTEGER primary key is an alias for the rowid and
      // increments automatically.
      addColumn( name, int.class, true );
      setPrimaryKey( name );
   }
}
