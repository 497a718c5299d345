package zenreVik;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes the rows built by exportBaseToExcel to ./base.xlsx: one sheet per formation, row 0 for
 * the column names, then one row per student.
 */
public class CreateCalcWorkbook {

	public CreateCalcWorkbook(Object[][] data) {
		String fileName = Paths.get("").toAbsolutePath().toString() + "/base.xlsx";
		try (XSSFWorkbook classeur = new XSSFWorkbook()) {
			for (Object[] formation : data) {
				// POI cuts a sheet name to 31 characters; column 0 keeps the whole formation name.
				XSSFSheet feuille = classeur.createSheet((String) formation[0]);
				XSSFRow entete = feuille.createRow(0);
				// Elements 1 to 27 of a formation are its column names and element 28 its
				// students, one array of 27 values each, so every row has the same 27 columns.
				for (int col = 0; col < 27; col++) {
					entete.createCell(col).setCellValue((String) formation[col + 1]);
				}
				String[][] etudiants = (String[][]) formation[28];
				// A formation without students still gets its sheet, with only the header row.
				if (etudiants == null) continue;
				for (int i = 0; i < etudiants.length; i++) {
					XSSFRow ligne = feuille.createRow(i + 1);
					for (int col = 0; col < 27; col++) {
						// A missing attribute leaves no cell, so the update does not read it back
						// as a change.
						if (etudiants[i][col] != null) ligne.createCell(col).setCellValue(etudiants[i][col]);
					}
				}
			}
			// The file is opened only once every sheet is built, so a failure while building
			// leaves any earlier base.xlsx as it was.
			try (FileOutputStream fichier = new FileOutputStream(fileName)) {
				classeur.write(fichier);
			}
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur dans la classe CreateCalcWorkbook", JOptionPane.ERROR_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(null, "Le classeur base.xlsx a été créé.");
	}
}
