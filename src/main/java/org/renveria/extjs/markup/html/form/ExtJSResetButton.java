/*
 * Ext button that resets a client-side Ext form when clicked, captioned Reset.
 */
package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSResetButton extends ExtJSButton {
	static final long serialVersionUID = 1;
	
	public ExtJSResetButton(String id, String formId) {
		super(id);
		initReset(formId);
	}

	public ExtJSResetButton(String id, String formId, IModel model) {
		super(id, model);
		initReset(formId);
	}

	/**
	 * formId goes into the script as-is, so it must name a script variable holding the form;
	 * "main" yields function() {main.getForm().reset();}.
	 */
	private void initReset(String formId) {
		StringBuffer buf = new StringBuffer();

		buf.append("function() {");
		buf.append(formId + ".getForm().reset();");
		buf.append("}");

		setProperty("text", "Reset");
		setHandler(new JavascriptBuilder.JavascriptFunction(buf.toString()));
	}
}
