/*
 * Reads an .xlsx workbook, writes its cell values back into the default year of the base and then
 * saves the base. Each row of each sheet is handled on its own. Column 0 names a formation, column
 * 1 gives a student id, and row 0 of the sheet gives the attribute name for each column. A cell
 * whose value differs from the student's attribute replaces it and adds one to the change count
 * shown at the end. Values are also echoed to standard output.
 */
package zenreVik;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class importAllBaseToExcel {

	public static void lecture(File file) {
			noeud nBase = recupeBases.recupeLaBase();
			if (nBase == null) return;
			// try-with-resources closes both the stream and the workbook, even when reading fails.
			try (FileInputStream fis = new FileInputStream(file.getAbsolutePath());
					Workbook workbook = new XSSFWorkbook(fis)) {
				int numSheets = workbook.getNumberOfSheets();
				int compteur =0;
				for (int sheetIndex = 0; sheetIndex < numSheets; sheetIndex++) {
					Sheet sheet = workbook.getSheetAt(sheetIndex);
					for (Row row : sheet) {
						int indexCol = 0;
						// The formation and student are reset for each row, so a row cannot reuse
						// the previous row's student.
						noeud nFormation = null;
						noeud nStudent = null;
						String idStudent;
						// Cells come in increasing column order, so columns 0 and 1 set the
						// student before the later cells of that row are compared.
						for (Cell cell : row) {
							indexCol = cell.getColumnIndex();
							if (indexCol == 0 && cell.getCellType() == CellType.STRING)	{ 
								// Column 0 must name a formation of the default year. A row
								// whose first cell matches no formation is skipped.
								nFormation = nBase.getChild(nBase.getAttributes("defaut_Year")).getChild(cell.getStringCellValue()); 
							}
							if (nFormation != null && indexCol == 1) {
								if (cell.getCellType() == CellType.NUMERIC) {
									// A numeric id is truncated to an int: 12345.0 becomes n12345,
									// the child name under which the student is looked up.
									idStudent = String.valueOf((int)cell.getNumericCellValue());
									nStudent = nFormation.getChild("n" + idStudent); 
								} else if (cell.getCellType() == CellType.STRING) {
									idStudent = cell.getStringCellValue();
									nStudent = nFormation.getChild("n"+idStudent);
								}
							}
							// A cell whose column has no name in row 0 is skipped.
							if (nStudent != null && sheet.getRow(0) != null && sheet.getRow(0).getCell(indexCol) != null
									&& !sheet.getRow(0).getCell(indexCol).getStringCellValue().isEmpty()) {
								// A formula cell is read as the type of its cached result.
								CellType cellType = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
									// The id cell in column 1 goes through this comparison as
									// well, against the attribute named by its header.
									if (cellType == CellType.STRING) {
										String value1 = cell.getStringCellValue();
										String value = nStudent.getAttributes(sheet.getRow(0).getCell(indexCol).getStringCellValue());
										// Only a differing value is written and counted, so
										// re-importing an unchanged workbook reports zero changes.
										if (!value1.equals(value)) {
											nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), value1);
											compteur++;
										}
										System.out.print(value1 + " ");
									} else if (cellType == CellType.NUMERIC) {
										// Numeric cells keep their fraction: 3.7 stays 3.7 and 12.0 gives 12.
										String value1 = NumberToTextConverter.toText(cell.getNumericCellValue());
										String value = nStudent.getAttributes(sheet.getRow(0).getCell(indexCol).getStringCellValue());
										if (!value1.equals(value)) {
											nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), value1);
											compteur++;
										}
										System.out.print(value1 + " ");
									} else if (cellType == CellType.BOOLEAN) {
										String value1 = String.valueOf(cell.getBooleanCellValue());
										String value = nStudent.getAttributes(sheet.getRow(0).getCell(indexCol).getStringCellValue());
										if (!value1.equals(value)) {
											nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), value1);
											compteur++;
										}
										System.out.print(value1 + " ");
									} else {
										// For other cell types, such as blanks, the value is read
										// as a string.
										String value1 = cell.getStringCellValue();
										String value = nStudent.getAttributes(sheet.getRow(0).getCell(indexCol).getStringCellValue());
										if (!value1.equals(value)) {
											nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), value1);
											compteur++;
										}
										System.out.print(value1 + " ");
									}
							}
						 }
						 System.out.println();
					}
					System.out.println();
				}
				// The count covers all sheets together.
				JOptionPane.showMessageDialog(null, "Nombre de modification : "+compteur);
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, e.toString(),"Erreur dans la class importAllBaseToExcel", JOptionPane.ERROR_MESSAGE);
			}
			// This runs after the try block, so the base is saved even when the workbook could not
			// be read.
			sauvegardeXMLBase.save(nBase);
 }
}
