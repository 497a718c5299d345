package zenreVik;

import java.io.File;
import java.nio.file.Paths;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooserXLSX {

	/** Asks for an .xlsx file, starting in the working directory; null when cancelled. */
	public static File retourneFileXLSX() {
		JFileChooser choix = new JFileChooser(Paths.get("").toAbsolutePath().toFile());
		// The filter only narrows what is listed; the returned file is not checked to be .xlsx.
		choix.setFileFilter(new FileNameExtensionFilter("Classeur MS Excel (*.xlsx)", "xlsx"));
		if (choix.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return null;
		return choix.getSelectedFile();
	}
}
