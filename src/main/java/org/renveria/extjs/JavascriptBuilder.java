/*
 * Builds script text for Ext from two separate lists: script lines, joined by newlines and
 * optionally wrapped in an Ext.onReady callback, and items, each an option map or a raw
 * expression, written as a comma-separated list. Map values become literals through
 * toJavascriptValue, which quotes and escapes anything that is not a number, boolean or
 * JavascriptFunction. merge appends another builder's lines and mergeOpts its items, each leaving
 * the other list untouched.
 */
package org.renveria.extjs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Collects lines of script and a list of items (option maps or raw expressions) that components
 * hand to Ext.
 */
public class JavascriptBuilder implements Serializable {

	final static long serialVersionUID = 1L;

	private ArrayList lines = new ArrayList();

	/**
	 * Holds Map or JavascriptFunction objects; getHashList tells them apart with instanceof.
	 */
	private ArrayList items = new ArrayList();

	/**
	 * A piece of script written as it is, not as a quoted string.
	 */
	public static class JavascriptFunction implements Serializable {

		final static long serialVersionUID = 1L;

		private String script;

		public JavascriptFunction(String script) {
			this.script = script;
		}

		public String toString() {
			return script;
		}
	}

	public void addLine(String line) {
		lines.add(line);
	}

	/**
	 * Copies only lines, not items, so fully combining two builders needs both merge and
	 * mergeOpts.
	 */
	public void merge(JavascriptBuilder other) {
		lines.addAll(other.lines);
	}

	public String toJavascript() {
		return join(lines, "\n");
	}

	public String buildOnReadyString() {
		return "Ext.onReady(function() {\n" + toJavascript() + "\n});";
	}

	public void addOptions(Map options) {
		items.add(options);
	}

	public void addOptions(JavascriptFunction expression) {
		items.add(expression);
	}

	public void mergeOpts(JavascriptBuilder other) {
		items.addAll(other.items);
	}

	/**
	 * The map's entries as "key: value" pairs joined by commas, without braces.
	 */
	public String getOptionsList(Map options) {
		ArrayList pairs = new ArrayList();
		// Pairs follow the map's iteration order; keys are written unquoted while values go
		// through toJavascriptValue, so size=3 and title=it's give size: 3, title: 'it\'s'.
		Iterator ii = options.entrySet().iterator();
		while (ii.hasNext()) {
			Map.Entry entry = (Map.Entry)ii.next();
			pairs.add(entry.getKey() + ": " + toJavascriptValue(entry.getValue()));
		}
		return join(pairs, ", ");
	}

	/**
	 * The items joined by commas: a map as an object literal, a raw expression as it is.
	 */
	public String getHashList() {
		ArrayList written = new ArrayList();
		Iterator ii = items.iterator();
		while (ii.hasNext()) {
			Object item = ii.next();
			// A Map becomes an object literal; anything else, JavascriptFunction included, is
			// written by toString.
			written.add(item instanceof Map ? "{" + getOptionsList((Map)item) + "}" : item.toString());
		}
		return join(written, ",\n");
	}

	private static String toJavascriptValue(Object value) {
		// These kinds are written bare; any other value becomes a single-quoted escaped string,
		// and null gives ''.
		if (value instanceof Number || value instanceof Boolean || value instanceof JavascriptFunction) {
			return value.toString();
		}
		return "'" + escapeJavascriptString(value == null ? null : value.toString()) + "'";
	}

	/**
	 * The separator goes only between parts, so an empty list gives an empty string.
	 */
	private static String join(ArrayList parts, String separator) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < parts.size(); i++) {
			if (i > 0) {
				out.append(separator);
			}
			out.append(parts.get(i));
		}
		return out.toString();
	}

    /**
     * Escapes a value for use inside a quoted javascript string literal.
     */
    public static String escapeJavascriptString(CharSequence value)
    {
        if (value == null)
        {
            return "";
        }
        StringBuffer out = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '<': out.append("\\u003c"); break;
                case '>': out.append("\\u003e"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029')
                    {
                        String hex = Integer.toHexString(c);
                        out.append("\\u");
                        for (int p = hex.length(); p < 4; p++)
                        {
                            out.append('0');
                        }
                        out.append(hex);
                    }
                    else
                    {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }
}
