/*
 * Drop-down choice rendered as an Ext.form.ComboBox. initExt sets defaults that a caller may
 * replace. getExtComponents then forces the input name, an inline store, the field names and the
 * current value into the same map and wraps the constructor expression as one option. getJSStore
 * builds that store from the choices and the choice renderer, one [id, label] row per choice.
 * Because onComponentTag is empty, the component has no markup of its own, only script.
 */
package org.renveria.extjs.markup.html.form;

import java.util.HashMap;
import java.util.List;

import org.apache.wicket.markup.ComponentTag;
import org.apache.wicket.markup.html.form.DropDownChoice;
import org.apache.wicket.markup.html.form.IChoiceRenderer;
import org.apache.wicket.model.IModel;
import org.renveria.extjs.IExtJSComponent;
import org.renveria.extjs.JavascriptBuilder;

public class ExtJSComboBox extends DropDownChoice implements IExtJSComponent {
	final static long serialVersionUID = 1L;

	HashMap map;

	public ExtJSComboBox(String id) {
		super(id);
		initExt();
	}

	public ExtJSComboBox(String id, List choices) {
		super(id, choices);
		initExt();
	}

	public ExtJSComboBox(String id, IModel choices) {
		super(id, choices);
		initExt();
	}

	public ExtJSComboBox(String id, List choices, IChoiceRenderer renderer) {
		super(id, choices, renderer);
		initExt();
	}

	public ExtJSComboBox(String id, IModel model, List choices) {
		super(id, model, choices);
		initExt();
	}

	public ExtJSComboBox(String id, IModel model, IModel choices) {
		super(id, model, choices);
		initExt();
	}

	public ExtJSComboBox(String id, IModel choices, IChoiceRenderer renderer) {
		super(id, choices, renderer);
		initExt();
	}

	public ExtJSComboBox(String id, IModel model, List choices, IChoiceRenderer renderer) {
		super(id, model, choices, renderer);
		initExt();
	}

	public ExtJSComboBox(String id, IModel model, IModel choices, IChoiceRenderer renderer) {
		super(id, model, choices, renderer);
		initExt();
	}

	/**
	 * A caller may replace these defaults through setProperty, because getExtComponents forces
	 * only the keys it puts itself.
	 */
	private void initExt() {
		map = new HashMap();

		map.put("selectOnFocus", new Boolean(true));
		map.put("mode", "local");
		map.put("typeAhead", new Boolean(true));
		map.put("triggerAction", "all");

	}
	

	public Object getProperty(String name) {
		return map.get(name);
	}

	public JavascriptBuilder getExtComponents() {
		// Each call overwrites these five keys, so values set for them through setProperty are
		// lost. hiddenName carries the Wicket input name, which makes the submitted value map back
		// to this component.
		map.put("hiddenName", getInputName());
		map.put("store", new JavascriptBuilder.JavascriptFunction(getJSStore()));
		// These names must match the fields declared in getJSStore: myval holds the id and disp
		// holds the label.
		map.put("displayField", "disp");
		map.put("valueField", "myval");
		map.put("value", getValue());
		JavascriptBuilder js = new JavascriptBuilder();
		js.addOptions(map);

		JavascriptBuilder js2 = new JavascriptBuilder();
		js2.addLine("new Ext.form.ComboBox(");
		js2.addLine(js.getHashList());
		js2.addLine(")");
		JavascriptBuilder js3 = new JavascriptBuilder();
		// As in the button, the constructor text goes in as a JavascriptFunction instead of a
		// String.
		js3.addOptions(new JavascriptBuilder.JavascriptFunction(js2
				.toJavascript()));
		return js3;
	}

	public String getXType() {
		return "combo";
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
	 * This is left empty and does not call super, so the superclass adds nothing to the tag.
	 */
	protected void onComponentTag(ComponentTag tag) {
		/*
		 * We are done here, no need go on this component is completely handled by
		 * Ext No message are needed..
		 */
	}

    /**
     * Creates a javascript statement that builds the backing store of the combo box.
     */
    private String getJSStore()
    {
        // we'll use this later to construct a string
        StringBuffer buffer;

        // loop over all the choices, appending their id and display text
        // to the store data.
        List choices = getChoices();
        // The renderer supplies both parts of each row: getIdValue gives the submitted value and
        // getDisplayValue gives the label.
        IChoiceRenderer renderer = getChoiceRenderer();

        // The capacity is only a presize of 50 chars per choice plus 16, and StringBuffer grows
        // past it. With 3 choices it starts at 166.
        buffer = new StringBuffer(choices.size() * 50 + 16);

        buffer.append("new Ext.data.SimpleStore({");
        buffer.append("   fields: ['myval', 'disp'],");
        buffer.append("    data : [");
        // Each choice becomes ['id', 'label']. For example, two choices give [['1', 'One'],['2',
        // 'Two']] after data, and no choices give data : [] followed by ]}).
        for (int index = 0; index < choices.size(); index++)
        {
            Object choice = choices.get(index);
            Object objectValue = renderer.getDisplayValue(choice);
            Class objectClass = objectValue == null ? null : objectValue.getClass();
            String displayValue = "";

            // A non-String display value goes through the converter for its class with the
            // component's locale, and a null value gives an empty label.
            if (objectClass != null && objectClass != String.class)
            {
                displayValue = getConverter(objectClass)
                    .convertToString(objectValue, getLocale());
            } else if (objectValue != null)
            {
                displayValue = objectValue.toString();
            }

            buffer.append("[");
            buffer.append("'");
            // The id is escaped for the single-quoted JS literal only: nothing decodes markup there.
            buffer.append(JavascriptBuilder.escapeJavascriptString(renderer.getIdValue(choice, index)));
            buffer.append("', '");

            String display = displayValue;

            // With localization on, the display text serves as the resource key and also as its
            // own default.
            if (localizeDisplayValues())
            {
                display = getLocalizer().getString(displayValue, this, displayValue);
            }
            
            CharSequence escaped = display;
            // Markup escaping runs first, and only when model strings are escaped. The JS escape
            // at the append then applies to its output as well.
            if (getEscapeModelStrings())
            {
                escaped = escapeOptionHtml(display); 
            }

            buffer.append(JavascriptBuilder.escapeJavascriptString(escaped));
            buffer.append("']");

            // A comma is added only between rows, so none follows the last one.
            if (index != choices.size() - 1)
            {
            	buffer.append(",");
            }
        }
	    buffer.append("]})");
	    return buffer.toString() ;
      }
	
}
