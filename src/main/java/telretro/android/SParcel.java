package telretro.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import unnamed.SParcelCreator;

/**
 * Wraps one Java-serializable object so it can travel in a Parcel. The value is written as a
 * length-prefixed byte array of Java serialization output.
 */
public class SParcel implements Parcelable {

	public static final Parcelable.Creator CREATOR = new SParcelCreator();

	private final Object value;

	public int describeContents() {
		return 0;
	}

	private SParcel(Parcel in) {
		try {
			// The length prefix written by writeToParcel sizes the buffer, so both sides must keep
			// this order. A negative length fails here and is rethrown as
			// IllegalArgumentException.
			byte[] buffer = new byte[in.readInt()];
			in.readByteArray(buffer);
			ObjectInputStream objectIn = new ObjectInputStream(new ByteArrayInputStream(buffer)) {
				// A parcel may come from another app, so only the app's own classes and the JDK's
				// value and collection types are read back.
				@Override
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Allows primitive arrays and classes directly under java.lang or java.util,
					// since the first letter after the package must be upper case. Subpackages
					// such as java.util.concurrent are rejected, as are arrays of anything outside
					// these packages.
					if (!desc.getName().matches("(\\[+L)?(java\\.lang\\.[A-Z]|java\\.util\\.[A-Z]|telretro\\.|unnamed\\.)[\\w.$]*;?|\\[+[ZBCSIJFD]"))
						throw new InvalidClassException(desc.getName(), "not allowed in a parcel");
					return super.resolveClass(desc);
				}
			};
			value = objectIn.readObject();
		} catch (Exception e) {
			// Any read failure, including a class being refused, comes out as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	// Entry point for the creator, which lives outside this class; the second
	// argument is ignored.
	public SParcel(Parcel in, SParcel unused) {
		this(in);
	}

	public void writeToParcel(Parcel out, int flags) {
		try {
			ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
			ObjectOutputStream objectOut = new ObjectOutputStream(outBytes);
			objectOut.writeObject(value);
			// Closing flushes the object stream; without it toByteArray could miss buffered bytes.
			objectOut.close();
			byte[] buffer = outBytes.toByteArray();
			out.writeInt(buffer.length);
			out.writeByteArray(buffer);
		} catch (IOException e) {
			// A value that is not Serializable fails here as an IOException and becomes
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

}
