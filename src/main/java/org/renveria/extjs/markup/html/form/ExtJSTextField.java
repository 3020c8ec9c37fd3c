package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.html.form.TextField;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

/**
 * Base for the number and password fields, which reuse the package-visible map.
 */
public class ExtJSTextField extends TextField implements IExtJSComponent {
	static final long serialVersionUID = 1;
	//defined extjs properties
	HashMap map;


	public ExtJSTextField(String id) {
		super(id);
		initExt();
	}

	public ExtJSTextField(String id, Class type) {
		super(id, type);
		initExt();
	}

	public ExtJSTextField(String id, IModel model) {
		super(id, model);
		initExt();
	}

	public ExtJSTextField(String id, IModel model, Class type) {
		super(id, model, type);
		initExt();
	}

	/**
	 * Every constructor calls this after super(), so the map exists before subclass constructors
	 * call setProperty.
	 */
	private void initExt() {
		map = new HashMap();
		// The value goes into Ext's script, which takes it as text: no markup escaping.
		setEscapeModelStrings(false);
	}

	/**
	 * Puts xtype, name (the Wicket input name) and value fresh on each call, overriding
	 * same-named keys set through setProperty.
	 */
	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getInputName());
		map.put("value", getValue());

		JavascriptBuilder js = new JavascriptBuilder();
		js.addOptions(map);
		return js;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}
	
	public String getXType() {
		return "textfield";
	}
	
	public Object removeProperty(String name) {
		return map.remove(name);
	}

	public IExtJSComponent setProperty(String name, String val) {
		map.put(name, val);
		return this;
	}

	public IExtJSComponent setProperty(String name, boolean val) {
		map.put(name, new Boolean(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, int val) {
		map.put(name, new Integer(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, JavascriptBuilder.JavascriptFunction val) {
		map.put(name, val);
		return this;
	}
}
