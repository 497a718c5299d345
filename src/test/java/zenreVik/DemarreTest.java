/*
 * Starts the program through demarre.main and checks the main window's buttons. bouton lets other
 * tests press one of those buttons by a piece of its text.
 */
package zenreVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DemarreTest {
	/**
	 * Dialogues.fenetre looks up the main window by this exact title.
	 */
	static final String TITRE = "Gestion des inscriptions et des groupes - langues - informatique - stage - rentrée";

	@AfterEach
	void nettoie() throws Exception {
		Dialogues.nettoie();
	}

	@Test
	void laFenetrePrincipaleMontreSesBoutons() {
		demarre.main(new String[0]);
		List<JButton> boutons = Dialogues.composants(Dialogues.fenetre(TITRE), JButton.class);
		assertEquals(6, boutons.size());
		assertTrue(boutons.get(0).getText().startsWith("Exporter toute la base"));
		// Five of the six buttons must carry an icon that actually loaded, with a width above
		// zero.
		assertEquals(5, boutons.stream().filter(b -> b.getIcon() != null && b.getIcon().getIconWidth() > 0).count());
	}

	/** The main window's button whose text holds that piece. */
	static JButton bouton(String texte) {
		demarre.main(new String[0]);
		for (JButton b : Dialogues.composants(Dialogues.fenetre(TITRE), JButton.class)) {
			if (b.getText().contains(texte)) return b;
		}
		// A button renamed so that no text holds the piece fails the calling test here.
		throw new IllegalStateException("no button " + texte);
	}
}
