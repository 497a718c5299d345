package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;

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

		assertEquals(List.of("Formation", "Individu_-_Code_Etudiant", "Individu_-_Prenom", "Groupe_TD"),
				List.of(table.getColumnName(0), table.getColumnName(1), table.getColumnName(2), table.getColumnName(3)));
		assertEquals(2, table.getRowCount());
		assertEquals("Émile", table.getValueAt(1, 2));

		JComboBox<?> formations = Dialogues.composants(f, JComboBox.class).get(1);
		SwingUtilities.invokeAndWait(() -> formations.setSelectedItem("M1_Langues"));
		assertEquals(1, table.getRowCount());
		assertEquals("Léa", table.getValueAt(0, 2));
	}
}
