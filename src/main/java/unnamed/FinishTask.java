/*
 * Dismiss action of the StudyStack column menus: it puts DONE on the owner's queue, so the waiting
 * fetchSet returns null.
 */
package unnamed;

class FinishTask extends Action{
	final StudyStackSource owner;
	
	FinishTask(StudyStackSource owner){
		this.owner = owner;
	}
	
	@Override
	public void perform() throws InterruptedException {
		this.owner.results.put(StudyStackSource.DONE);
	}
}
