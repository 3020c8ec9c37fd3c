package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.html.form.TextArea;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

/**
 * Wraps a Wicket TextArea so it can be described as an ExtJS "htmleditor" config object built from
 * the property map.
 */
public class ExtJSHtmlEditor extends TextArea implements IExtJSComponent {
	static final long serialVersionUID = 1;
	//defined extjs properties
	HashMap map;
	
	public ExtJSHtmlEditor(String id) {
		super(id);
		initExt();
	}

	public ExtJSHtmlEditor(String id, IModel model) {
		super(id, model);
		initExt();
	}

	private void initExt() {
		map = new HashMap();
		// The value goes into Ext's script, which takes it as text: no markup escaping.
		setEscapeModelStrings(false);
	}
	
	/**
	 * Writes xtype, name and value on every call, replacing any same-named entries set earlier
	 * through setProperty. The name is the Wicket input name.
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
		return "htmleditor";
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

	public IExtJSComponent setProperty(String name, JavascriptBuilder.JavascriptFunction val) {
		map.put(name, val);
		return this;
	}

	public IExtJSComponent setProperty(String name, int val) {
		map.put(name, new Integer(val));
		return this;
	}
}
