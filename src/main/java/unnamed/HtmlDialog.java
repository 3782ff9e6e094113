package unnamed;

import android.app.AlertDialog.Builder;
import android.view.View;
import android.webkit.WebView;

public class HtmlDialog extends BaseDialog {
	public HtmlDialog(String title, String html) {
		this(title, html, false);
	}

	/**
	 * Pops up a dialog containing HTML text.
	 * 
	 * @param useWebView Set to true to use WebView for displaying the 
	 * HTML.  Set to false to use ScrollableTextView.
	 */
	public HtmlDialog(String title, String html, boolean useWebView) {
		super("%s", title);
		html_ = html;
		useWebView_ = useWebView;
	}

	private final String html_;
	private final boolean useWebView_;
	/**
	 * Set only on the text-view path; stays null with WebView, so no scroll position is kept then.
	 */
	private ScrollableTextView text_;
	private float scrollSpot_;

	@Override
	protected void buildDialog(Builder dialog) {
		// Set up the HTML view.
		View htmlView;
		if (useWebView_) {
			WebView web = new WebView(AppActivity.getInstance());
			// The HTML is passed as a data string in UTF-8.
			web.loadData(html_, "text/html", "utf-8");
			htmlView = web;
		} else {
			text_ = new ScrollableTextView();
			text_.setHtml(html_);
			// Restores the position saved by saveState when the dialog is rebuilt.
			text_.setScrollSpot(scrollSpot_);
			htmlView = text_;
		}
		// Set the HTML view on the dialog, wrapped in an AttributeScrollView.
		dialog.setView(new AttributeScrollView(htmlView));
	}

	@Override
	protected void saveState() {
		if (text_ != null) {
			scrollSpot_ = text_.getScrollSpot();
		}
	}
}
