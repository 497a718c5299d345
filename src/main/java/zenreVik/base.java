package zenreVik;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class base {
	
	
	/**
	 * Builds a new base node, asks for the academic year, writes it to base.xml in the working
	 * directory and returns the node. Returns null if the dialog is cancelled, if the year name
	 * ends up empty or if base.xml can't be written.
	 */
	public static noeud createBase() {
		
		noeud nBase = new noeud("base");	
		Date aujourdhui = new Date(); // date système
		nBase.setAttribut("date_creation",DateEnClairFR(aujourdhui));
		nBase.setAttribut("date_derniere_modification",DateEnClairFR(aujourdhui));


		String defaultValue = "2022-2023";
		String userInput = JOptionPane.showInputDialog("Quelle est l'année universitaire ? ", defaultValue);
		if (userInput == null) return null;

		// The prefix keeps the node name from starting with a digit. For example, the default
		// 2022-2023 becomes Years_ followed by the cleaned text. A bare Years_ means no year name.
		userInput = "Years_"+supprimeCaracatresSpeciaux.TousLesCaracatresSpeciaux(userInput);
		if (!userInput.equals("Years_")) {
			noeud nYears = new noeud(userInput);
			nBase.addChild(nYears);
			// defaut_Year holds the name of the year node that other screens look up with
			// getChild.
			nBase.setAttribut("defaut_Year", userInput);

	        // base.xml is resolved against the current working directory, so the file's location
	        // depends on where the program was started.
	        String directoryName = Paths.get("").toAbsolutePath().toString() + "/base.xml";
	        Path outputFilePath = Paths.get(directoryName);
	        BufferedWriter fichier;
			try {
				fichier = Files.newBufferedWriter(outputFilePath, StandardCharsets.UTF_8);
				fichier.write(nBase.toWrite()); 
				fichier.close();
				JFrame frame = new JFrame();
	            JLabel texte = new JLabel("<html><p>La base de données a été créée.</p></html>");
	            JOptionPane.showMessageDialog(frame, texte);
	            frame.dispose();
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, e.toString(), "Erreur dans la méthode createBase", JOptionPane.ERROR_MESSAGE);
				return null;
			}

			return nBase;
		} else {
			JOptionPane.showMessageDialog(null, "Erreur détectée !", "Erreur", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}


public static String DateEnClairFR(Date date) {
	// Day and month names come from the JVM default locale. yyy prints the full year, HH the
	// hour from 0 to 23.
	SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE dd MMM yyy' à 'HH:mm:ss");
	return simpledateformat.format(date); // format date en fr
}

}
