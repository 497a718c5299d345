package zenreVik;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Imports registrations from a semicolon-separated UTF-8 CSV file into the default year of the
 * base.
 */
public class lecture {

	public static void lect() {
		JFileChooser choix = new JFileChooser(Paths.get("").toAbsolutePath().toFile());
		choix.setFileFilter(new FileNameExtensionFilter("Fichier CSV (*.csv)", "csv"));
		if (choix.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return;

		noeud nBase = recupeBases.recupeLaBase();
		if (nBase == null) return;
		// defaut_Year holds the element name of the year the import goes into.
		noeud nYears = nBase.getChild(nBase.getAttributes("defaut_Year"));
		int compteur = 0;
		try (BufferedReader fichier = Files.newBufferedReader(choix.getSelectedFile().toPath(), StandardCharsets.UTF_8)) {
			// Line 1 names the columns, which become the students' attribute names. A leading
			// byte-order mark is not part of the first name.
			String[] colonnes = fichier.readLine().replace("\uFEFF", "").split(";", -1);
			// Headers are cleaned like formation names so they can serve as XML attribute names.
			for (int i = 0; i < colonnes.length; i++) {
				colonnes[i] = supprimeCaracatresSpeciaux.TousLesCaracatresSpeciaux(colonnes[i]);
			}
			List<String> noms = Arrays.asList(colonnes);
			// Both lookups use the cleaned forms of the headers.
			int indexFormation = noms.indexOf("Formation");
			int indexCode = noms.indexOf("Individu_-_Code_Etudiant");

			String ligne;
			while ((ligne = fichier.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so "a;b;" gives three values and
				// positions stay aligned with colonnes.
				String[] valeurs = ligne.split(";", -1);
				// A line without a student code, such as a blank line, is skipped.
				if (valeurs.length <= indexCode || valeurs[indexCode].isEmpty()) continue;

				String nomFormation = supprimeCaracatresSpeciaux.TousLesCaracatresSpeciaux(valeurs[indexFormation]);
				// The cleaned formation name becomes an element name under the default year.
				noeud nFormation = nYears.getChild(nomFormation);
				if (nFormation == null) {
					nFormation = new noeud(nomFormation);
					nYears.addChild(nFormation);
				}
				// A student already in the formation is updated, not added again.
				noeud nStudent = nFormation.getChild("n" + valeurs[indexCode]);
				if (nStudent == null) {
					// The prefix makes the element name start with a letter; an XML name cannot
					// start with a digit as 21001 does.
					nStudent = new noeud("n" + valeurs[indexCode]);
					nFormation.addChild(nStudent);
				}
				// A short line sets only the columns it has, and attributes it leaves out keep
				// their earlier values; values past the last header are ignored.
				for (int i = 0; i < colonnes.length && i < valeurs.length; i++) {
					nStudent.setAttribut(colonnes[i], valeurs[i]);
				}
				// Updated students count too, so importing the same 3 lines again reports 3.
				compteur++;
			}
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.toString(), "Erreur dans la méthode lect", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The base is saved only after the whole file is read; a read error saves nothing.
		sauvegardeXMLBase.save(nBase);
		JOptionPane.showMessageDialog(null, "Nombre d'étudiants importés : " + compteur);
	}
}
