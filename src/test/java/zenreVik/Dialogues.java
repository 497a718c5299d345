package zenreVik;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: answers the dialogs that a job opens, as a user would, and keeps their messages. */
class Dialogues {
	/**
	 * Filled from the answering thread and read by the test, hence a thread-safe list.
	 */
	static final List<String> messages = new CopyOnWriteArrayList<String>();

	/**
	 * Each answer goes, in order, to the next dialog that opens: a File is chosen in a file
	 * chooser (null cancels it), a text is typed in an input dialog, a message is closed with OK.
	 */
	static void repondre(Object... reponses) {
		// The answers come from another thread because a modal dialog blocks the thread that
		// opened it until it closes.
		Thread t = new Thread(() -> {
			try {
				for (Object reponse : reponses) {
					JDialog d = prochaine();
					// Components are touched on the event dispatch thread, as Swing requires.
					SwingUtilities.invokeAndWait(() -> repond(d, reponse));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Daemon, so a thread still waiting for a dialog that never opens does not keep the JVM
		// alive.
		t.setDaemon(true);
		t.start();
	}

	private static JDialog prochaine() throws InterruptedException {
		// Waits about 30 seconds at most, 300 rounds of 100 ms.
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Gives the dialog time to lay out its components before they are searched.
					Thread.sleep(200);
					return (JDialog) w;
				}
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("no dialog opened");
	}

	private static void repond(JDialog d, Object reponse) {
		List<JFileChooser> choix = composants(d, JFileChooser.class);
		if (!choix.isEmpty()) {
			if (reponse == null) {
				choix.get(0).cancelSelection();
			} else {
				choix.get(0).setSelectedFile((File) reponse);
				choix.get(0).approveSelection();
			}
			return;
		}
		// Any dialog without a file chooser is taken to be a JOptionPane dialog.
		JOptionPane pane = composants(d, JOptionPane.class).get(0);
		Object message = pane.getMessage();
		messages.add(message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message));
		// Only an input dialog takes the text; for a message the answer is ignored.
		if (pane.getWantsInput()) pane.setInputValue(reponse);
		pane.setValue(JOptionPane.OK_OPTION);
	}

	/** The components of that class under c, in order. */
	static <T> List<T> composants(Container c, Class<T> classe) {
		List<T> trouves = new ArrayList<T>();
		for (Component enfant : c.getComponents()) {
			if (classe.isInstance(enfant)) trouves.add(classe.cast(enfant));
			if (enfant instanceof Container) trouves.addAll(composants((Container) enfant, classe));
		}
		return trouves;
	}

	/** The showing frame of that title. */
	static JFrame fenetre(String titre) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JFrame && w.isShowing() && ((JFrame) w).getTitle().equals(titre)) return (JFrame) w;
		}
		throw new IllegalStateException("no window " + titre);
	}

	/** Closes every window and removes base.xml and base.xlsx from the working directory. */
	static void nettoie() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) w.dispose();
		});
		Files.deleteIfExists(Path.of("base.xml"));
		Files.deleteIfExists(Path.of("base.xlsx"));
		messages.clear();
	}
}
