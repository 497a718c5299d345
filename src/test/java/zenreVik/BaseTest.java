/*
 * Checks that the base survives a round trip through base.xml. The first use, with no file yet,
 * creates one from the year typed in a dialog. A saved tree reads back with the same text,
 * attribute order and special characters. An unclosed element gives null and a single error
 * message. Each test ends with Dialogues.nettoie, which closes every window and deletes base.xml
 * and base.xlsx, so no test sees another's files.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BaseTest {

	@AfterEach
	void nettoie() throws Exception {
		Dialogues.nettoie();
	}

	@Test
	void laPremiereUtilisationCreeLaBase() throws Exception {
		// The first answer is typed in the year dialog and the second closes the next message, so
		// the confirmation is message 1, after the input dialog's own text at index 0.
		Dialogues.repondre("2023-2024", "");
		noeud nBase = recupeBases.recupeLaBase();

		assertTrue(Dialogues.messages.get(1).contains("La base de données a été créée."));
		String xml = Files.readString(Path.of("base.xml"));
		// The typed year becomes "Years_2023-2024", both as the defaut_Year attribute and as an
		// empty child element; the two dates are only checked to be non-empty.
		assertTrue(xml.matches("(?s)<\\?xml .*\\?>\\s*<base date_creation=\"[^\"]+\" date_derniere_modification=\"[^\"]+\" defaut_Year=\"Years_2023-2024\">\\s*<Years_2023-2024/>\\s*</base>\\s*"), xml);
		// Reading the file again gives the same text as the tree returned when the base was
		// created.
		assertEquals(nBase.toWrite(), recupeBases.recupeLaBase().toWrite());
		// No window is left behind to keep the program running once the main window is closed.
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable));
	}

	@Test
	void uneBaseEnregistreeSeRelitALIdentique() {
		noeud nBase = new noeud("base");
		nBase.setAttribut("defaut_Year", "Years_2023-2024");
		noeud nYears = new noeud("Years_2023-2024");
		noeud nFormation = new noeud("Licence_Langues_etrangeres");
		noeud nStudent = new noeud("n21001");
		// The value holds &, <, > and a quote, which noeud.echappe writes as entities and the SAX
		// parser turns back, along with accented letters.
		nStudent.setAttribut("Individu_-_Nom", "Zoé & <Émile> \"Jr\"");
		nStudent.setAttribut("Formation", "Licence Langues étrangères");
		nStudent.setAttribut("Groupe_TD", "");
		nBase.addChild(nYears);
		nYears.addChild(nFormation);
		// A formation with no students is written as an empty element and must still come back.
		nYears.addChild(new noeud("Vide"));
		nFormation.addChild(nStudent);
		sauvegardeXMLBase.save(nBase);

		noeud relu = recupeBases.recupeLaBase();
		assertEquals(nBase.toWrite(), relu.toWrite());
		noeud reluStudent = relu.getChild("Years_2023-2024").getChild("Licence_Langues_etrangeres").getChild("n21001");
		// Attributes come back in the order they were set, because SAX hands them in document
		// order and noeud keeps them in a LinkedHashMap.
		assertEquals(List.of("Individu_-_Nom", "Formation", "Groupe_TD"), List.copyOf(reluStudent.getAttributes().keySet()));
		assertEquals("Zoé & <Émile> \"Jr\"", reluStudent.getAttributes("Individu_-_Nom"));
		assertNull(reluStudent.getAttributes("LV1"));
	}

	@Test
	void uneBaseIlisibleEstSignalee() throws Exception {
		// The Years element is never closed, so parsing throws a SAXParseException, which
		// recupeLaBase shows in one dialog; the empty answer closes it.
		Files.writeString(Path.of("base.xml"), "<base><Years_2023-2024></base>");
		Dialogues.repondre("");
		assertNull(recupeBases.recupeLaBase());
		assertEquals(1, Dialogues.messages.size());
		assertTrue(Dialogues.messages.get(0).contains("SAXParseException"), Dialogues.messages.get(0));
	}
}
