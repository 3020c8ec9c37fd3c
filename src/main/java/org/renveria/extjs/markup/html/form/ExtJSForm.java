/*
 * Form rendered in the browser as an Ext.FormPanel. On each render, onBeforeRender registers the
 * form with the thread's ExtJS instance, and renderHead passes the header response to that
 * instance. ExtJS writes one combined script once every registered form has called in, built from
 * each form's getExtComponents. On the server side only a div is written, with the component id
 * that renderTo points at. The Ext children are marked rendered because their script replaces
 * their markup.
 */
package org.renveria.extjs.markup.html.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.wicket.Component;
import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.MarkupStream;
import org.apache.wicket.markup.html.IHeaderContributor;
import org.apache.wicket.markup.html.IHeaderResponse;
import org.apache.wicket.markup.html.form.Form;
import org.apache.wicket.markup.html.form.IFormSubmitListener;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.ExtJS;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSForm extends Form implements IHeaderContributor, IExtJSComponent {

    /**
	 * Used to serialize.
	 */
	final static long serialVersionUID = 1L;

	/**
	 * The instance is set in the constructor and set again in onBeforeRender, because ExtJS keeps
	 * one instance per thread.
	 */
	private ExtJS extjs;
	
	private HashMap props;
	
	/**
	 * Buttons listed here are emitted from their option maps, separately from the items built from
	 * Ext children.
	 */
	private ArrayList buttons;
	
	public void addButton(ExtJSButton button) {
		buttons.add(button);
	}
	
	public void removeButton(ExtJSButton button) {
		buttons.remove(button);
	}

	public ExtJSForm(String id) {
        	super(id);
		initExt(id);
    }

    public ExtJSForm(String id, IModel model) {
        super(id, model);
        initExt(id);
    }

	private void initExt(String id) {
		extjs = ExtJS.getInstance();
		props = new HashMap();
		buttons = new ArrayList();
		
		// renderTo uses the constructor id, which is the same id onRender writes on the div.
		setProperty("frame", true);
		setProperty("bodyStyle","padding:5px 5px 0");
		setProperty("renderTo", id);
	}
	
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
	
	public JavascriptBuilder getExtComponents() {
		JavascriptBuilder js = new JavascriptBuilder();
		js.addLine("Ext.form.Field.prototype.msgTarget = 'side';");
		// The component id becomes a JavaScript variable name, so it must be a valid identifier.
		js.addLine("var " + getId() + " = new Ext.FormPanel({");
		js.addLine(js.getOptionsList(props)+",");
		// The action stays ERROR for a nested form, because only the root form computes a submit
		// URL.
		String action = "ERROR";
		if (isRootForm()) {
            final String method = getMethod().toLowerCase();
            final String url = urlFor(IFormSubmitListener.INTERFACE).toString();
            if (method.equals("get")) {
                    // If method is GET we need to refer to the
                    // 'root' url
                    final int i = url.indexOf('?');
                    // For GET the query string is cut off, so page?x=1 gives page. A URL with no ?
                    // gives an empty action.
                    action = i > -1 ? url.substring(0, i) : "";                                            
            } else {
                    action = url;
            }
    }
		js.addLine("     url: '"+ action+"',");

		
		// onSubmit does nothing, and submit sets the action and submits the DOM form itself, so
		// the browser performs a plain form submit.
		js.addLine("     onSubmit: Ext.emptyFn,");
		js.addLine("     submit: function() {");
		js.addLine("         this.getEl().set({action: '" + action+ "'});");
		js.addLine("         this.getEl().dom.submit();");
		js.addLine("     },");
		js.addLine("     items: [");
		js.merge(getChildComponents());
		js.addLine("     ],");
			
		js.addLine("buttons: [");
		JavascriptBuilder buttonOpts = new JavascriptBuilder();
		Iterator ii = buttons.iterator();
		while (ii.hasNext()) {
			// The raw option maps come from getOptions, so each button appears as a config object
			// and not as a constructed Ext.Button.
			buttonOpts.addOptions(((ExtJSButton)ii.next()).getOptions());
		}
		js.addLine(buttonOpts.getHashList());
		js.addLine("]");
		js.addLine("   });");
		js.addLine(getId()+".render(document.body);");
	
		return js;
        
	}

	public Object getProperty(String name) {
		return props.get(name);
	}

	public String getXType() {
		return "form";
	}

	public Object removeProperty(String name) {
		return props.remove(name);
	}
	
	
	

	/**
	 * Registers with the rendering thread's ExtJS instance before each render of the page, as
	 * renderHead relies on this for its call count.
	 */
	protected void onBeforeRender() {
		extjs = ExtJS.getInstance();
		extjs.add(this);
		super.onBeforeRender();
	}

    public void renderHead(IHeaderResponse response) {
    	// Every form on the page calls this. ExtJS counts the calls and writes the script only on
    	// the call whose count equals the number of registered forms.
    	extjs.renderExt(response);
    }

	public IExtJSComponent setProperty(String name, String val) {
		props.put(name, val);
		return this;
	}

	public IExtJSComponent setProperty(String name, boolean val) {
		props.put(name, new Boolean(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, int val) {
		props.put(name, new Integer(val));
		return this;
	}

	public IExtJSComponent setProperty(String name, JavascriptBuilder.JavascriptFunction val) {
		props.put(name, val);
		return this;
	}
	
	protected void onComponentTag(ComponentTag tag) {
		/* We are done here, no need go on this component is completely handled by Ext
		 * No message are needed..
		 */
	}

	protected void onComponentTagBody(MarkupStream markupStream, ComponentTag openTag) {
		/* We are done here, no need go on this component is completely handled by Ext
		 * No message are needed..
		 */	
	}
	
	/**
	 * @see org.apache.wicket.MarkupContainer#onRender(org.apache.wicket.markup.MarkupStream)
	 */
	protected void onRender(final MarkupStream markupStream)
	{
		ComponentTag tag = markupStream.getTag();
		
		// set id
		tag = tag.mutable();
		// checkComponentTag fails unless the markup tag is a div. The id is then forced to the
		// component id so that the panel's renderTo finds the element.
		checkComponentTag(tag, "div");
		tag.put("id", getId());
		
		renderComponentTag(tag);
		markupStream.next();
		
	      // Ext children are reported as rendered so the page counts them, even though no markup
	      // was written for them.
	      Iterator iter = iterator();
	      while (iter.hasNext()) {
	          Component child = (Component) iter.next();
	          if (child instanceof IExtJSComponent) {
	        	  getPage().componentRendered(child);
	          }
	      }
	}

}
