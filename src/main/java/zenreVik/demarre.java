/*
 * Main window of the registration tool: main builds a demarre, whose constructor lays out one
 * frame of fixed size, and then makes that frame visible. Four buttons hand their work to other
 * classes when clicked. Export fetches the base with recupeBases.recupeLaBase and passes it to
 * exportBaseToExcel.export, and the CSV import calls lecture.lect. The update asks FileChooserXLSX
 * for a workbook and passes it to importAllBaseToExcel.lecture, and the manager button opens a
 * gestionnaire window. Export and update stop quietly when the base or the file comes back null.
 */
package zenreVik;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class demarre extends JFrame{
	private static final long serialVersionUID = 1L;
	/**
	 * This is the window actually shown. The demarre instance is itself a JFrame but is never made
	 * visible, so layout changes belong on this frame.
	 */
	private JFrame frmEvalwriter;
	/**
	 * These two buttons are kept as fields, while the other buttons live only as locals of
	 * initialize.
	 */
	JButton btnCreate;
	JButton actCharge;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		
					demarre window;
					// Any exception thrown while building the window is only printed, and no
					// window appears.
					try {
						window = new demarre();
						window.frmEvalwriter.setVisible(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
			
	}

	/**
	 * Create the application.
	 */
	public demarre() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmEvalwriter = new JFrame();
		frmEvalwriter.setTitle("Gestion des inscriptions et des groupes - langues - informatique - stage - rentrée");
		// setBounds must come before the centring below, which reads the width and height it sets.
		frmEvalwriter.setBounds(100, 100, 760, 484);
		// Maximum window bounds leave out screen areas such as a taskbar. With a usable area of
		// 1920 by 1040, the frame lands at x = (1920 - 760) / 2 = 580 and y = (1040 - 484) / 2 =
		// 278.
		int screenWidth = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getWidth();
		int screenHeight = (int) GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getHeight();
		
		frmEvalwriter.setLocation((screenWidth- frmEvalwriter.getWidth())/2,(screenHeight - frmEvalwriter.getHeight())/2);
		// Closing disposes this frame rather than exiting the JVM.
		frmEvalwriter.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// With no layout manager, every component is placed only by its setBounds, so a component
		// added without bounds keeps a zero size and does not show.
		frmEvalwriter.getContentPane().setLayout(null);
		
		btnCreate = new JButton("Exporter toute la base dans un classeur MS Excel (base.xlsx)");
		// Icons load from the classpath under /resources, so the images must be packaged with the
		// classes.
		btnCreate.setIcon(new ImageIcon(demarre.class.getResource("/resources/exportbasetoexcel.png")));
		btnCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The base is fetched anew on each click, and a null result skips the export.
				noeud nBase = recupeBases.recupeLaBase();
				if (nBase != null) exportBaseToExcel.export(nBase);
			}
		});
		btnCreate.setHorizontalAlignment(SwingConstants.LEFT);
		btnCreate.setFont(new Font("Arial", Font.BOLD, 16));
		btnCreate.setBounds(10, 211, 722, 60);
		frmEvalwriter.getContentPane().add(btnCreate);
		
		actCharge = new JButton("<html>Importer des inscriptions<br>depuis CSV (UTF-8, point-virgule)</html>");
		actCharge.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The CSV import does its own work, and nothing is passed in.
				lecture.lect();
			}
		});
		actCharge.setHorizontalAlignment(SwingConstants.LEFT);
		actCharge.setIcon(new ImageIcon(demarre.class.getResource("/resources/importationcsv.png")));
		actCharge.setFont(new Font("Arial", Font.BOLD, 16));
		actCharge.setBounds(10, 109, 356, 60);
				
		frmEvalwriter.getContentPane().add(actCharge);
		
		JLabel lblNewLabel = new JLabel();
		lblNewLabel.setIcon(new ImageIcon(demarre.class.getResource("/resources/accueil.png")));
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel.setFont(new Font("Pacifico", Font.PLAIN, 26));
		lblNewLabel.setBounds(10, 14, 722, 60);
		frmEvalwriter.getContentPane().add(lblNewLabel);
		
		JButton btnNewButton = new JButton("<html>Mise à jour de la base<br>depuis classeur MS Excel</html>");
		btnNewButton.setIcon(new ImageIcon(demarre.class.getResource("/resources/majInscriptionToBase.png")));
		btnNewButton.setHorizontalAlignment(SwingConstants.LEFT);
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File f = FileChooserXLSX.retourneFileXLSX();
				// A null file skips the update.
				if (f!=null) importAllBaseToExcel.lecture(f);
			}
		});
		btnNewButton.setFont(new Font("Arial", Font.BOLD, 16));
		btnNewButton.setBounds(10, 313, 356, 60);
		frmEvalwriter.getContentPane().add(btnNewButton);
		
		JButton btnGestionnaire = new JButton("Gestionnaire de la base");
		btnGestionnaire.setIcon(new ImageIcon(demarre.class.getResource("/resources/gestionnaire.png")));
		btnGestionnaire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click opens a new, separate manager window, and earlier ones stay open.
				new gestionnaire();
			}
		});
		btnGestionnaire.setHorizontalAlignment(SwingConstants.LEFT);
		btnGestionnaire.setFont(new Font("Arial", Font.BOLD, 16));
		btnGestionnaire.setBounds(376, 313, 356, 95);
		frmEvalwriter.getContentPane().add(btnGestionnaire);
		
		JLabel lblNewLabel_1 = new JLabel("Importer dans la base des inscriptions depuis un fichier");
		lblNewLabel_1.setFont(new Font("Arial" , Font.BOLD, 14));
		lblNewLabel_1.setBounds(10, 77, 455, 30);
		frmEvalwriter.getContentPane().add(lblNewLabel_1);
		
		JLabel lblNewLabel_1_1 = new JLabel("Exporter la base");
		lblNewLabel_1_1.setFont(new Font("Arial" , Font.BOLD, 14));
		lblNewLabel_1_1.setBounds(10, 180, 347, 30);
		frmEvalwriter.getContentPane().add(lblNewLabel_1_1);
		
		JLabel lblNewLabel_1_1_1 = new JLabel("Mise à jour de la base");
		lblNewLabel_1_1_1.setFont(new Font("Arial" , Font.BOLD, 14));
		lblNewLabel_1_1_1.setBounds(10, 283, 347, 30);
		frmEvalwriter.getContentPane().add(lblNewLabel_1_1_1);
		
		JButton btnimporterDesInscriptionsdepuis = new JButton("<html>Importer des inscriptions<br>depuis tableur MS Excel</html>");
		btnimporterDesInscriptionsdepuis.setIcon(new ImageIcon(demarre.class.getResource("/resources/importationexcel.png")));
		btnimporterDesInscriptionsdepuis.setHorizontalAlignment(SwingConstants.LEFT);
		btnimporterDesInscriptionsdepuis.setFont(new Font("Arial", Font.BOLD, 16));
		btnimporterDesInscriptionsdepuis.setBounds(376, 109, 356, 60);
		frmEvalwriter.getContentPane().add(btnimporterDesInscriptionsdepuis);
		
		JLabel lblNewLabel_2 = new JLabel("version 1.0.1");
		lblNewLabel_2.setBounds(139, 426, 128, 14);
		frmEvalwriter.getContentPane().add(lblNewLabel_2);
		
		JLabel lblNewLabel_3 = new JLabel("Camille Martin - 2023");
		lblNewLabel_3.setBounds(10, 426, 151, 14);
		frmEvalwriter.getContentPane().add(lblNewLabel_3);
		
		JButton btnNewButton_1 = new JButton("Aide à la mise en jour");
		btnNewButton_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		btnNewButton_1.setFont(new Font("Tahoma", Font.BOLD, 12));
		btnNewButton_1.setBounds(10, 378, 356, 30);
		frmEvalwriter.getContentPane().add(btnNewButton_1);
	}
}
