/*
 * Wraps a Wicket radio as an Ext radio config: setProperty and removeProperty edit a map of Ext
 * options, and getExtComponents adds xtype, name and value to that map and hands it to a
 * JavascriptBuilder.
 */
package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.html.form.Radio;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSRadio extends Radio implements IExtJSComponent {
	static final long serialVersionUID = 1;
	/**
	 * Ext options keyed by name, filled by the setProperty overloads and read back by getProperty.
	 */
	HashMap map;
	
	public ExtJSRadio(String id) {
		super(id);
		initExt();
	}

	public ExtJSRadio(String id, IModel model) {
		super(id, model);
		initExt();
	}

	private void initExt() {
		map = new HashMap();
	}

	/**
	 * Rewrites xtype, name and value on every call, overriding same-named keys from setProperty;
	 * here the name is the component id, not the Wicket input name.
	 */
	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getId());
		map.put("value", getValue());

		JavascriptBuilder js = new JavascriptBuilder();
		js.addOptions(map);
		return js;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}

	public String getXType() {
		return "radio";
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
