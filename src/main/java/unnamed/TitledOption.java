/*
 * Formatted message text paired with a separate, changeable title.
 */
package unnamed;

class TitledOption extends FormattedMessage{
	public String title;
	
	public TitledOption(String text, String title){
		super(text);
		this.title = title;
	}
}
