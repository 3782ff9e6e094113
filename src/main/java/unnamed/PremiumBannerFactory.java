/*
 * Builds a premium banner view from a key made of two decoded strings. The strings are decoded
 * with the XorStringDecoder base, seeded with the constant given to super, and nextState here sets
 * how the decoder's state advances over each character.
 */
package unnamed;

import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import telretro.flashtutor.R;
import telretro.flashtutor.ui.HomeScreen;

public class PremiumBannerFactory extends XorStringDecoder {

	public PremiumBannerFactory()
	{
		super(2092985371);
	}

	public static PremiumBannerView createBanner(String msg)
			throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException,
			JSONException, ImportException, WrappedException
	{
		// The banner gets the built key, the license from HomeScreen and the banner drawable.
		return new PremiumBannerView(buildKey(msg), HomeScreen.getLicense(), R.drawable.premium_banner);
	}

	public static String buildKey(String msg)
	{
		String key1 = new PremiumBannerFactory().decryptString("eOkaR+lHtLyxDb40evfe0liQQs8g1zsUWzVTIg==");
		String key2 = new PremiumBannerFactory().decryptString(msg);
		// The fixed part comes first and the msg part follows it.
		return key1 + key2;
	}

	/**
	 * Mixes the next character code into the decoder state.
	 */
	@Override
	protected int nextState(int current, int charCode)
	{
		// Example: current 1 and charCode 3 give (1^3)*31 = 62; int multiplication wraps on
		// overflow.
		return (current ^ charCode) * 31;
	}

}
