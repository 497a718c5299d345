/*
 * Opens the gestionnaire window on saved bases and checks its table. The first combo box picks a
 * year and the second a formation of that year. The columns are the students' attribute names, and
 * each row is a student of the chosen formation. The table's width follows the formation: 31
 * columns for one with no students and as many as its students' attributes otherwise. Switching
 * years refills the formation list.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GestionnaireTest {

	@AfterEach
	void nettoie() throws Exception {
		Dialogues.nettoie();
	}

	@Test
	void leTableauMontreLesNomsDeColonnesEtLesEtudiants() throws Exception {
		ExportTest.enregistreBase();
		new gestionnaire();
		JFrame f = Dialogues.fenetre("Gestionnaire Base des inscriptions des étudiants");
		JTable table = Dialogues.composants(f, JTable.class).get(0);

		// The column names are the attribute names in the order enregistreBase set them.
		assertEquals(List.of("Formation", "Individu_-_Code_Etudiant", "Individu_-_Prenom", "Groupe_TD"),
				List.of(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2), table.getColumnName(3)));
		// L1_Informatique is shown first, with its two students.
		assertEquals(2, table.getRowCount());
		assertEquals("Émile", table.getValueAt(1, 2));

		// The second combo box lists the formations of the chosen year.
		JComboBox<?> formations = Dialogues.composants(f, JComboBox.class).get(1);
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("M1_Langues"));
		assertEquals(1, table.getRowCount());
		assertEquals("Léa", table.getValueAt(0, 2));

		// from the 31 columns of a formation without students back to 4
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("Vide"));
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("L1_Informatique"));
		// Leaving Vide must bring the table back to the four attribute columns instead of keeping
		// 31.
		assertEquals(4, table.getColumnCount());
	}

	@Test
	void uneAnneeSansFormationPuisUneAutreAnnee() throws Exception {
		// Without base.xml, a null answer to the year dialog leaves no base created.
		Dialogues.repondre((Object) null);
		new gestionnaire();
		assertFalse(Files.exists(Path.of("base.xml")));

		Dialogues.repondre("2023-2024", "");
		new gestionnaire();
		JFrame f = Dialogues.fenetre("Gestionnaire Base des inscriptions des étudiants");
		// A year just created holds no formation, so the table has no rows.
		assertEquals(0, Dialogues.composants(f, JTable.class).get(0).getRowCount());
		// The base is deleted here so that enregistreBase starts from an empty directory.
		Dialogues.nettoie();

		// a formation of another year, whose student has 32 columns
		ExportTest.enregistreBase();
		noeud nBase = recupeBases.recupeLaBase();
		noeud nYears = new noeud("Years_2024-2025");
		noeud nFormation = new noeud("M2_Info");
		noeud nStudent = new noeud("n31001");
		// This student has 32 attributes, named c0 to c31 with values v0 to v31.
		for (int i = 0; i < 32; i++) nStudent.setAttribut("c" + i, "v" + i);
		nBase.addChild(nYears);
		nYears.addChild(nFormation);
		nFormation.addChild(nStudent);
		sauvegardeXMLBase.save(nBase);
		new gestionnaire();
		f = Dialogues.fenetre("Gestionnaire Base des inscriptions des étudiants");
		JTable table = Dialogues.composants(f, JTable.class).get(0);
		JComboBox<?> annees = Dialogues.composants(f, JComboBox.class).get(0);
		JComboBox<?> formations = Dialogues.composants(f, JComboBox.class).get(1);
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("M2_Info"));
		// M2_Info is not in the default year's list, so the selection has no effect and the two L1
		// rows stay.
		assertEquals(2, table.getRowCount());
		SwingUtilities.invokeAndWait(() -> annees.setSelectedItem("Years_2024-2025"));
		// Once the other year is chosen, its formation list holds M2_Info.
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("M2_Info"));
		assertEquals(32, table.getColumnCount());
		// The last of the 32 columns holds v31.
		assertEquals("v31", table.getValueAt(0, 31));
	}
}
