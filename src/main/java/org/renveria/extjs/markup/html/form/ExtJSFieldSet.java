/*
 * Groups Ext fields into an Ext fieldset. getExtComponents first marks each Ext child as rendered
 * with the page. It then merges the children's options into a bracketed items list and adds that
 * list to the set's own map together with xtype, name and value. The children's script stands in
 * for their markup.
 */
package org.renveria.extjs.markup.html.form;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.wicket.Component;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.form.FormComponentPanel;
import org.apache.wicket.model.IModel;
import org.apache.wicket.model.Model;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSFieldSet extends FormComponentPanel implements IExtJSComponent {
	
	final static long serialVersionUID = 1L;


	HashMap map;

	/**
	 * A fieldset posts no value, so it gets a model of its own that the submit may set.
	 */
	public ExtJSFieldSet(String id) {
		// A fresh Model gives a fieldset a model even when the caller supplies none.
		super(id, new Model());
		initExt();
	}

	public ExtJSFieldSet(String id, IModel model) {
		super(id, model);
		initExt();
	}

	private void initExt() {
		map = new HashMap();
	}

	public JavascriptBuilder getExtComponents() {
	    // Children are marked rendered here, while the head script is being built, because their
	    // script takes the place of their markup.
	    renderChildren();
		map.put("xtype", getXType());
		map.put("name", getId());
		map.put("value", getValue());

		JavascriptBuilder js = new JavascriptBuilder();
		js.addLine("[");
		js.merge(getChildComponents());
		js.addLine("]");
		// The bracketed list is stored as a JavascriptFunction, the type used elsewhere for script
		// values, rather than as a String.
		map.put("items", new JavascriptBuilder.JavascriptFunction(js.toJavascript()));
		JavascriptBuilder js2 = new JavascriptBuilder();
		js2.addOptions(map);
		return js2;
	}

	public Object getProperty(String name) {
		return map.get(name);
	}

	public String getXType() {
		return "fieldset";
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
	
	protected void onComponentTag(ComponentTag tag) {
		/* We are done here, no need go on this component is completely handled by Ext
		 * No message are needed..
		 */
	}

	
	/**
	 * Each child's options are merged into one builder, and that builder's hash list is then
	 * appended to it as a line.
	 */
	private JavascriptBuilder getChildComponents() {
		JavascriptBuilder js = new JavascriptBuilder();
		Iterator iter = iterator();
		while (iter.hasNext()) {
			Component child = (Component)iter.next();
			if (child instanceof IExtJSComponent) {
				IExtJSComponent component = (IExtJSComponent)child;
				js.mergeOpts(component.getExtComponents());
			}
		}
		
		js.addLine(js.getHashList());
		return js;
	}
	
    /**
     * Only children that implement IExtJSComponent are marked, and all other children are skipped.
     */
    protected void renderChildren() {
	      Iterator iter = iterator();
	      while (iter.hasNext()) {
	          Component child = (Component) iter.next();
	          if (child instanceof IExtJSComponent) {
	        	  getPage().componentRendered(child);
	          }
	      }		
    }

}
