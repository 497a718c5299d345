/*
 * Flattens the formations of the default year into a table of tables and hands it to
 * CreateCalcWorkbook. The year node is the child of nBase named by its defaut_Year attribute. Each
 * of its children is a formation, and each formation's children are students. For each formation,
 * one row of data holds the formation name, 27 column titles and, in slot 28, a grid of that
 * formation's student attribute values.
 */
package zenreVik;

public class exportBaseToExcel {
	
	public static void export(noeud nBase) {
		// There is one row per formation with 29 slots: 0 for the name, 1 to 27 for the titles and
		// 28 for the student grid.
		Object [] [] data = new Object [nBase.getChild(nBase.getAttributes("defaut_Year")).getNumberChildren()] [29];
		
		int indexFormation = 0;
		for(noeud formation :nBase.getChild(nBase.getAttributes("defaut_Year")).getChildren()) {
			// Titles sit one slot to the right of the values they label, so grid column k falls
			// under title slot k + 1. Column 0, the formation name, sits under Formation in slot
			// 1, and column 1 sits under Individu_-_Code_Etudiant in slot 2.
			data[indexFormation][0]=formation.getName();data[indexFormation][1]=("Formation");data[indexFormation][2]=("Individu_-_Code_Etudiant");data[indexFormation][3]=("Individu_-_Prenom");data[indexFormation][4]=("Individu_-_Nom");data[indexFormation][5]=("Profil_etudiant_lib.");data[indexFormation][6]=("Individu_-_Tel._portable");data[indexFormation][7]=("Individu_-_Email_personnel");data[indexFormation][8]=("Individu_-_Email");data[indexFormation][9]=("Groupe");data[indexFormation][10]=("Groupe_Principal");data[indexFormation][11]=("Groupe_TD");data[indexFormation][12]=("Groupe_Langue");data[indexFormation][13]=("LV1");data[indexFormation][14]=("LV2");data[indexFormation][15]=("Groupe_Informatique");data[indexFormation][16]=("Atelier-rentree_horaire");data[indexFormation][17]=("Atelier_pre-rentree_enseignant");data[indexFormation][18]=("Atelier_pre-rentree_salle");data[indexFormation][19]=("UE_Libre");data[indexFormation][20]=("Covoiturage");data[indexFormation][21]=("Etudiant_Covoiturage");data[indexFormation][22]=("Stage_1");data[indexFormation][23]=("Num_convention_1");data[indexFormation][24]=("Periode_1");data[indexFormation][25]=("Stage_2");data[indexFormation][26]=("Num_convention_2");data[indexFormation][27]=("Periode_2");
		
			// One string row per student, in child order, with 27 columns matching the titles
			// above.
			String [] [] data1 = new String [formation.getNumberChildren()] [27];
			int indexStudent = 0;

			for (noeud nStudent : formation.getChildren()) {
				data1[indexStudent][0] = formation.getName();
				data1[indexStudent][1] = nStudent.getAttributes("Individu_-_Code_Etudiant");
				data1[indexStudent][2] = nStudent.getAttributes("Individu_-_Prenom");
				data1[indexStudent][3] = nStudent.getAttributes("Individu_-_Nom");
				data1[indexStudent][4] = nStudent.getAttributes("Profil_etudiant_lib.");
				data1[indexStudent][5] = nStudent.getAttributes("Individu_-_Tel._portable");
				data1[indexStudent][6] = nStudent.getAttributes("Individu_-_Email_personnel");
				data1[indexStudent][7] = nStudent.getAttributes("Individu_-_Email");
				data1[indexStudent][8] = nStudent.getAttributes("Groupe");
				data1[indexStudent][9] = nStudent.getAttributes("Groupe_Principal");
				data1[indexStudent][10] = nStudent.getAttributes("Groupe_TD");
				data1[indexStudent][11] = nStudent.getAttributes("Groupe_Langue");
				data1[indexStudent][12] = nStudent.getAttributes("LV1");
				data1[indexStudent][13] = nStudent.getAttributes("LV2");
				data1[indexStudent][14] = nStudent.getAttributes("Groupe_Informatique");
				data1[indexStudent][15] = nStudent.getAttributes("Atelier-rentree_horaire");
				data1[indexStudent][16] = nStudent.getAttributes("Atelier_pre-rentree_enseignant");
				data1[indexStudent][17] = nStudent.getAttributes("Atelier_pre-rentree_salle");
				data1[indexStudent][18] = nStudent.getAttributes("UE_Libre");
				data1[indexStudent][19] = nStudent.getAttributes("Covoiturage");
				data1[indexStudent][20] = nStudent.getAttributes("Etudiant_Covoiturage");
				data1[indexStudent][21] = nStudent.getAttributes("Stage_1");
				data1[indexStudent][22] = nStudent.getAttributes("Num_convention_1");
				data1[indexStudent][23] = nStudent.getAttributes("Periode_1");
				data1[indexStudent][24] = nStudent.getAttributes("Stage_2");
				data1[indexStudent][25] = nStudent.getAttributes("Num_convention_2");
				data1[indexStudent][26] = nStudent.getAttributes("Periode_2");

				// This is stored on every pass and links the same grid each time. A formation with
				// no students never reaches this line and leaves slot 28 null.
				data[indexFormation][28]=data1;
				indexStudent++;
			}
			indexFormation++;
		}
		new CreateCalcWorkbook(data);
	}
}
