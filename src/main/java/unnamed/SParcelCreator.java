/*
 * Parcelable.Creator that rebuilds SParcel objects from a Parcel, passing null as the
 * constructor's second argument, and allocates SParcel arrays; the untyped interface methods
 * delegate to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import telretro.android.SParcel;

public class SParcelCreator implements Parcelable.Creator
{
   public SParcel newParcel( final Parcel in )
   {
      return new SParcel( in, null );
   }

   public SParcel[] newParcelArray( final int size )
   {
      return new SParcel[size];
   }

   @Override
   public Object createFromParcel( final Parcel source )
   {
      return newParcel( source );
   }

   @Override
   public Object[] newArray( final int size )
   {
      return newParcelArray( size );
   }
}
