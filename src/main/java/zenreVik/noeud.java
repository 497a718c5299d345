package zenreVik;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of the base's XML tree: a name, its attributes in the order they were set, and its
 * children in order.
 */
public class noeud {
	private String name;
	/**
	 * Insertion order is kept, so attributes are written back to XML in the order they were first
	 * set.
	 */
	private LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();
	private List<noeud> children = new ArrayList<noeud>();

	public noeud(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Adds the attribute, or replaces its value; a replaced attribute keeps its place. */
	public void setAttribut(String key, String value) {
		attributes.put(key, value);
	}

	/** The attribute's value, or null when the node has no such attribute. */
	public String getAttributes(String key) {
		return attributes.get(key);
	}

	/**
	 * The node's own map, not a copy: changes through it change the node.
	 */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void addChild(noeud child) {
		children.add(child);
	}

	/**
	 * The node's own list; adding to it adds children.
	 */
	public List<noeud> getChildren() {
		return children;
	}

	public int getNumberChildren() {
		return children.size();
	}

	/** The first direct child of that name, or null. */
	public noeud getChild(String name) {
		// Linear search; among children of the same name only the first is ever found.
		for (noeud child : children) {
			if (child.getName().equals(name)) return child;
		}
		return null;
	}

	/** The node and everything under it as the text of a UTF-8 XML file. */
	public String toWrite() {
		StringBuilder texte = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		ecrire(texte, "");
		return texte.toString();
	}

	/**
	 * Each level is indented one tab more, and a node without children is written as an empty
	 * element such as <Vide/>.
	 */
	private void ecrire(StringBuilder texte, String indentation) {
		texte.append(indentation).append('<').append(name);
		for (Map.Entry<String, String> entry : attributes.entrySet()) {
			// Names are written as they are, so they must already be valid XML names.
			texte.append(' ').append(entry.getKey()).append("=\"").append(echappe(entry.getValue())).append('"');
		}
		if (children.isEmpty()) {
			texte.append("/>\n");
			return;
		}
		texte.append(">\n");
		for (noeud child : children) {
			child.ecrire(texte, indentation + "\t");
		}
		texte.append(indentation).append("</").append(name).append(">\n");
	}

	private static String echappe(String valeur) {
		// & is replaced first so the entities added after it are not escaped twice: "Zoé &
		// <Émile>" gives "Zoé &amp; &lt;Émile&gt;".
		return valeur.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
