/*
 * Hidden form field emitted as an Ext config object with xtype hidden. On each call
 * getExtComponents puts xtype, input name and current value into the property map, which replaces
 * any caller values for those keys, and returns the map as one option set. Because onComponentTag
 * writes nothing, the field exists only in Ext's script.
 */
package org.renveria.extjs.markup.html.form;

import java.util.HashMap;

import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.form.HiddenField;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSHidden extends HiddenField implements IExtJSComponent {
	
	final static long serialVersionUID = 1L;

	HashMap map;

	public ExtJSHidden(String id) {
		super(id);
		initExt();
	}

	public ExtJSHidden(String id, Class type) {
		super(id, type);
		initExt();
	}

	public ExtJSHidden(String id, IModel model) {
		super(id, model);
		initExt();
	}

	public ExtJSHidden(String id, IModel model, Class type) {
		super(id, model, type);
		initExt();
	}

	private void initExt() {
		map = new HashMap();
		// The value goes into Ext's script, which takes it as text: no markup escaping.
		setEscapeModelStrings(false);
	}

	public JavascriptBuilder getExtComponents() {
		map.put("xtype", getXType());
		map.put("name", getInputName());
		// Since initExt turns escaping off, this value reaches the map without markup entities.
		map.put("value", getValue());

		JavascriptBuilder js = new JavascriptBuilder();

		js.addOptions(map);
		return js;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}

	public String getXType() {
		return "hidden";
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

	/**
	 * This is left empty and does not call super, so nothing is written to the tag.
	 */
	protected void onComponentTag(ComponentTag tag) {
		/* We are done here, no need go on this component is completely handled
		 * by Ext No message are needed..
		 */
	}

}
