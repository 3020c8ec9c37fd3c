/*
 * An ExtJSForm that tells Wicket it may be stateless and asks for a redirect after each submit is
 * processed.
 */
package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;

public class ExtJSStatelessForm extends ExtJSForm {
	static final long serialVersionUID = 1;
	
	public ExtJSStatelessForm(String id) {
		super(id);
	}

	public ExtJSStatelessForm(String id, IModel model) {
		super(id, model);
	}
		
	@Override
	protected boolean getStatelessHint() {
		return true;
	}
	
	@Override
	public boolean process() {
		// Set before super.process() so it applies to this request.
		setRedirect(true);
		return super.process();
	}
}
