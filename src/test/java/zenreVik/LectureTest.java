/*
 * Imports CSV files through lecture.lect and checks where each line goes. The header names are
 * cleaned into attribute names. Each student is stored under its formation as "n" plus the code. A
 * second import updates students instead of adding them twice. Cancelling the file chooser leaves
 * base.xml as it was.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LectureTest {
	/**
	 * The header starts with a byte-order mark and holds spaces, accents, a dot and a hyphen,
	 * which the import must turn into attribute names.
	 */
	static final String ENTETE = "\uFEFFFormation;Individu - Code Etudiant;Individu - Prénom;Individu - Tél. portable;Profil étudiant lib.;Atelier pré-rentrée enseignant\n";

	@AfterEach
	void nettoie() throws Exception {
		Dialogues.nettoie();
	}

	static File csv(String lignes) throws Exception {
		// Each call overwrites the same file, which nettoie does not delete.
		Path fichier = Path.of("inscriptions.csv").toAbsolutePath();
		Files.writeString(fichier, ENTETE + lignes);
		return fichier.toFile();
	}

	static noeud formation(String nom) {
		noeud nBase = recupeBases.recupeLaBase();
		// The formation is looked up in the base's default year.
		return nBase.getChild(nBase.getAttributes("defaut_Year")).getChild(nom);
	}

	@Test
	void lImportRangeLesEtudiantsParFormation() throws Exception {
		File f = csv("Licence Langues étrangères;21001;Zoé;0601;Initial;Mme Durand\n"
				+ "Licence Langues étrangères;21002;Émile;0602;Reprise;M. Petit\n"
				+ "L1 Informatique (MIAGE);21003;Léa;0603;Initial;Mme Durand\n");
		// Answers in order: the CSV file, the year typed because there is no base yet, then OK on
		// the creation message and on the count, which is message 2.
		Dialogues.repondre(f, "2023-2024", "", "");
		lecture.lect();

		assertEquals("Nombre d'étudiants importés : 3", Dialogues.messages.get(2));
		noeud nStudent = formation("Licence_Langues_etrangeres").getChild("n21002");
		// "Tél." becomes "Tel.", the spaces become _, and the dot and hyphens stay.
		assertEquals(List.of("Formation", "Individu_-_Code_Etudiant", "Individu_-_Prenom", "Individu_-_Tel._portable", "Profil_etudiant_lib.", "Atelier_pre-rentree_enseignant"),
				List.copyOf(nStudent.getAttributes().keySet()));
		// The values are stored as written in the CSV file; only the names are cleaned.
		assertEquals(List.of("Licence Langues étrangères", "21002", "Émile", "0602", "Reprise", "M. Petit"), List.copyOf(nStudent.getAttributes().values()));
		assertEquals(2, formation("Licence_Langues_etrangeres").getNumberChildren());
		// "(MIAGE)" loses its parentheses, so the formation's node is L1_Informatique_MIAGE.
		assertEquals("Léa", formation("L1_Informatique_MIAGE").getChild("n21003").getAttributes("Individu_-_Prenom"));
	}

	@Test
	void unNouvelImportMetAJourSansDoublerEtSauteLesLignesVides() throws Exception {
		// This first builds a base that holds the three students.
		lImportRangeLesEtudiantsParFormation();
		// The blank line splits into one empty value, fewer than the code's index, so it is
		// skipped and not counted.
		File f = csv("Licence Langues étrangères;21001;Zoé;0699;Initial;Mme Durand\n\n"
				+ "Licence Langues étrangères;21002;Émile;0602;Reprise;M. Petit\n"
				+ "L1 Informatique (MIAGE);21003;Léa;0603;Initial;Mme Durand\n");
		// The base already exists, so no year is asked; the count lands at index 3 after the first
		// import's three messages.
		Dialogues.repondre(f, "");
		lecture.lect();

		assertEquals("Nombre d'étudiants importés : 3", Dialogues.messages.get(3));
		assertEquals(2, formation("Licence_Langues_etrangeres").getNumberChildren());
		assertEquals(1, formation("L1_Informatique_MIAGE").getNumberChildren());
		// The phone number in the new file replaces the stored one on the existing student.
		assertEquals("0699", formation("Licence_Langues_etrangeres").getChild("n21001").getAttributes("Individu_-_Tel._portable"));
	}

	@Test
	void annulerLeChoixDuFichierNeChangeRien() throws Exception {
		Dialogues.repondre((Object) null);
		// Cancelling returns before the base is read, so no base.xml is created.
		lecture.lect();
		assertFalse(Files.exists(Path.of("base.xml")));

		ExportTest.enregistreBase();
		String avant = Files.readString(Path.of("base.xml"));
		Dialogues.repondre((Object) null);
		// The update button with a cancelled chooser leaves base.xml unchanged and shows no
		// message.
		DemarreTest.bouton("Mise à jour de la base").doClick();
		assertEquals(avant, Files.readString(Path.of("base.xml")));
		assertEquals(List.of(), Dialogues.messages);
	}
}
