package zenreVik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only viewer. It lists years and formations in two combo boxes and shows the chosen
 * formation's students in a table.
 */
public class gestionnaire extends JFrame {
	private static final long serialVersionUID = 1L;
	noeud nBase = null;
	private JPanel contentPane;
	private JFrame frame;
	private JComboBox<String> cYears;
	private JComboBox<String> cFormations;
	private JTable table;
	private JScrollPane scrollPane_1;

	public gestionnaire() {
		getContentPane().setLayout(null);
		initialize();
	}

	private void initialize() {

		frame = new JFrame();
		// DISPOSE_ON_CLOSE closes only the viewer; the main window stays open.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setBounds(100, 100, 1200, 651);
		frame.setTitle("Gestionnaire Base des inscriptions des étudiants");
		frame.setLocationRelativeTo(null);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		frame.setContentPane(contentPane);

		nBase = recupeBases.recupeLaBase();
		if (nBase == null) return;

		cYears = new JComboBox<>();
		cFormations = new JComboBox<>();
		
		table = new JTable();
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(true);
		// The formation combo collects formations from every year, not only the selected one, and
		// the year combo has no listener.
		for (noeud nChild : nBase.getChildren()) {
			cYears.addItem(nChild.getName());
			for (noeud nFormation : nChild.getChildren()) {
				cFormations.addItem(nFormation.getName());
			} 
		}
		cYears.setBounds(10, 25, 157, 22);
		cYears.setVisible(true);
		cFormations.setBounds(210, 25, 307, 22);
		cFormations.setVisible(true);
		cFormations.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				majTable();
			}
		});
	
		table.setBounds(38, 136, 496, 199);
	
		contentPane.setLayout(null);
		contentPane.add(cYears);
		contentPane.add(cFormations);

		scrollPane_1 = new JScrollPane();
		scrollPane_1.setBounds(10, 71, 908, 515);
		scrollPane_1.setVisible(true);
		contentPane.add(scrollPane_1);
		scrollPane_1.setViewportView(table);
		// Fills the table once at start-up using the first year and first formation.
		majTable();

		frame.setVisible(true);
	}
	
	private void majTable() {
		// A year that is not found, a formation that is not in the selected year or no formation
		// at all leaves the table unchanged.
		noeud nYears = nBase.getChild(cYears.getSelectedItem().toString());
		if (nYears != null) {
			noeud nFormation = nYears.getChild((String) cFormations.getSelectedItem());
			if (nFormation == null) return;

			String[] head = new String[31];
			// Each row holds as many cells as its student has attributes.
			String[][] data = new String[nFormation.getChildren().size()][];

			int indexRow = 0; 
			for (noeud nStudent : nFormation.getChildren()) {
				int indexCol = 0; 
				// The header is built and filled for the first student only.
				if (indexRow==0) head = new String[nStudent.getAttributes().size()];
				data[indexRow] = new String[nStudent.getAttributes().size()];
				for (Map.Entry<String, String> entry : nStudent.getAttributes().entrySet()) {
					// the column headers are taken from the first student's attribute names
					if (indexRow==0) {
						head[indexCol] = entry.getKey();
					}
					data[indexRow][indexCol] = entry.getValue();
					indexCol++;
				}
				indexRow++;
			}
			 
			 TableColumnModel columnModel = table.getColumnModel();
			 
			 // These headers are set on the current model's columns, as far as head reaches, and
			 // setModel below then replaces them with new columns built from head.
			 for (int columnIndex = 0; columnIndex < table.getColumnCount() && columnIndex < head.length; columnIndex++) {
		     TableColumn column = columnModel.getColumn(columnIndex);
		     column.setHeaderValue(head[columnIndex]);
		     column.setWidth(300);
			 }
		        
			table.setModel(new DefaultTableModel(data, head));
			table.revalidate();
	        table.repaint();
		}
	} 
}
