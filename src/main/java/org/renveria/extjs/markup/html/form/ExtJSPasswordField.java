/*
 * Configures an Ext text field as a password field by setting Ext's inputType option to password
 * once the parent constructor has built the property map.
 */
package org.renveria.extjs.markup.html.form;

import org.apache.wicket.model.IModel;

public class ExtJSPasswordField extends ExtJSTextField {
	static final long serialVersionUID = 1;
	
	public ExtJSPasswordField(String id) {
		super(id);
		initPassword();
	}

	public ExtJSPasswordField(String id, Class type) {
		super(id, type);
		initPassword();
	}

	public ExtJSPasswordField(String id, IModel model) {
		super(id, model);
		initPassword();
	}

	public ExtJSPasswordField(String id, IModel model, Class type) {
		super(id, model, type);
		initPassword();
	}

	/**
	 * A later setProperty or removeProperty call on inputType replaces or drops this setting.
	 */
	private void initPassword() {
		setProperty("inputType", "password");
	}
}
