/*
 * Gathers static helpers the app calls from anywhere: resource text lookup, HTTP GET, POST and
 * DELETE calls that return the response body as a string, checks for network, storage and
 * app-store links, and one shared PropertyStore. The three request builders add an optional
 * Authorization header through addAuthHeader. Each then hands its request to executeRequest, which
 * creates and shuts down the client for that one call. Every helper that needs a Context or
 * PackageManager gets it from AppActivity.getInstance(), so those helpers depend on that call
 * returning a live activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AppUtil
{
   /**
    * Created on the first getProps call and reused by every later call.
    */
   private static PropertyStore props;

   public static String getResourceString( final int id )
   {
      // Treats id 0 as no resource and returns null without a lookup, so callers such as
      // constructors that take an optional resource id can pass 0.
      return id == 0 ? null : AppActivity.getInstance().getString( id );
   }

   public static String buildBasicAuth( final String username, final String password )
   {
      // Example: "user" and "pw" give "Basic dXNlcjpwdw==". NO_WRAP keeps the encoded value on one
      // line with no trailing newline, which a header value needs.
      return "Basic " + Base64.encodeToString( ( username + ":" + password ).getBytes(), Base64.NO_WRAP );
   }

   /**
    * args alternate name, value, name, value. An odd trailing name has no value and is dropped, so
    * ("a", "1", "b") sends only a=1.
    */
   public static String postForm( final String url, final String authHeader, final String... args ) throws IOException
   {
      final HttpPost request = new HttpPost( url );
      addAuthHeader( request, authHeader );
      final List<NameValuePair> params = new ArrayList<NameValuePair>();
      // Starting at 1 and reading i - 1 means the loop stops before an unpaired last element.
      for( int i = 1; i < args.length; i += 2 )
      {
         params.add( new BasicNameValuePair( args[i - 1], args[i] ) );
      }
      request.setEntity( new UrlEncodedFormEntity( params ) );
      return executeRequest( request );
   }

   /**
    * The status code is not inspected, so the caller receives whatever body the server returns,
    * with IOException only for transport failures.
    */
   public static String executeRequest( final HttpUriRequest request ) throws IOException
   {
      // A new client is built for each call, so no connections are pooled between requests.
      final DefaultHttpClient client = new DefaultHttpClient();
      // The client is shut down after the read, whether or not it succeeds.
      try
      {
         return EntityUtils.toString( client.execute( request ).getEntity() );
      } finally
      {
         client.getConnectionManager().shutdown();
      }
   }

   public static void checkConnection() throws WrappedException
   {
      if( !isNetworkConnected() )
      {
         throw new WrappedException( "Your device is not connected to the internet." );
      }
   }

   public static void openAppStore( final String packageName )
   {
      final Intent marketIntent = new Intent( Intent.ACTION_VIEW );
      // Tries the amzn: scheme first and falls back to a market: link only when no installed
      // activity can handle it.
      marketIntent.setData( Uri.parse( "amzn://apps/android?p=" + packageName ) );
      if( !isIntentResolvable( marketIntent ) )
      {
         marketIntent.setData( Uri.parse( "market://details?id=" + packageName ) );
      }
      // The fallback intent is started without its own resolve check, so startActivity throws
      // ActivityNotFoundException if neither scheme has a handler.
      AppActivity.getInstance().startActivity( marketIntent );
   }

   public static void addAuthHeader( final AbstractHttpMessage request, final String authHeader )
   {
      // A null header leaves the request unauthenticated; setHeader replaces any Authorization
      // header already present rather than adding a second one.
      if( authHeader != null )
      {
         request.setHeader( "Authorization", authHeader );
      }
   }

   public static boolean isIntentResolvable( final Intent intent )
   {
      final PackageManager packageManager = AppActivity.getInstance().getPackageManager();
      // MATCH_DEFAULT_ONLY limits the match to activities in CATEGORY_DEFAULT, which are the ones
      // an implicit startActivity can launch.
      final List<ResolveInfo> list = packageManager.queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY );
      return list.size() > 0;
   }

   public static boolean isStorageAvailable( final boolean allowReadOnly )
   {
      final String state = Environment.getExternalStorageState();
      if( state.equals( Environment.MEDIA_MOUNTED ) )
      {
         return true;
      }
      // A read-only mount counts only when the caller allows it; every other state, such as
      // removed or unmounted, gives false.
      if( allowReadOnly && state.equals( Environment.MEDIA_MOUNTED_READ_ONLY ) )
      {
         return true;
      }
      return false;
   }

   public static String deleteRequest( final String url, final String authHeader ) throws IOException
   {
      final HttpDelete request = new HttpDelete( url );
      addAuthHeader( request, authHeader );
      return executeRequest( request );
   }

   public static String getRequest( final String url, final String authHeader, final String... args ) throws IOException
   {
      final HttpGet request = new HttpGet( url );
      addAuthHeader( request, authHeader );
      // Pairs go into the query string, encoded, after any query that the URL already has.
      final List<NameValuePair> params = new ArrayList<NameValuePair>();
      for( int i = 1; i < args.length; i += 2 )
      {
         params.add( new BasicNameValuePair( args[i - 1], args[i] ) );
      }
      if( !params.isEmpty() )
      {
         request.setURI( URI.create( url + ( url.contains( "?" ) ? "&" : "?" ) + URLEncodedUtils.format( params, "UTF-8" ) ) );
      }
      return executeRequest( request );
   }

   public static boolean isNetworkConnected()
   {
      final ConnectivityManager manager = (ConnectivityManager) AppActivity.getInstance().getSystemService( Context.CONNECTIVITY_SERVICE );
      final NetworkInfo info = manager.getActiveNetworkInfo();
      // getActiveNetworkInfo returns null when no network is active, which counts as not
      // connected.
      return info != null && info.isConnected();
   }

   public static PropertyStore getProps()
   {
      if( props == null )
      {
         // The file lives in the app's internal files directory under a fixed name, so all callers
         // share the same store.
         props = new PropertyStore( new File( AppActivity.getInstance().getFilesDir(), "app.props" ) );
      }
      return props;
   }
}
