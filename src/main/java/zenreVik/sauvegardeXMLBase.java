package zenreVik;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

public class sauvegardeXMLBase {
	/**
	 * Sauvegarde d'une instance de noeud dans le fichier ./base.xml
	 * @param nBase le noeud à sauvegarder
	 */
	public static void save (noeud nBase) {
		// Paths.get("") resolves to the JVM working directory, not the program's own folder.
		String directoryName = Paths.get("") //Sauvegarde dans le dossier courant ...
                .toAbsolutePath()
                .toString()+"/base.xml";

		// FileOutputStream truncates any existing base.xml, so a failure mid-write can leave it
		// incomplete; try-with-resources flushes and closes the writer either way.
		try (BufferedWriter writer = new BufferedWriter(
			    new OutputStreamWriter(
			        new FileOutputStream(directoryName),
			        StandardCharsets.UTF_8))) {

			   writer.write(nBase.toWrite());

			} catch (IOException e) {
			    e.printStackTrace();
			    // A null parent centres the dialog on screen; the error is only reported, not
			    // retried.
			    JOptionPane.showMessageDialog(null, e.toString(), "Erreur dans la méthode save", JOptionPane.ERROR_MESSAGE);
			}
	}
}
