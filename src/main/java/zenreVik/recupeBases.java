package zenreVik;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JOptionPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class recupeBases {

	/**
	 * Reads ./base.xml into a noeud tree, or creates the base when there is no such file yet.
	 * Returns null when the file cannot be read or the base is not created.
	 */
	public static noeud recupeLaBase() {
		// The base is looked up in the working directory.
		File fichier = new File(Paths.get("").toAbsolutePath().toString() + "/base.xml");
		if (!fichier.exists()) {
			return base.createBase();
		}
		// SAX hands the attributes in document order, so the viewer's columns keep their order.
		lecteurXML lecteur = new lecteurXML();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(fichier, lecteur);
			// racine is the first element started, the document's root.
			return lecteur.racine;
		} catch (ParserConfigurationException | SAXException | IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur dans la méthode recupeLaBase", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * Builds the tree with a stack: each element is added to the element still open around it.
	 */
	private static class lecteurXML extends DefaultHandler {
		noeud racine = null;
		private Deque<noeud> parents = new ArrayDeque<noeud>();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			noeud n = new noeud(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				// qName is used since the default parser is not namespace-aware and localName can
				// then be empty.
				n.setAttribut(attributes.getQName(i), attributes.getValue(i));
			}
			if (parents.isEmpty()) {
				racine = n;
			} else {
				parents.peek().addChild(n);
			}
			parents.push(n);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// Only elements are kept; text between them is ignored.
			parents.pop();
		}
	}
}
