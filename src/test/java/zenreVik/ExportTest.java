/*
 * Exports a small saved base to base.xlsx and checks the sheets' layout. It then edits that
 * workbook as a user would and checks that the update button carries back only the changed named
 * cells. A second read of the same file must change nothing. enregistreBase and etudiant are also
 * used by GestionnaireTest and LectureTest.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ExportTest {

	@AfterEach
	void nettoie() throws Exception {
		Dialogues.nettoie();
	}

	/** Saves a base whose default year holds L1_Informatique (two students), M1_Langues (one) and Vide (none). */
	static void enregistreBase() {
		noeud nBase = new noeud("base");
		nBase.setAttribut("defaut_Year", "Years_2023-2024");
		noeud nYears = new noeud("Years_2023-2024");
		nBase.addChild(nYears);
		// Each row is formation, code, first name, group; Émile's null group means his node gets
		// no Groupe_TD attribute.
		String[][] etudiants = { { "L1_Informatique", "21001", "Zoé", "TD1" }, { "L1_Informatique", "21002", "Émile", null },
				{ "M1_Langues", "21003", "Léa", "TD2" } };
		for (String[] e : etudiants) {
			// A formation's node is made by its first student and found again for the next ones.
			if (nYears.getChild(e[0]) == null) nYears.addChild(new noeud(e[0]));
			noeud nStudent = new noeud("n" + e[1]);
			nStudent.setAttribut("Formation", e[0]);
			nStudent.setAttribut("Individu_-_Code_Etudiant", e[1]);
			nStudent.setAttribut("Individu_-_Prenom", e[2]);
			if (e[3] != null) nStudent.setAttribut("Groupe_TD", e[3]);
			nYears.getChild(e[0]).addChild(nStudent);
		}
		// Vide is added after the students, so it ends up with no children and becomes a sheet
		// with only the header row.
		nYears.addChild(new noeud("Vide"));
		sauvegardeXMLBase.save(nBase);
	}

	static noeud etudiant(String formation, String code) {
		return recupeBases.recupeLaBase().getChild("Years_2023-2024").getChild(formation).getChild(code);
	}

	@Test
	void lExportEcritUneFeuilleParFormation() throws Exception {
		enregistreBase();
		// The single answer closes the "classeur créé" message that CreateCalcWorkbook shows once
		// the file is written.
		Dialogues.repondre("");
		exportBaseToExcel.export(recupeBases.recupeLaBase());

		assertEquals(List.of("Le classeur base.xlsx a été créé."), Dialogues.messages);
		try (XSSFWorkbook classeur = new XSSFWorkbook(new FileInputStream("base.xlsx"))) {
			// There are three sheets, one for each formation, Vide included.
			assertEquals(3, classeur.getNumberOfSheets());
			Sheet l1 = classeur.getSheet("L1_Informatique");
			assertEquals("Formation", l1.getRow(0).getCell(0).getStringCellValue());
			// The header has 27 names, the last at index 26, whatever attributes the students
			// hold.
			assertEquals("Periode_2", l1.getRow(0).getCell(26).getStringCellValue());
			// The last row is 2: the header in row 0, then the two L1 students.
			assertEquals(2, l1.getLastRowNum());
			assertEquals("L1_Informatique", l1.getRow(2).getCell(0).getStringCellValue());
			// Column 1 holds the code without the "n" that prefixes the node's name.
			assertEquals("21002", l1.getRow(2).getCell(1).getStringCellValue());
			assertEquals("Émile", l1.getRow(2).getCell(2).getStringCellValue());
			// Column 10 is Groupe_TD; Émile has none, and CreateCalcWorkbook creates no cell for a
			// null value.
			assertNull(l1.getRow(2).getCell(10));
			assertEquals("TD2", classeur.getSheet("M1_Langues").getRow(1).getCell(10).getStringCellValue());
			assertEquals(0, classeur.getSheet("Vide").getLastRowNum());
		}
	}

	@Test
	void laMiseAJourReporteLesCellulesModifiees() throws Exception {
		enregistreBase();
		Dialogues.repondre("");
		exportBaseToExcel.export(recupeBases.recupeLaBase());
		File f = new File("base.xlsx").getAbsoluteFile();
		try (XSSFWorkbook classeur = new XSSFWorkbook(new FileInputStream(f))) {
			Sheet m1 = classeur.getSheet("M1_Langues");
			m1.getRow(1).getCell(10).setCellValue("TD3");
			m1.getRow(1).getCell(2).setCellValue("Léana");
			// a computed average, a cell in a column without a name and one under an empty name
			Cell moyenne = m1.getRow(1).createCell(12);
			// Column 12 is the LV1 column; AVERAGE(11,14) gives 12.5, and evaluating the formula
			// stores that result in the file.
			moyenne.setCellFormula("AVERAGE(11,14)");
			classeur.getCreationHelper().createFormulaEvaluator().evaluateFormulaCell(moyenne);
			// Column 30 lies past the 27 named columns, so it has no header.
			m1.getRow(1).createCell(30).setCellValue("x");
			m1.getRow(0).createCell(31).setCellValue("");
			// This value sits under the empty header written just above it.
			m1.getRow(1).createCell(31).setCellValue("y");
			classeur.write(new FileOutputStream(f));
		}

		// The chooser gets the edited file and the empty answer closes the result message, which
		// lands at index 1 after the export's message.
		Dialogues.repondre(f, "");
		DemarreTest.bouton("Mise à jour de la base").doClick();
		// Three changes are counted: TD3, 12.5 and Léana. The cells at 30 and 31 are not counted.
		assertEquals("Nombre de modification : 3", Dialogues.messages.get(1));
		assertEquals("TD3", etudiant("M1_Langues", "n21003").getAttributes("Groupe_TD"));
		assertEquals("12.5", etudiant("M1_Langues", "n21003").getAttributes("LV1"));
		assertEquals("Léana", etudiant("M1_Langues", "n21003").getAttributes("Individu_-_Prenom"));
		// A student whose row was not edited keeps his value.
		assertEquals("Zoé", etudiant("L1_Informatique", "n21001").getAttributes("Individu_-_Prenom"));

		Dialogues.repondre("");
		importAllBaseToExcel.lecture(f);
		// The base already holds every value, so a second read of the same workbook counts none.
		assertEquals("Nombre de modification : 0", Dialogues.messages.get(2));
	}
}
