package zenreVik;

import java.text.Normalizer;

/**
 * Makes a label usable as a piece of an XML element or attribute name.
 */
public class supprimeCaracatresSpeciaux {

	/**
	 * Drops the accents, turns each white-space character into _ and removes every other
	 * character but letters, digits, _, - and . ("Individu - Prénom" gives "Individu_-_Prenom").
	 */
	public static String TousLesCaracatresSpeciaux(String texte) {
		// NFD splits é into e plus a combining accent, which \p{M} then removes.
		String sansAccents = Normalizer.normalize(texte, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		// White space becomes _ before the removal, which would drop it otherwise; brackets are
		// removed, so "L1 Informatique (MIAGE)" gives "L1_Informatique_MIAGE".
		return sansAccents.replaceAll("\\s", "_").replaceAll("[^\\p{L}\\p{Nd}_.-]", "");
	}
}
