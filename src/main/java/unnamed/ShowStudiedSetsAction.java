package unnamed;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Menu action that searches the studied sets of the Quizlet account.
 */
class ShowStudiedSetsAction extends Action{
	final QuizletService service;
	
	ShowStudiedSetsAction(QuizletService service, String label, Object... args){
		super(label, args);
		this.service = service;
	}
	
	@Override
	public void perform() throws WrappedException {
		// Checks the connection before switching the screen into search.
		AppUtil.checkConnection();
		
		SearchAndImportScreen screen = service.getImportScreen();
		// The null query makes %s in the studied path stand for the logged-in user.
		screen.search(QuizletService.studiedKey, null);
	}
}
