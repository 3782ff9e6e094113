/*
 * Keeps an action-bar up-indicator in step with a navigation drawer at the START edge. The drawer
 * callbacks move the ToggleIndicator between 0 (closed) and 1 (open) and swap the content
 * description. handleHomeItem toggles the drawer when the home item is tapped. Action-bar changes
 * go to a DrawerDelegate when one is set; otherwise they go to a static implementation chosen by
 * platform version, whose returned state is kept in delegateCache between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class DrawerToggle implements DrawerEventListener {
	Activity activity;
	private ToggleIndicator indicator;
	private int closeDescRes;
	private DrawerDelegate delegate;
	private boolean indicatorEnabled;
	private DrawerLayout drawerLayout;
	private Drawable openIcon;
	private Drawable closeIcon;
	private int openDescRes;
	private int drawerImageRes;
	/**
	 * Chosen once in the static block: the Honeycomb implementation on Honeycomb and later, the
	 * base one before that.
	 */
	private static final DrawerToggleImpl impl;
	/**
	 * Opaque state returned by each impl call and passed back into the next one.
	 */
	private Object delegateCache;

	/**
	 * Reads the drawer's actual state instead of relying on callbacks. While the drawer is open
	 * the close description is used, otherwise the open one.
	 */
	public void syncState() {
		// The indicator is set fully open or closed to match.
		if( this.drawerLayout.isDrawerOpen( Gravity.START ) ){
			this.indicator.setPosition( 1.0f );
		}else{
			this.indicator.setPosition( 0.0f );
		}
		if( this.indicatorEnabled ){
			this.setActionBarImage( this.indicator, ( this.drawerLayout.isDrawerOpen( Gravity.START ) ) ? this.closeDescRes: this.openDescRes );
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	/**
	 * Reloads both icons for the new configuration, taking the open icon from the theme and the
	 * close icon from drawerImageRes, then resyncs the indicator.
	 */
	public void onConfigChanged( Configuration newConfig ) {
		this.openIcon = this.getThemeUpIndicator();
		this.closeIcon = this.activity.getResources().getDrawable( this.drawerImageRes );
		this.syncState();
	}

	void setActionBarImage( Drawable drawable, int contentDescRes ){
		if( this.delegate != null ){
			this.delegate.setActionBarUpIndicator( drawable, contentDescRes );
		}else{
			this.delegateCache = DrawerToggle.impl.setActionBarUpIndicator( this.delegateCache, this.activity, drawable, contentDescRes );
		}
	}

	@Override
	public void onDrawerOpened( View view ) {
		this.indicator.setPosition( 1.0f );
		if( this.indicatorEnabled ){
			this.setActionBarDescription( this.closeDescRes );
		}
	}

	@Override
	public void onDrawerSlide( View view, float slideOffset ) {
		float drawerOpen = this.indicator.getPosition();
		// Below half the indicator can only fall, above half it can only rise. For example, offset
		// 0.3 gives min(current, 0.6), and offset 0.75 gives max(current, 0.5).
		float newProg = ( slideOffset > 0.5f ) ? Math.max( drawerOpen, Math.max( 0.0f, slideOffset - 0.5f ) * 2.0f ): Math.min( drawerOpen, slideOffset * 2.0f );
		this.indicator.setPosition( newProg );
	}

	/**
	 * Returns true only when it used the tap. isDrawerVisible means a drawer that is only partly
	 * open gets closed.
	 */
	public boolean handleHomeItem( MenuItem item ) {

		// The tap counts only while the indicator is enabled.
		if( item != null && item.getItemId() == android.R.id.home && this.indicatorEnabled ){
			if( this.drawerLayout.isDrawerVisible( Gravity.START ) ){
				this.drawerLayout.closeDrawer( Gravity.START );
			}else{
				this.drawerLayout.openDrawer( Gravity.START );
			}
			return true;
		}
		return false;
	}

	Drawable getThemeUpIndicator(){
		return ( this.delegate != null ) ? this.delegate.getThemeUpIndicator(): DrawerToggle.impl.getThemeUpIndicator( this.activity );
	}

	void setActionBarDescription( int contentDescRes ){
		if( this.delegate != null ){
			this.delegate.setActionBarDescription( contentDescRes );
		}else{
			this.delegateCache = DrawerToggle.impl.setActionBarDescription( this.delegateCache, this.activity, contentDescRes );
		}
	}

	@Override
	public void onDrawerClosed( View view ) {
		this.indicator.setPosition( 0.0f );
		if( this.indicatorEnabled ){
			this.setActionBarDescription( this.openDescRes );
		}
	}

	static {
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
			impl = new DrawerToggleImplHoneycomb();
		}else{
			impl = new DrawerToggleImplBase();
		}
	}
}
